import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.DebugGraphics;

import org.junit.Test;

import com.google.zxing.common.BitArray;
import com.google.zxing.oned.Code128Reader;

public class SLEAppletTicketEngineTest {

	/**
	 * Dates go in as yyyy-MM-dd and come out as "Dec 12, 2026", and times lose their seconds. The
	 * brCd value, not the ticket number, is what the barcode test expects decoded, and the notify
	 * test expects the amount 2.5, which matches boardPrice.
	 */
	static final String BUY = "{'serviceName':'SLE','mode':'Buy','parentOrgName':'Africa Bet','currencySymbol':'$',"
			+ "'gameDevName':'Soccer 13','ticketNumber':'123456789012','brCd':'98765432101234','cardNo':'4321',"
			+ "'purchaseDate':'2026-12-11','purchaseTime':'10:15:00','purchaseAmt':'1.50,NA,1.00','eventType':'[H, D, A]',"
			+ "'jackpotMsg':'JP@Jackpot Soon@Jackpot@1000000','retailerName':'Corner Shop','boardData':[{'drawDate':'2026-12-12',"
			+ "'drawTime':'18:00:00','eventData':[{'eventCodeHome':'ARS','eventCodeAway':'CHE','selection':'H,A'}],"
			+ "'unitPrice':'0.50','noOfLines':'5','boardPrice':'2.50'}]}";
	static final String CANCEL = "{'serviceName':'SLE','mode':'Cancel','currencySymbol':'$','gameDispName':'Soccer 13',"
			+ "'ticketNumber':'123456789012','cancelTime':'2026-12-11 10:20:00','refundAmount':'1.25'}";
	static final String PWT = "{'serviceName':'SLE','mode':'PWT','currencySymbol':'$','gameDevName':'Soccer 13',"
			+ "'ticketNumber':'123456789012','pwtDateTime':'2026-12-13 09:00:00','drawDateTime':'2026-12-12 18:00:00',"
			+ "'totalPay':'40.00','totalWinAmt':'38.00'}";
	/**
	 * Unlike the other tickets, these dates are day first (dd-MM-yyyy), so '11-12-2026' is
	 * expected to be drawn as "Dec 11, 2026".
	 */
	static final String MATCH_LIST = "{'serviceName':'SLE','mode':'MATCH_LIST','gameTypeDispName':'Soccer 13',"
			+ "'drawDateTime':'11-12-2026 18:00:00','eventData':["
			+ "{'eventDate':'12-12-2026 15:00','eventVenue':'London','eventDisplayHome':'Arsenal','eventDisplayAway':'Chelsea'},"
			+ "{'eventDate':'13-12-2026 17:30','eventVenue':'Madrid','eventDisplayHome':'Real','eventDisplayAway':'Getafe'}]}";

	// the host's part: the page's parameters and images, and the font of the plug-in's frame
	static SLEAppletTicketEngine applet(String login) {
		AppletPage page = new AppletPage();
		// A null login, as the ticket tests use, leaves the parameter absent; the login test
		// passes "yes" so that init sends the MAC id.
		page.parameters.put("login", login);
		SLEAppletTicketEngine applet = new SLEAppletTicketEngine();
		applet.setStub(page);
		// The engine is never added to a container, so without a font of its own, getFont would
		// find no parent to inherit from and return null.
		applet.setFont(new Font("Dialog", Font.PLAIN, 12));
		// Matches the 220 by 900 images that paint and drawn draw onto.
		applet.setSize(220, 900);
		return applet;
	}

	static SLEAppletTicketEngine shown(String ticketJson) {
		SLEAppletTicketEngine applet = applet(null);
		applet.showStatus(ticketJson);
		return applet;
	}

	static String drawn(String ticketJson) {
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// The log stream is static and shared by every DebugGraphics, so each call replaces the
		// one used by any earlier call.
		DebugGraphics.setLogStream(new PrintStream(log, true));
		DebugGraphics g = new DebugGraphics(new BufferedImage(220, 900, BufferedImage.TYPE_INT_RGB).createGraphics());
		// LOG_OPTION writes each drawString as Drawing string: "text", the form that assertDrawn
		// searches for.
		g.setDebugOptions(DebugGraphics.LOG_OPTION);
		shown(ticketJson).paint(g);
		return log.toString();
	}

	static String printed(Runnable run) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Everything printed on System.out while run executes is captured, and the finally block
		// puts the old stream back even if run throws.
		System.setOut(new PrintStream(printed, true));
		try {
			run.run();
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	static void assertDrawn(String log, String... strings) {
		for (String s : strings) {
			// The whole text has to come from one drawString call, so a label split over two calls
			// will not match.
			assertTrue(s + " not drawn in:\n" + log, log.contains("Drawing string: \"" + s + "\""));
		}
	}

	@Test
	public void buyTicketIsDrawnWithItsBarcode() throws Exception {
		String log = drawn(BUY);
		assertDrawn(log, "123456789012", "4321", "Dec 12, 2026", "18:00", "H D A", "ARS vs CHE", "|X|  |X|",
				"Current Jackpot Found", "Jackpot", "1000000", "Jackpot Soon", "CORNER SHOP");

		BufferedImage barcode = shown(BUY).img;
		BitArray row = new BitArray(barcode.getWidth());
		for (int x = 0; x < barcode.getWidth(); x++) {
			// Reads the blue channel across the image's middle row, and any pixel darker than 128
			// counts as part of a bar.
			if ((barcode.getRGB(x, barcode.getHeight() / 2) & 0xFF) < 128)
				row.set(x);
		}
		assertEquals("98765432101234", new Code128Reader().decodeRow(0, row, null).getText());

		// an event without a selection is left out, and the rest of the ticket is still drawn
		assertDrawn(drawn(BUY.replace(",'selection':'H,A'", "")), "Unit Price($)", "2.50", "CORNER SHOP");
	}

	@Test
	public void buyTicketPaintedWhileThePageHandsItOverIsWhole() throws Exception {
		Graphics g = new BufferedImage(220, 900, BufferedImage.TYPE_INT_RGB).createGraphics();
		// A pass means no exception escaped, while paint ran again and again as another thread was
		// still handing over the same ticket. The 20 rounds give the two threads more chances to
		// overlap.
		for (int i = 0; i < 20; i++) {
			SLEAppletTicketEngine applet = applet(null);
			Thread page = new Thread(() -> applet.showStatus(BUY));
			page.start();
			while (page.isAlive())
				applet.paint(g);
			page.join();
		}
	}

	@Test
	public void reprintIsMarkedAndLeavesOutTheCardNumber() {
		String log = drawn(BUY.replace("'Buy'", "'Reprint'"));
		assertDrawn(log, "RePrint", "123456789012");
		// The quotes make sure that only a string of exactly "4321" counts, not the same digits
		// inside a longer text.
		assertFalse(log.contains("\"4321\""));
	}

	@Test
	public void cancelTicketShowsTheRefund() {
		assertDrawn(drawn(CANCEL), "Dec 11, 2026", "10:20", "Ticket Has Been Cancelled", "Rfd Amt ($)", "1.25");
	}

	@Test
	public void pwtTicketShowsTheWinningAndTotalPay() {
		assertDrawn(drawn(PWT), "Winning Amt:", "40.00", "Total Pay ($)", "38.00");
	}

	@Test
	public void matchListShowsEachEvent() {
		assertDrawn(drawn(MATCH_LIST), "Dec 11, 2026", "Dec 12, 2026", "London", "Arsenal - VS - Chelsea",
				"Dec 13, 2026", "Madrid", "Real - VS - Getafe");
	}

	@Test
	public void printGivesOnePage() throws Exception {
		SLEAppletTicketEngine applet = shown(BUY);
		BufferedImage page = new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB);
		assertEquals(Printable.PAGE_EXISTS, applet.print(page.createGraphics(), new PageFormat(), 0));
		// A TYPE_INT_RGB image starts all black, so any pixel whose colour bits are not zero shows
		// that something was printed. The mask drops the alpha byte.
		assertTrue("ticket drawn on the page", Arrays.stream(page.getRGB(0, 0, 600, 800, null, 0, 600)).anyMatch(rgb -> (rgb & 0xFFFFFF) != 0));
		assertEquals(Printable.NO_SUCH_PAGE, applet.print(page.createGraphics(), new PageFormat(), 1));
	}

	@Test
	public void notifyRPOSTellsThePageTheTicketAmountAndStatus() {
		SLEAppletTicketEngine buy = shown(BUY);
		// The amount appears as 2.5, not "2.50", and the status argument is passed on unchanged.
		assertTrue(printed(() -> buy.notifyRPOS("SUCCESS")).contains("checkAndShowTicketForApplet(123456789012, 2.5, SUCCESS)"));
		SLEAppletTicketEngine cancel = shown(CANCEL);
		assertTrue(printed(() -> cancel.notifyRPOS("FAIL")).contains("checkAndShowTicketForApplet(123456789012, 1.25, FAIL)"));
	}

	@Test
	public void loginSendsThisMachinesMacId() throws Exception {
		SLEAppletTicketEngine applet = applet("yes");
		String out = printed(applet::init);
		// Matches six upper-case hex pairs joined by hyphens, the form MachineApplet.init builds.
		Matcher m = Pattern.compile("checkMacId\\(((?:[0-9A-F]{2}-){5}[0-9A-F]{2})\\)").matcher(out);
		assertTrue(out, m.find());
		byte[] mac = new byte[6];
		String[] pairs = m.group(1).split("-");
		for (int i = 0; i < 6; i++) {
			mac[i] = (byte) Integer.parseInt(pairs[i], 16);
		}
		boolean up = false;
		// The test passes only if the address belongs to an interface that is up and not loopback,
		// so it needs such an interface with a six-byte hardware address.
		for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			up |= ni.isUp() && !ni.isLoopback() && Arrays.equals(mac, ni.getHardwareAddress());
		}
		assertTrue(m.group(1), up);
	}
}
