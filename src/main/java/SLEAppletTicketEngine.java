/*
 * Prints tickets from a browser applet using ticket JSON passed to showStatus, which parses it,
 * builds a barcode image for sales and reprints, and raises a volatile flag. A background thread
 * started by init loops in printData; when the flag is set it repaints, checks the default print
 * service, prints through print (which scales and calls paint), and reports the result to the page
 * through notifyRPOS. paint picks an SLETickets layout by mode, and that layout draws through the
 * helpers here, which share the static Graphics and the prevyAxis/height cursor that setXY resets.
 * If the login parameter is yes, init reports a machine id to the page and starts no print thread.
 */
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.applet.Applet;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.print.PrintService;
import javax.print.attribute.Attribute;
import javax.print.attribute.PrintServiceAttributeSet;

import netscape.javascript.JSObject;

public class SLEAppletTicketEngine extends Applet implements Printable, Runnable {
	private static final long serialVersionUID = 1L;
	private JsonObject responseObject = null;
	private String agentName = "";
	public double abc = 0;
	Applet app;
	static int appletWidth = 0;
	/**
	 * Set by showStatus and cleared by printData on another thread, so it is volatile to keep the
	 * polling loop seeing the change.
	 */
	volatile boolean flag = false;

	private java.awt.FontMetrics fm;
	/**
	 * Static, so it holds the Graphics of the latest paint call, and every drawing helper draws
	 * onto it.
	 */
	static Graphics g;
	/**
	 * Pending height of the previous line: each helper draws at prevyAxis + height and only then
	 * folds height into prevyAxis.
	 */
	int height = 0;
	BufferedImage img = null;
	Thread mythread = null;

	public static void main(String[] args) {

	}

	private int prevyAxis = 10;

	public SLEAppletTicketEngine() {
		img = null;
	}

	@Override
	public void init() {
		System.out.println("In Init Applet SLE method....");
		bottomLogo = getImage(SLEAppletTicketEngine.class.getResource("/images/signature.JPG"));
		orglogo = getImage(SLEAppletTicketEngine.class.getResource("/images/africa_loto.png"));

		MachineApplet macApp = new MachineApplet();
		String login = getParameter("login");

		// The login path only reports the machine id to the page; without it, tickets can never
		// print because the thread running printData is not started.
		if ("yes".equalsIgnoreCase(login)) {
			String macId = macApp.init();
			notifyMacId(macId);
		} else {
			mythread = new Thread(this);
			mythread.start();
		}
	}

	@Override
	public void start() {
		System.out.println("start method..");
	}

	@Override
	public synchronized void paint(Graphics g) {
		System.out.println("In paint() method....");
		System.out.println("responseObject => " + responseObject);
		if (responseObject != null) {
			setXY();
			setGraphics(g);
			appletWidth = getWidth();
			String serviceName = responseObject.get("serviceName").getAsString();
			String mode = responseObject.get("mode").getAsString();

			if ("SLE".equalsIgnoreCase(serviceName)) {
				SLETickets sleTicket = new SLETickets();
				// Buy is matched ignoring case while Reprint, Cancel and PWT must match exactly,
				// and a serviceName other than SLE draws nothing.
				if ("Buy".equalsIgnoreCase(mode) || "Reprint".equals(mode)) {
					sleTicket.prepareSaleReprintTicket(responseObject, g, appletWidth, img, this);
				} else if("Cancel".equals(mode)) {
					sleTicket.prepareCancelTicket(responseObject, g, appletWidth, this);
				} else if("PWT".equals(mode)) {
					sleTicket.preparePWTTicket(responseObject, g, appletWidth, this);
				} else if ("MATCH_LIST".equalsIgnoreCase(mode)) {
					sleTicket.prepareMatchList(responseObject, g, appletWidth, this);
				}
			}
		}
	}

	@Override
	public void stop() {
	}

	@Override
	public void destroy() {
	}

	@Override
	public synchronized void showStatus(String statusText) {
		data = statusText;
		System.out.println("Show Status()");
		System.out.println(statusText);
		passTicketData(statusText);
	}

	private void passTicketData(String ticketJson) {
		try {
			System.out.println("In passSLE() method!!!");
			System.out.println(ticketJson);
			JsonParser jsonParser = new JsonParser();
			responseObject = jsonParser.parse(ticketJson).getAsJsonObject();
			String serviceName = responseObject.get("serviceName").getAsString();
			settingLogoAsPerAgent();
			System.out.println("Req Obj" + responseObject);

			if ("Buy".equalsIgnoreCase(responseObject.get("mode").getAsString())
					|| "Reprint".equalsIgnoreCase(responseObject.get("mode").getAsString())) {
				System.out.println("Buy Mode");

				Linear linear = new Linear();
				// IW tickets take the barcode from ticketNbr; every other service uses brCd.
				if("IW".equalsIgnoreCase(serviceName))
					linear.barcode = responseObject.get("ticketNbr").getAsString();
				else
					linear.barcode = responseObject.get("brCd").getAsString();

				// The first pass paints onto a throwaway 100x100 image, and only then is getSize
				// read to size the image that is kept in img.
				BufferedImage ticketImage = new BufferedImage(100, 100, BufferedImage.TYPE_BYTE_INDEXED);

				Graphics2D graphics = ticketImage.createGraphics();
				linear.paint(graphics);
				linear.invalidate();
				graphics.dispose();

				BufferedImage ticketImage1 = new BufferedImage(linear.getSize().width, linear.getSize().height,
						BufferedImage.TYPE_BYTE_INDEXED);
				Graphics2D graphics1 = ticketImage1.createGraphics();
				linear.paint(graphics1);
				img = ticketImage1;
				flag = true;
			} else if ("PWT".equalsIgnoreCase(responseObject.get("mode").getAsString())) {
				flag = true;
			} else if ("Cancel".equalsIgnoreCase(responseObject.get("mode").getAsString())) {
				flag = true;
			} else if ("MATCH_LIST".equalsIgnoreCase(responseObject.get("mode").getAsString())) {
				flag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void settingLogoAsPerAgent() {
		if (responseObject.get("parentOrgName") != null) {
			agentName = responseObject.get("parentOrgName").getAsString();
			// The Africa Bet logo replaces the static orglogo and stays in place for later
			// tickets, since nothing resets it.
			if (agentName.contains("Africa Bet")) {
				orglogo = getImage(SLEAppletTicketEngine.class.getResource("/images/africaBet_black.png"));

			}
		}
	}

	private void setGraphics(Graphics g) {
		this.g = g;
	}

	static Image bottomLogo;
	static Image orglogo;

	public void setXY() {
		height = 0;
		prevyAxis = 10;
	}

	public void settingOrgLogo() {
		// Draws the org logo scaled to 120x30 at x 35 and advances the cursor 50 pixels.
		g.drawImage(orglogo, 35, prevyAxis + 5, 120, 30, this);
		prevyAxis += 50;
	}

	public void settingSignatureLogo() {
		g.drawImage(bottomLogo, 10, prevyAxis + 5, this);
		prevyAxis += 85;
	}

	public void settingBarImage(Image newImage) {
		// Lifts the barcode 10 pixels, centres it horizontally, then leaves 55 pixels of pending
		// height below it.
		height -= 10;
		g.drawImage(newImage, (appletWidth - newImage.getWidth(new ImageObserver() {

			@Override
			public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
				return true;
			}
		})) / 2, prevyAxis + height, null);
		height += 55;

	}

	public enum Alignment {
		CENTERED, LEFTALONGRIGHT, LEFTMARGIN, RIGHTMARGIN
	};

	public enum GameNameEnum {
		TwelveByTwentyFour, OneByTwelve, PickThree, PickFour, KenoSix
	};

	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat sdf1 = new SimpleDateFormat("MMM d, yyyy");
	SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy");

	/**
	 * Converts yyyy-MM-dd text into MMM d, yyyy; toSDF2 gives dd-MM-yyyy and toSDF21 goes from
	 * dd-MM-yyyy to MMM d, yyyy.
	 */
	public String toSDF1(String date) throws ParseException {
		return sdf1.format(sdf.parse(date));
	}

	public String toSDF2(String date) throws ParseException {
		return sdf2.format(sdf.parse(date));
	}

	public String toSDF21(String date) throws ParseException {
		return sdf1.format(sdf2.parse(date));
	}

	/**
	 * Drops seconds, so 14:30:59 becomes 14:30.
	 */
	public String toHHMM(String time) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss");
		return sdf.format(sdf1.parse(time));
	}

	protected void drawFormattedString(String str, Font f, int sideWaysMargin, int relativeHeight, Alignment alignment) {
		g.setFont(f);
		fm = g.getFontMetrics();
		rect = fm.getStringBounds(str, g);
		int sideMargin = 12;

		// Text wider than the applet minus a 12 pixel margin is split into equal slices, one per
		// line, and each is centred whatever the alignment.
		if (!(appletWidth - rect.getWidth() - sideMargin >= 0D)) {
			// Rounds up the line count, for example 400 wide text plus 12 in a 200 wide applet
			// gives 412/200 = 2, remainder 12, so 3 lines.
			int divFctr = ((int) rect.getWidth() + sideMargin) / appletWidth;
			if (((int) rect.getWidth() + sideMargin) % appletWidth > 0)
				++divFctr;

			int strLen = str.length();
			// With 31 characters in 3 lines, brkFctr is 10 and the slices are 0-11, 11-21 and
			// 21-31, so the first slice takes the remainder.
			int brkFctr = strLen / divFctr;
			int xCordinate = 0;
			int yCordinate = 0;
			Rectangle2D rect2 = null;
			String drawStr = null;
			for (int i = divFctr; i > 0; i--) {

				if (i != divFctr) {
					xCordinate = strLen - i * brkFctr;
				}

				yCordinate = strLen - (i - 1) * brkFctr;

				drawStr = str.substring(xCordinate, yCordinate);

				rect2 = fm.getStringBounds(drawStr, g);

				g.drawString(drawStr, (int) (appletWidth - (rect2.getWidth()) + sideMargin) / 2,
						prevyAxis + height + relativeHeight);

				// Each slice moves down by the pending height; the subtraction after the loop
				// undoes one step because the shared update below adds it back.
				prevyAxis += height;
			}
			prevyAxis -= height;
		} else
			switch (alignment) {
			case CENTERED:
				g.drawString(str, (int) (appletWidth - rect.getWidth()) / 2, prevyAxis + height + relativeHeight);
				break;

			case LEFTMARGIN:
			case LEFTALONGRIGHT:
				g.drawString(str, sideWaysMargin, prevyAxis + height + relativeHeight);
				break;
			case RIGHTMARGIN:
				g.drawString(str, (int) (appletWidth - rect.getWidth() - sideWaysMargin), prevyAxis + height + relativeHeight);
				break;
			}
		// LEFTALONGRIGHT sets height to 0 so the next string, typically RIGHTMARGIN, lands on the
		// same baseline; otherwise the next string sits one line height plus relativeHeight lower,
		// e.g. line height 15 and relativeHeight 5 leave 20 pending.
		if (alignment != Alignment.LEFTALONGRIGHT) {
			prevyAxis += height;
			height = (int) fm.getLineMetrics(str, g).getHeight() + relativeHeight;
		} else {
			prevyAxis += height;
			height = 0;
		}
	}

	/**
	 * Totals comma-separated amounts with NA counted as zero, e.g. 10.5,NA,4 gives 14.5, and
	 * passes ticket number, total and status to the page function checkAndShowTicketForApplet; it
	 * returns false in every case.
	 */
	public boolean notifyRPOS(String printStatus) {
		System.out.println("In notifyRPOS(printStatus) method....");

		String drawAmt = null;
		double totAmt = 0;
		// Cancel tickets report refundAmount; other modes report purchaseAmt when it is present,
		// else a total of 0.
		if ("Cancel".equalsIgnoreCase(responseObject.get("mode").getAsString()))
			drawAmt = responseObject.get("refundAmount").getAsString();
		else if (responseObject.get("purchaseAmt") != null)
			drawAmt = responseObject.get("purchaseAmt").getAsString();

		if (drawAmt != null) {
			String[] amt = drawAmt.split(",");
			for (String element : amt) {
				try {
					totAmt += Double.parseDouble(element.replace("NA", "0.0"));
				} catch (NumberFormatException nfe) {
					nfe.printStackTrace();
				}
			}
		}

		String ticketNumber = null;

		if (responseObject.get("ticketNumber") != null)
			ticketNumber = responseObject.get("ticketNumber").getAsString();

		Object[] obj = new Object[3];
		obj[0] = ticketNumber;
		obj[1] = totAmt;
		obj[2] = printStatus;
		System.out.println("**PrintStatus:**" + printStatus + "**");

		JSObject jsOb = JSObject.getWindow(this);
		jsOb.call("checkAndShowTicketForApplet", obj);
		System.out.println("At End OF notifyRPOS");
		return false;
	}

	// Machine Id
	public void notifyMacId(String macId) {
		System.out.println("In notifyMacId(macId) method....");

		Object[] obj = new Object[1];
		obj[0] = macId;
		System.out.println("**macId:**" + macId + "**");
		JSObject jsOb = JSObject.getWindow(this);
		// Hands the machine id to the page function checkMacId.
		jsOb.call("checkMacId", obj);

	}

	@Override
	public int print(Graphics g, PageFormat pageFormat, int pageIndex) throws PrinterException {
		if (pageIndex > 0) {
			return NO_SUCH_PAGE;
		}
		Graphics2D g2D = (Graphics2D) g;
		Rectangle rect = new Rectangle(getBounds());
		double scaleX = pageFormat.getImageableWidth() / (rect.width);
		// vertical scale uses a fixed ticket height
		double scaleY = pageFormat.getImageableHeight() / (2326.0);
		System.out.println("2326******" + pageFormat.getImageableX() + "**********" + pageFormat.getImageableY()
				+ "******************" + pageFormat.getImageableHeight());
		double scale = Math.min(scaleX, scaleY);
		g2D.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
		g2D.scale(scale, scale);
		// Shifts by the applet's own origin after scaling so drawing coordinates start at the
		// imageable corner.
		g2D.translate(-rect.x, -rect.y);
		this.paint(g2D);
		return PAGE_EXISTS;
	}

	public void printData() {
		System.out.println("In printData");

		PrinterJob printJob = PrinterJob.getPrinterJob();

		PageFormat pageFormat = printJob.defaultPage();
		Paper paper = pageFormat.getPaper();
		// Asks for an unlimited imageable area on the default page before the printer job is bound
		// to this applet.
		paper.setImageableArea(0, 0, Double.MAX_VALUE, Double.MAX_VALUE);
		pageFormat.setPaper(paper);

		System.out.println("In print data: " + this);
		printJob.setPrintable(this, pageFormat);
		// Polls forever on the print thread, sleeping 10 ms while flag is false.
		while (true) {
			// Locking this makes a print wait for any running showStatus or paint, so it sees a
			// complete ticket.
			if (flag) synchronized (this) {
				try {
					this.repaint();
					PrintService printer = printJob.getPrintService();
					if (printer != null) {
						boolean isPrinterConncted = false;
						try {

							System.out.println("In try block*****: " + printer);
							PrintServiceAttributeSet printServiceAttributes = printer.getAttributes();
							Attribute[] attributes = printServiceAttributes.toArray();
							// The printer counts as connected only if some attribute's string form
							// is accepting-jobs.
							for (Attribute attribute : attributes) {
								if ("accepting-jobs".equalsIgnoreCase(
										printServiceAttributes.get(attribute.getClass()).toString())) {
									isPrinterConncted = true;
									break;
								}
							}
							// Every branch clears flag before notifying, so each ticket gets one
							// print attempt and one SUCCESS or FAIL report.
							if (isPrinterConncted) {
								System.out.println("Print is Connected!!");
								printJob.print();
								System.out.println("Print Successful!!");
								flag = false;
								notifyRPOS("SUCCESS");
							} else {
								System.out.println("***Printer Not Connected***");
								flag = false;
								notifyRPOS("FAIL");
							}
						} catch (PrinterException pe) {
							System.out.println("***In Catch: Printer Switched Off***");
							flag = false;
							notifyRPOS("FAIL");
						} catch (Exception e) {
							System.out.println("Default Exception");
							e.printStackTrace();
							flag = false;
							notifyRPOS("FAIL");
						}
					} else {
						System.out.println("No Printer Found!!");
						flag = false;
						notifyRPOS("FAIL");
					}
				} catch (Exception e) {
					e.printStackTrace();
					flag = false;
				}
			} else {
				try {
					Thread.sleep(10);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	@Override
	public void run() {
		printData();
	}

	java.awt.geom.Rectangle2D rect = null;
	String data = null;

}
