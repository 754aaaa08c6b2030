/*
 * Draws the sale or reprint, cancellation, winning and match list tickets. Each method reads
 * fields from a Gson JsonObject and makes a sequence of calls to drawFormattedString,
 * settingOrgLogo and settingBarImage, which are inherited from SLEAppletTicketEngine. Every
 * prepare method follows the same outline: it parses the optional TOP and BOTTOM advertisement
 * arrays from advMsg, draws the top ads and a star line, adds the logo and a title in a font
 * derived from the engine's font, draws the body rows, then a closing star line and the bottom
 * ads. The four prepare methods share the height field, and each lowers it by 20 when it reaches
 * that step. An exception inside a method's try block is printed, and drawing stops for that
 * ticket. PickedResultPattern turns a board's selection into the row of marked cells used on the
 * sale ticket.
 */
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.applet.Applet;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.font.TextAttribute;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the ticket layouts on SLEAppletTicketEngine and calls its drawing helpers, its date and
 * time converters toSDF1, toSDF21 and toHHMM, and its Alignment values without redefining them.
 */
public class SLETickets extends SLEAppletTicketEngine {

	private static final long serialVersionUID = 1L; // to remove warning given by java
	/**
	 * Separators drawn centred. The star line opens and closes the ticket body on all four
	 * tickets, the dash line divides sections, and the dot line divides entries only in the match
	 * list.
	 */
	private static final String STAR_LINE = "*************************************************";
	private static final String DASH_LINE = "-------------------------------------------------------";
	private static final String DOT_LINE = "........................................................";
	public double abc = 0;
	Applet app;
	boolean flag = false;
	/**
	 * Shared across calls. Each prepare method subtracts 20 from it and nothing here restores it,
	 * so repeated calls on one instance keep lowering it.
	 */
	int height = 0;
	BufferedImage img;
	Thread mythread = null;
	Rectangle2D rect = null;
	String data = null;

	/* Start Prepare ticket for Sale and Reprint */

	public void prepareSaleReprintTicket(JsonObject responseObject, Graphics g, Integer appletWidth, Image img, SLEAppletTicketEngine pc) {

		// Read before the try block, so a missing mode or currencySymbol key, or a null img in the
		// Toolkit call below, throws out of the method instead of reaching the catch block at the
		// end.
		String mode = responseObject.get("mode").getAsString();
		System.out.println("In prepareSaleReprintTicket() SLE method....");
		
		// A separate Image built from the same image producer as img; this is what settingBarImage
		// receives near the end of the ticket.
		Image newImage = Toolkit.getDefaultToolkit().createImage(img.getSource());
		Map<TextAttribute, Object> textAttributes = new HashMap<TextAttribute, Object>();
		String currencySymbol = responseObject.get("currencySymbol").getAsString();
		
		JsonArray draws = null;
        JsonArray eventData = null;
		
		try {
			// Here processing response object data to display in DA(contains Advertising Data, Header,Footer Data ...)
			
			 //Advertisement Data
            JsonObject advMsg = null;
            JsonArray topAdvMsg = null;            
            JsonArray bottomAdvMsg = null;
            
            // The length test skips an empty object, because {} serialises to two characters. Any
            // longer value that is not an object makes getAsJsonObject throw, and the catch block
            // reports it.
            if(responseObject.get("advMsg") !=null && responseObject.get("advMsg").toString().length() > 2) {
            System.out.println(responseObject.get("advMsg"));
            advMsg = responseObject.get("advMsg").getAsJsonObject();
            
            // TOP and BOTTOM are each optional. An absent key leaves its array null, and the
            // matching ad block is skipped.
            if(advMsg.get("TOP") != null) {
            	topAdvMsg = advMsg.get("TOP").getAsJsonArray();
            }
            if(advMsg.get("BOTTOM") != null) {
            	bottomAdvMsg = advMsg.get("BOTTOM").getAsJsonArray();
            }
            }
            // display Header
            
            appletWidth = this.getWidth();
            Font font = new Font("Arial", Font.PLAIN, 9);
            
            if(topAdvMsg != null && topAdvMsg.size()>0) {
            	// Each top message is preceded by its own dash line. toString keeps the JSON
            	// quotes around a string element, so they are stripped, along with any quote
            	// inside the message text.
            	for(JsonElement element : topAdvMsg) {
            		drawFormattedString(DASH_LINE, font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);
            		drawFormattedString(element.toString().replaceAll("\"", ""), font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);                		
            	}
            }
            
			drawFormattedString(STAR_LINE, font , 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);
			settingOrgLogo();
			String gameDevName = responseObject.get("gameDevName").getAsString();
			// Title font: the map is applied to the engine's current font through deriveFont,
			// giving a 15-point semi-condensed Letter Gothic Std face. The map is cleared
			// afterwards so later derivations start empty.
			textAttributes.put(TextAttribute.WEIGHT, 300f);
			textAttributes.put(TextAttribute.FAMILY, "Letter Gothic Std");
			textAttributes.put(TextAttribute.SIZE, 15f);
			textAttributes.put(TextAttribute.WIDTH, TextAttribute.WIDTH_SEMI_CONDENSED);
			textAttributes.put(TextAttribute.JUSTIFICATION, 0.5f);
			font = pc.getFont().deriveFont(textAttributes);

			if (gameDevName != null) {
				this.drawFormattedString(gameDevName, font, 0, -8,SLEAppletTicketEngine.Alignment.CENTERED);
			}

			textAttributes.clear();
			
			 /*	Code for Display RePrint data .....	*/
			
			int topMargin = -2;
			
			// Reprints get a bold RePrint banner and move the ticket number row from vertical
			// offset -2 to 0; sales keep -2.
			if ("Reprint".equals(mode)) {
					Font font_rp = new Font("Arial", Font.BOLD, 12);
					drawFormattedString("RePrint", font_rp, 0, -5,
							SLEAppletTicketEngine.Alignment.CENTERED);
					topMargin = 0;
				}
			
			/*	Code for Display Ticket Info data .....	*/
			
			int sideWaysMargin = 15;
			height = height - 20;
			font = new Font("Arial", Font.PLAIN, 9);
			
			String ticketNumber = responseObject.get("ticketNumber").getAsString();

			if (ticketNumber != null) {
				drawFormattedString("TicketNo : ", font, sideWaysMargin, topMargin,
						SLEAppletTicketEngine.Alignment.LEFTALONGRIGHT);
				drawFormattedString(ticketNumber, font, sideWaysMargin, topMargin,
						SLEAppletTicketEngine.Alignment.RIGHTMARGIN);
			}

			String cardNo = responseObject.get("cardNo").getAsString();
			// The card number row is left off reprints, and also when cardNo is blank after
			// trimming.
			if (!"Reprint".equals(mode) && cardNo != null && !cardNo.trim().isEmpty()) {
				drawFormattedString("CardNo : ", font, sideWaysMargin, 1,
						SLEAppletTicketEngine.Alignment.LEFTALONGRIGHT);
				drawFormattedString(cardNo, font, sideWaysMargin, 1, SLEAppletTicketEngine.Alignment.RIGHTMARGIN);
			}
			String purchaseDate = responseObject.get("purchaseDate").getAsString();
			String purchaseTime = responseObject.get("purchaseTime").getAsString();
			if (purchaseDate != null & purchaseTime != null) {
				drawFormattedString(purchaseDate, font, sideWaysMargin, 1,
						SLEAppletTicketEngine.Alignment.LEFTALONGRIGHT);
				drawFormattedString(purchaseTime, font, sideWaysMargin, 1, SLEAppletTicketEngine.Alignment.RIGHTMARGIN);
			}
			drawFormattedString(DASH_LINE, font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);

			// Column headings for the per-board date and time rows drawn in the loop below. Each
			// row is a LEFTALONGRIGHT call followed by a RIGHTMARGIN call with the same offsets.
			drawFormattedString("Draw Date", font, sideWaysMargin, 2, SLEAppletTicketEngine.Alignment.LEFTALONGRIGHT);
			drawFormattedString("Draw Time", font, sideWaysMargin, 2, SLEAppletTicketEngine.Alignment.RIGHTMARGIN);
			
			/*	Code for Display Purchase Data .....	*/
			
			draws = responseObject.get("boardData").getAsJsonArray();

			// A missing boardData key fails one line earlier with a NullPointerException. That
			// ends the ticket at the catch block, so the jackpot, bar image and footer are not
			// drawn.
			if (draws != null) {
				for (JsonElement element : draws) {
					
					// Each board draws its own draw date and time, optional draw name, event rows
					// and price rows. The date goes through toSDF1 and the time through toHHMM.
					JsonObject js =  element.getAsJsonObject();
					
					// A board lacking drawDate or drawTime skips only this row and still draws the
					// rest.
					if (js.get("drawDate") != null & js.get("drawTime") != null) {
						drawFormattedString(toSDF1(js.get("drawDate").getAsString()), font, sideWaysMargin, 2,
								SLEAppletTicketEngine.Alignment.LEFTALONGRIGHT);
						drawFormattedString(toHHMM(js.get("drawTime").getAsString()), font, sideWaysMargin, 2,
								SLEAppletTicketEngine.Alignment.RIGHTMARGIN);
					}
					
					if(js.get("drawName") != null) {
						Font fontDrawName = new Font("Arial", Font.PLAIN, 12);
						drawFormattedString(js.get("drawName").getAsString(), fontDrawName, 0,4, SLEAppletTicketEngine.Alignment.CENTERED);                                                
					}
					
					drawFormattedString(DASH_LINE, font, 0, -3, SLEAppletTicketEngine.Alignment.CENTERED);
					
					/*	Code for Display Event Result Data (Event Type , Event Number, Home vs Away team ) .....	*/
					
					 //handling eventType data which is position or number
		            String eventTypeData = responseObject.get("eventType").toString().substring(2, responseObject.get("eventType").toString().length()-2).replaceAll(",", ""); 
		            // eventType is read as a JSON string that holds a bracketed list. For the
		            // value [P, Q, R], toString gives it wrapped in quotes, substring(2, length-2)
		            // drops the quote and bracket at each end to leave P, Q, R, and removing the
		            // commas gives P Q R, which splits on spaces into three entries.
		            String[] splitedEventTypeData = eventTypeData.split(" ");
		            Integer lenthOfEvents =splitedEventTypeData.length;
		            Integer SLE_LEN_EVENT = 25;
		            // Three event types move the pattern column to margin 18; any other count
		            // keeps 25. With P Q R, lenthOfEvents is 3, so SLE_LEN_EVENT becomes 18. The
		            // value depends only on responseObject, so it is the same for every board.
		            if(lenthOfEvents == 3) {
		            	SLE_LEN_EVENT =18;
		            }
		            Font fontHDA = new Font("Arial", Font.PLAIN, 11);
		            // The comma-free event type labels are drawn right-aligned as a header over
		            // the pattern column.
		            drawFormattedString(eventTypeData, fontHDA, sideWaysMargin, 2,SLEAppletTicketEngine.Alignment.RIGHTMARGIN);

		            //Handling Event Data(Event Number, Home vs Away) and Selections
		          
		            if (js.get("eventData")!= null) {		
		                // Reassigned for each board, so the events always come from the current
		                // board js.
		                eventData = js.get("eventData").getAsJsonArray();
		                for (JsonElement event_data : eventData) {
		               
		                	JsonObject event = event_data.getAsJsonObject();
				
		                    // Both team codes are read with getAsString, so an event lacking
		                    // eventCodeHome or eventCodeAway throws and ends the ticket at the
		                    // catch block.
		                    String matchBw = event.get("eventCodeHome").getAsString().concat(" vs ").concat( event.get("eventCodeAway").getAsString());

		                    // Events without a selection are skipped entirely, team names
		                    // included.
		                    if (event.get("selection")!= null) {
                            String pickedDraw = event.get("selection").getAsString();

                            // For selection Q against types P Q R, the pattern is |  |X|  |. It is
                            // drawn at margin SLE_LEN_EVENT, on the same row as the team names.
                            String resultPattern = PickedResultPattern(pickedDraw,splitedEventTypeData) ;
		                    
		                    	Font fontPattern = new Font("Arial", Font.PLAIN, 11);
		                    	drawFormattedString(matchBw, fontPattern, sideWaysMargin, 2,SLEAppletTicketEngine.Alignment.LEFTALONGRIGHT);
			    	    		drawFormattedString(resultPattern, fontPattern, SLE_LEN_EVENT, 2,SLEAppletTicketEngine.Alignment.RIGHTMARGIN);
		                    }
		                }
		            }
		            
		            drawFormattedString(DASH_LINE, font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);
		            
		            /*	Code for Display Event Price Data (unitPrice, No. of lines, Bet Amounts ...) .....	*/
		            
					if (js.get("unitPrice") != null) {
						// The unit price and total labels carry the currency symbol read before
						// the try block.
						drawFormattedString("Unit Price(" + currencySymbol + ")", font, sideWaysMargin, 2,
								SLEAppletTicketEngine.Alignment.LEFTALONGRIGHT);
						drawFormattedString(js.get("unitPrice").getAsString(), font, sideWaysMargin, 2,
								SLEAppletTicketEngine.Alignment.RIGHTMARGIN);
					}
					if (js.get("noOfLines") != null) {
						drawFormattedString("No. of Lines", font, sideWaysMargin, 2,
								SLEAppletTicketEngine.Alignment.LEFTALONGRIGHT);
						drawFormattedString(js.get("noOfLines").getAsString(), font, sideWaysMargin, 2,
								SLEAppletTicketEngine.Alignment.RIGHTMARGIN);
					}
					// finalBetAmount comes from the whole response rather than from the board, so
					// the same amount repeats under every board.
					if (responseObject.get("finalBetAmount")  != null) {
						drawFormattedString("BetAmounts", font, sideWaysMargin, 2,
								SLEAppletTicketEngine.Alignment.LEFTALONGRIGHT);
						drawFormattedString(responseObject.get("finalBetAmount").getAsString(), font, sideWaysMargin, 2,
								SLEAppletTicketEngine.Alignment.RIGHTMARGIN);
					}
					if (js.get("boardPrice") != null) {
						drawFormattedString("Total Amount(" + currencySymbol + ")", font, sideWaysMargin, 2,
								SLEAppletTicketEngine.Alignment.LEFTALONGRIGHT);
						drawFormattedString(js.get("boardPrice").getAsString(), font, sideWaysMargin, 2,
								SLEAppletTicketEngine.Alignment.RIGHTMARGIN);
					}
				}
			}

			 /*	Code for Display JackPot Data .....	*/
            
			if (responseObject.get("jackpotMsg") != null && !responseObject.get("jackpotMsg").getAsString().isEmpty()) {

				drawFormattedString(DASH_LINE, font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);
				drawFormattedString("Current Jackpot Found", font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);
				// jackpotMsg is split on @, and fields 2, 3 and 1 are drawn; field 0 never is. For
				// a@b@c@d the row shows c on the left and d on the right, then b centred. Fewer
				// than four fields throws ArrayIndexOutOfBoundsException, which also skips the bar
				// image and footer.
				drawFormattedString(responseObject.get("jackpotMsg").getAsString().split("@")[2], font, sideWaysMargin,
						2, SLEAppletTicketEngine.Alignment.LEFTALONGRIGHT);
				drawFormattedString(responseObject.get("jackpotMsg").getAsString().split("@")[3], font, sideWaysMargin,
						2, SLEAppletTicketEngine.Alignment.RIGHTMARGIN);
				drawFormattedString(responseObject.get("jackpotMsg").getAsString().split("@")[1], font, 0, 0,
						SLEAppletTicketEngine.Alignment.CENTERED);
			}

			// Display Bar Image

			drawFormattedString(DASH_LINE, font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);
			// The image built at the start of the method is drawn between two dash lines.
			settingBarImage(newImage);
			drawFormattedString(DASH_LINE, font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);
			
			// retailerName is optional; it is upper-cased before being drawn centred.
			if(responseObject.get("retailerName") != null) {
			String retailerName = responseObject.get("retailerName").getAsString();
			if (retailerName != null) {
				drawFormattedString(retailerName.toUpperCase(), font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);
			}
			}
			drawFormattedString(STAR_LINE, font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);
			
			 // display advertisement message
            if(bottomAdvMsg != null && bottomAdvMsg.size()>0) {
            
            // Bottom messages are drawn text first with a dash line after each, the reverse of the
            // top block.
            for(JsonElement element : bottomAdvMsg) {
                        drawFormattedString(element.toString().replaceAll("\"", ""), font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);
                        drawFormattedString(DASH_LINE, font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);
            	} 
            }

		} catch (Exception e) {
			// A failure inside the try only prints a stack trace. Whatever was drawn before it
			// stays, and the method returns normally.
			e.printStackTrace();
		}
	}

	/* end Prepare ticket for Sale and Reprint */

	/* start Prepare ticket for Cancel */
	public void prepareCancelTicket(JsonObject responseObject, Graphics g, Integer appletWidth, SLEAppletTicketEngine pc) {
		System.out.println("In prepareCancelTicket() SLE method....");
		
		Map<TextAttribute, Object> textAttributes = new HashMap<TextAttribute, Object>();
		// As on the sale ticket, currencySymbol is read outside the try, so a missing key throws
		// to the caller.
		String currencySymbol = responseObject.get("currencySymbol").getAsString();
		
		try {
			// Here processing response object data to display in DA(contains Advertising Data, Header,Footer Data ...)
			
			 //Advertisement Data
            JsonObject advMsg = null;
            JsonArray topAdvMsg = null;            
            JsonArray bottomAdvMsg = null;
            
            if(responseObject.get("advMsg") !=null && responseObject.get("advMsg").toString().length() > 2) {
            System.out.println(responseObject.get("advMsg"));
            advMsg = responseObject.get("advMsg").getAsJsonObject();
            
            if(advMsg.get("TOP") != null) {
            	topAdvMsg = advMsg.get("TOP").getAsJsonArray();
            }
            if(advMsg.get("BOTTOM") != null) {
            	bottomAdvMsg = advMsg.get("BOTTOM").getAsJsonArray();
            }
            }
            // display Header
            
            appletWidth = this.getWidth();
            // The cancel ticket uses a 10-point font for the top ads and star line, against 9
            // points on the sale ticket.
            Font font = new Font("Arial", Font.PLAIN, 10);
            
            if(topAdvMsg != null && topAdvMsg.size()>0) {
            	for(JsonElement element : topAdvMsg) {
            		drawFormattedString(DASH_LINE, font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);
            		drawFormattedString(element.toString().replaceAll("\"", ""), font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);                		
            	}
            }
            
			drawFormattedString(STAR_LINE, font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);
			settingOrgLogo();
			// The title here comes from gameDispName, not gameDevName as on the sale and winning
			// tickets.
			String gameName = responseObject.get("gameDispName").getAsString();
			textAttributes.put(TextAttribute.WEIGHT, 300f);
			textAttributes.put(TextAttribute.FAMILY, "Letter Gothic Std");
			textAttributes.put(TextAttribute.SIZE, 15f);
			textAttributes.put(TextAttribute.WIDTH, TextAttribute.WIDTH_SEMI_CONDENSED);
			textAttributes.put(TextAttribute.JUSTIFICATION, 0.5f);
			font = pc.getFont().deriveFont(textAttributes);

		if (gameName != null) {
				this.drawFormattedString(gameName, font, 0, -8, Alignment.CENTERED);
			}

			textAttributes.clear();
			
			 /*	Code for Display Cancel Result .....	*/
			
			textAttributes.put(TextAttribute.WEIGHT, 300f);
			textAttributes.put(TextAttribute.FAMILY, "Letter Gothic Std");
			textAttributes.put(TextAttribute.SIZE, 15f);
			font = pc.getFont().deriveFont(textAttributes);
			
			int sideWaysMargin = 15;

			font = pc.getFont().deriveFont(textAttributes);

			textAttributes.clear();
			height = height - 20;

			font = new Font("Arial", Font.PLAIN, 9);
			// Sets the 9-point font on the Graphics passed in; drawFormattedString still receives
			// the font explicitly.
			g.setFont(font);
			
			drawFormattedString("", font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);
			
			
			// cancelTime is cut by position. The first ten characters go to toSDF1 and everything
			// from index 11 goes to toHHMM, so the character at index 10 is dropped. For a value
			// shaped yyyy-MM-dd HH:mm:ss, the parts are yyyy-MM-dd and HH:mm:ss. A shorter value
			// throws StringIndexOutOfBoundsException and ends the ticket.
			if (responseObject.get("cancelTime")!= null) {

				drawFormattedString(toSDF1(responseObject.get("cancelTime").getAsString().substring(0,10)), font, sideWaysMargin, 5,
						SLEAppletTicketEngine.Alignment.LEFTALONGRIGHT);
				drawFormattedString(toHHMM(responseObject.get("cancelTime").getAsString().substring(11)), font, sideWaysMargin, 5,
						SLEAppletTicketEngine.Alignment.RIGHTMARGIN);
			}
			drawFormattedString(DASH_LINE, font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);
			
			String ticketNumber = responseObject.get("ticketNumber").getAsString();
		if (ticketNumber != null) {
				this.drawFormattedString("TicketNo : ", font, sideWaysMargin, 5,
						SLEAppletTicketEngine.Alignment.LEFTALONGRIGHT);
				this.drawFormattedString(ticketNumber, font, sideWaysMargin, 5,
						SLEAppletTicketEngine.Alignment.RIGHTMARGIN);
			}
			
			Font cancelMSJ = new Font("Arial", Font.PLAIN, 12);
			// The cancellation message is drawn whatever the response holds; only the refund row
			// depends on refundAmount.
			this.drawFormattedString("Ticket Has Been Cancelled", cancelMSJ, 0, 5, Alignment.CENTERED);
			
			if (responseObject.get("refundAmount") != null) {
				
				drawFormattedString("Rfd Amt (" + currencySymbol + ")", font, sideWaysMargin, 0,
						Alignment.LEFTALONGRIGHT);
				drawFormattedString(responseObject.get("refundAmount").getAsString(), font, sideWaysMargin, 0,
						Alignment.RIGHTMARGIN);
			}
			
			drawFormattedString(DASH_LINE, font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);
			drawFormattedString(STAR_LINE, font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);

			 //Display Advertising Data
            
            if(bottomAdvMsg != null && bottomAdvMsg.size()>0) {
            
            for(JsonElement element : bottomAdvMsg) {
                        drawFormattedString(element.toString().replaceAll("\"", ""), font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);
                        drawFormattedString(DASH_LINE, font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);
            	} 
            }
            
		} catch (Exception e) {
		e.printStackTrace();
		}

	}


	public void preparePWTTicket(JsonObject responseObject, Graphics g, Integer appletWidth, SLEAppletTicketEngine pc) {
		System.out.println("In preparePWTTicket() SLE method....");
		
		Map<TextAttribute, Object> textAttributes = new HashMap<TextAttribute, Object>();
		String currencySymbol = responseObject.get("currencySymbol").getAsString();
		
		try {
			// Here processing response object data to display in DA(contains Advertising Data, Header,Footer Data ...)
			
			 //Advertisement Data
            JsonObject advMsg = null;
            JsonArray topAdvMsg = null;            
            JsonArray bottomAdvMsg = null;
            
            if(responseObject.get("advMsg") !=null && responseObject.get("advMsg").toString().length() > 2) {
            System.out.println(responseObject.get("advMsg"));
            advMsg = responseObject.get("advMsg").getAsJsonObject();
            
            if(advMsg.get("TOP") != null) {
            	topAdvMsg = advMsg.get("TOP").getAsJsonArray();
            }
            if(advMsg.get("BOTTOM") != null) {
            	bottomAdvMsg = advMsg.get("BOTTOM").getAsJsonArray();
            }
            }
            // display Header
            
            appletWidth = this.getWidth();
            Font font = new Font("Arial", Font.PLAIN, 10);
            
            if(topAdvMsg != null && topAdvMsg.size()>0) {
            	for(JsonElement element : topAdvMsg) {
            		drawFormattedString(DASH_LINE, font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);
            		drawFormattedString(element.toString().replaceAll("\"", ""), font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);                		
            	}
            }
            
			drawFormattedString(STAR_LINE, font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);
            Font font_rp = new Font("Arial", Font.BOLD, 12);
            // The Winning Information banner comes before the logo, whereas the other tickets call
            // settingOrgLogo straight after the star line.
            drawFormattedString("Winning  Information", font_rp, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);
			settingOrgLogo();
			String gameName = responseObject.get("gameDevName").getAsString();
			textAttributes.put(TextAttribute.WEIGHT, 300f);
			textAttributes.put(TextAttribute.FAMILY, "Letter Gothic Std");
			textAttributes.put(TextAttribute.SIZE, 15f);
			textAttributes.put(TextAttribute.WIDTH, TextAttribute.WIDTH_SEMI_CONDENSED);
			textAttributes.put(TextAttribute.JUSTIFICATION, 0.5f);
			font = pc.getFont().deriveFont(textAttributes);

			if (gameName != null) {
				this.drawFormattedString(gameName, font, 0, -8, Alignment.CENTERED);
			}

			textAttributes.clear();
			
			 /*	Code for Display PWT Data .....	*/
			
			textAttributes.put(TextAttribute.WEIGHT, 300f);
			textAttributes.put(TextAttribute.FAMILY, "Letter Gothic Std");
			textAttributes.put(TextAttribute.SIZE, 15f);
			font = pc.getFont().deriveFont(textAttributes);
			
			int sideWaysMargin = 15;

			font = pc.getFont().deriveFont(textAttributes);

			textAttributes.clear();
			height = height - 20;

			font = new Font("Arial", Font.PLAIN, 9);
			g.setFont(font);
			
			drawFormattedString("", font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);
			String ticketNumber = responseObject.get("ticketNumber").getAsString();
			if (ticketNumber != null) {
				this.drawFormattedString("TicketNo : ", font, sideWaysMargin, 5,
						SLEAppletTicketEngine.Alignment.LEFTALONGRIGHT);
				this.drawFormattedString(ticketNumber, font, sideWaysMargin, 5,
						SLEAppletTicketEngine.Alignment.RIGHTMARGIN);
			}
			if (responseObject.get("pwtDateTime") != null) {

				// pwtDateTime is split on a space: part 0 goes to toSDF1 and part 1 to toHHMM. A
				// value without a space throws ArrayIndexOutOfBoundsException at part 1, after the
				// date has already been drawn.
				drawFormattedString(toSDF1(responseObject.get("pwtDateTime").getAsString().split(" ")[0]), font, sideWaysMargin, 2,
						SLEAppletTicketEngine.Alignment.LEFTALONGRIGHT);
				drawFormattedString(toHHMM(responseObject.get("pwtDateTime").getAsString().split(" ")[1]), font, sideWaysMargin, 2,
						SLEAppletTicketEngine.Alignment.RIGHTMARGIN);
			}
			drawFormattedString(DASH_LINE, font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);
			
			drawFormattedString("Draw Date", font, sideWaysMargin, 2, SLEAppletTicketEngine.Alignment.LEFTALONGRIGHT);
			drawFormattedString("Draw Time", font, sideWaysMargin, 2, SLEAppletTicketEngine.Alignment.RIGHTMARGIN);

			// drawDateTime is split the same way. Unlike the sale ticket, the winning ticket shows
			// a single draw read from the top level of the response.
			if (responseObject.get("drawDateTime")!= null) {

				drawFormattedString(toSDF1(responseObject.get("drawDateTime").getAsString().split(" ")[0]), font, sideWaysMargin, 2,
						SLEAppletTicketEngine.Alignment.LEFTALONGRIGHT);
				drawFormattedString(toHHMM(responseObject.get("drawDateTime").getAsString().split(" ")[1]), font, sideWaysMargin, 2,
						SLEAppletTicketEngine.Alignment.RIGHTMARGIN);
			}
			
            if(responseObject.get("drawName") !=  null) {
            	Font fontDrawName = new Font("Arial", Font.PLAIN, 13);
            	drawFormattedString(responseObject.get("drawName").getAsString(),fontDrawName,0,5, SLEAppletTicketEngine.Alignment.CENTERED);
            }
			
			/*	Code for Display winning Amount .....	*/
			
			if (responseObject.get("totalPay") != null) {
				// totalPay is labelled Winning Amt without a currency, while totalWinAmt below is
				// labelled Total Pay with the currency symbol.
				drawFormattedString("Winning Amt:", font, sideWaysMargin, 2, SLEAppletTicketEngine.Alignment.LEFTALONGRIGHT);
				drawFormattedString(responseObject.get("totalPay").getAsString(), font, sideWaysMargin, 2, SLEAppletTicketEngine.Alignment.RIGHTMARGIN);
			}
			
			drawFormattedString(DASH_LINE, font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);
			
			/*	Code for Display Total Pay (totalWinAmt) .....	*/
			
			if (responseObject.get("totalWinAmt") != null) {
				drawFormattedString("Total Pay (" + currencySymbol + ")", font, sideWaysMargin, 2, Alignment.LEFTALONGRIGHT);
				drawFormattedString(responseObject.get("totalWinAmt").getAsString(), font, sideWaysMargin, 2, Alignment.RIGHTMARGIN);
			}
			
			drawFormattedString(DASH_LINE, font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);
			drawFormattedString(STAR_LINE, font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);

			 //Display Advertising Data
            
            if(bottomAdvMsg != null && bottomAdvMsg.size()>0) {
            
            for(JsonElement element : bottomAdvMsg) {
                        drawFormattedString(element.toString().replaceAll("\"", ""), font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);
                        drawFormattedString(DASH_LINE, font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);
            	} 
            }
            
		} catch (Exception e) {
		e.printStackTrace();
		}

	}
	
	/**
	 * Unlike the other three methods, this one reads no currencySymbol and draws no ticket number;
	 * it lists events from the top-level eventData array.
	 */
	public void prepareMatchList(JsonObject responseObject, Graphics g, Integer appletWidth, SLEAppletTicketEngine pc) {
		System.out.println("In prepareMatchList() SLE method....");
		Map<TextAttribute, Object> textAttributes = new HashMap<TextAttribute, Object>();
		
		try {
			// Here processing response object data to display in DA(contains Advertising Data, Header,Footer Data ...)
			
			 //Advertisement Data
		    JsonObject advMsg        = null;
            JsonArray topAdvMsg    = null;            
            JsonArray bottomAdvMsg    = null;
            
            if(responseObject.get("advMsg") !=null && responseObject.get("advMsg").toString().length() > 2) {
			System.out.println(responseObject.get("advMsg"));
	        advMsg = responseObject.get("advMsg").getAsJsonObject();
	        
	        if(advMsg.get("TOP") != null) {
				topAdvMsg = advMsg.get("TOP").getAsJsonArray();
	        }
			if(advMsg.get("BOTTOM") != null) {
            	bottomAdvMsg = advMsg.get("BOTTOM").getAsJsonArray();
			}
	    }
			// display Header
			
			appletWidth = this.getWidth();
	    	Font font = new Font("Arial", Font.PLAIN, 9);
			                
	    	if(topAdvMsg != null && topAdvMsg.size()>0) {
	    		for(JsonElement element : topAdvMsg) {
	    			drawFormattedString(DASH_LINE, font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);
	    			drawFormattedString(element.toString().replaceAll("\"", ""), font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);                		
	        	}
	        }
	            
			drawFormattedString(STAR_LINE, font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);
			settingOrgLogo();
			textAttributes.put(TextAttribute.WEIGHT, 300f);
			textAttributes.put(TextAttribute.FAMILY, "Letter Gothic Std");
			textAttributes.put(TextAttribute.SIZE, 15f);
			textAttributes.put(TextAttribute.WIDTH, TextAttribute.WIDTH_SEMI_CONDENSED);
			textAttributes.put(TextAttribute.JUSTIFICATION, 0.5f);
			font = pc.getFont().deriveFont(textAttributes);
			// The fixed Match List title uses the 15-point derived font. The map is then cleared
			// and refilled with size 18 for the game type name.
			drawFormattedString("Match  List", font, 0, -8, SLEAppletTicketEngine.Alignment.CENTERED);

			textAttributes.clear();
			String gameName = responseObject.get("gameTypeDispName").getAsString();
			textAttributes.put(TextAttribute.WEIGHT, 300f);
			textAttributes.put(TextAttribute.FAMILY, "Letter Gothic Std");
			textAttributes.put(TextAttribute.SIZE, 18f);
			textAttributes.put(TextAttribute.WIDTH, TextAttribute.WIDTH_SEMI_CONDENSED);
			textAttributes.put(TextAttribute.JUSTIFICATION, 0.5f);
			font = pc.getFont().deriveFont(textAttributes);

			if (gameName != null) {
				this.drawFormattedString(gameName, font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);
			}

			textAttributes.clear();
			int sideWaysMargin = 15;
			 
			height = height - 20;
			font = new Font("Arial", Font.PLAIN, 9);
			g.setFont(font);
			
			drawFormattedString(DASH_LINE, font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);
			
            // The header row uses vertical offset 0 here, where the sale and winning tickets use
            // 2.
            drawFormattedString("Draw Date", font, sideWaysMargin, 0, SLEAppletTicketEngine.Alignment.LEFTALONGRIGHT);
            drawFormattedString("Draw Time", font, sideWaysMargin, 0, SLEAppletTicketEngine.Alignment.RIGHTMARGIN);
			 
            if(responseObject.get("drawDateTime") !=null) {
				
				 // Dates on this ticket go through toSDF21 rather than toSDF1. drawDateTime must
				 // contain a space, or reading the time part throws.
				 String drawDate  = responseObject.get("drawDateTime").getAsString().split(" ")[0];
			     String drawTime  = responseObject.get("drawDateTime").getAsString().split(" ")[1];
				 
				 drawFormattedString(toSDF21(drawDate), font, sideWaysMargin, 0, SLEAppletTicketEngine.Alignment.LEFTALONGRIGHT);
				 drawFormattedString(toHHMM(drawTime), font, sideWaysMargin, 0, SLEAppletTicketEngine.Alignment.RIGHTMARGIN);
			}
			
			if(responseObject.get("drawName") !=  null){
				Font fontDrawName = new Font("Arial", Font.PLAIN, 13);
				drawFormattedString(responseObject.get("drawName").getAsString(),fontDrawName,0,4, SLEAppletTicketEngine.Alignment.CENTERED);
			}
            drawFormattedString(DASH_LINE, font, 0, -2, SLEAppletTicketEngine.Alignment.CENTERED);
            
            drawFormattedString("Event Date", font, sideWaysMargin, 2, SLEAppletTicketEngine.Alignment.LEFTALONGRIGHT);
            drawFormattedString("Event Venue", font, sideWaysMargin, 2, SLEAppletTicketEngine.Alignment.RIGHTMARGIN);
            drawFormattedString(DASH_LINE, font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);
			 
            // handling eventData
            JsonArray eventData = responseObject.getAsJsonArray("eventData");
    		// getAsJsonArray returns null for an absent eventData key, which this check handles; a
    		// value that is not an array throws ClassCastException instead.
    		if(eventData!= null) {
            for(JsonElement jsonElement: eventData) {
            	JsonObject js = jsonElement.getAsJsonObject();
            	
            	// Only the text before the first space of eventDate is kept; with no space, the
            	// whole value is used. eventVenue, eventDisplayHome and eventDisplayAway are
            	// required, since getAsString on an absent key throws.
            	String eventDate = js.get("eventDate").getAsString().split(" ")[0];
            	String eventVenue = js.get("eventVenue").getAsString();
            	
            	drawFormattedString(toSDF21(eventDate), font, sideWaysMargin, 2, SLEAppletTicketEngine.Alignment.LEFTALONGRIGHT);
            	drawFormattedString(eventVenue, font, sideWaysMargin, 2, SLEAppletTicketEngine.Alignment.RIGHTMARGIN);
            	
            	String matchBw = js.get("eventDisplayHome").getAsString().concat(" - VS - ").concat(js.get("eventDisplayAway").getAsString());
                Font fontMatchBw = new Font("Arial", Font.BOLD , 8);
                // Team names are joined with - VS - and drawn in bold 8-point, and each event ends
                // with a dot line.
                drawFormattedString(matchBw, fontMatchBw, 0, 5 , SLEAppletTicketEngine.Alignment.CENTERED);
                
                drawFormattedString(DOT_LINE, font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);
            }
    		}
    		 	drawFormattedString(DASH_LINE, font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);
				drawFormattedString(STAR_LINE, font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);
				 
				 //Display Advertising Data
	            
	            if(bottomAdvMsg != null && bottomAdvMsg.size()>0) {
	            
	            for(JsonElement element : bottomAdvMsg) {
	                        drawFormattedString(element.toString().replaceAll("\"", ""), font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);
	                        drawFormattedString(DASH_LINE, font, 0, 0, SLEAppletTicketEngine.Alignment.CENTERED);
	            	} 
	            }
	    		
	            
		} catch (Exception e) {
		e.printStackTrace();
		}
	}
	
	// Builds a row of cells, one per event type, marking the picked ones with X, e.g. "|X|  |X|"
	public String PickedResultPattern(String pickedDraw, String[] splitedEventTypeData) {
		
		// Starts with the leading bar. Each event type then adds X| when it matches a pick, or two
		// spaces and a bar when none does.
		String resultPattern = "|";
		// Picks are split on bare commas with no trimming, and matching is exact and
		// case-sensitive. A selection of P, Q therefore leaves an entry of a space followed by Q,
		// which matches no type. An empty type array returns just the bar.
		String[] pickedDataArray = pickedDraw.split(",");
		for (int i = 0 ; i < splitedEventTypeData.length ; i++) {
				// flag is reset for each event type. A type listed twice in the picks appends X|
				// twice, so P,P against type P gives |X|X|, and picks that match no type are
				// ignored.
				Boolean flag = true;
				for (int j =0 ; j < pickedDataArray.length; j++) {
						if (splitedEventTypeData[i].equals(pickedDataArray[j])) {
							resultPattern = resultPattern.concat("X|");
							flag =false;
						}
					}
				if(flag) {
					resultPattern = resultPattern.concat("  |");
				}
			}
		return resultPattern;
	}

}
