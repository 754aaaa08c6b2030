// Stand-in for the retailer's web page and the browser's Java Plug-in: shows SLEAppletTicketEngine in a window,
// answers its parameters (name=value arguments) and images, and hands it a ticket's JSON (a file argument)
// as the page's script does after a sale. The applet's calls on the page are printed by the JSObject stand-in.
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AppletPage implements AppletStub, AppletContext {
	Map<String, String> parameters = new HashMap<String, String>();

	public static void main(String[] args) throws IOException {
		AppletPage page = new AppletPage();
		String ticketJson = null;
		for (String arg : args) {
			if (new File(arg).isFile()) {
				ticketJson = new String(Files.readAllBytes(new File(arg).toPath()), StandardCharsets.UTF_8);
			} else if (arg.contains("=")) {
				page.parameters.put(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
			}
		}

		SLEAppletTicketEngine applet = new SLEAppletTicketEngine();
		applet.setStub(page);
		Frame frame = new Frame("SLE Ticket");
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		frame.add(applet);
		frame.setSize(220, 900);
		frame.setVisible(true);
		applet.init();
		applet.start();
		if (ticketJson != null) {
			applet.showStatus(ticketJson);
		}
	}

	@Override
	public String getParameter(String name) {
		return parameters.get(name);
	}

	@Override
	public AppletContext getAppletContext() {
		return this;
	}

	@Override
	public Image getImage(URL url) {
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	/**
	 * The real plug-in marks an applet active from just before start until stop. This stub always
	 * answers false.
	 */
	@Override
	public boolean isActive() {
		return false;
	}

	@Override
	public URL getDocumentBase() {
		// A browser returns the URL of the page here, and the applet's code location from
		// getCodeBase. This stub returns null for both.
		return null;
	}

	@Override
	public URL getCodeBase() {
		return null;
	}

	@Override
	public void appletResize(int width, int height) {
	}

	@Override
	public AudioClip getAudioClip(URL url) {
		return null;
	}

	@Override
	public Applet getApplet(String name) {
		return null;
	}

	@Override
	public Enumeration<Applet> getApplets() {
		return null;
	}

	@Override
	public void showDocument(URL url) {
	}

	@Override
	public void showDocument(URL url, String target) {
	}

	/**
	 * A browser shows this text in its status bar. Here it is dropped.
	 */
	@Override
	public void showStatus(String status) {
	}

	@Override
	public void setStream(String key, InputStream stream) {
	}

	@Override
	public InputStream getStream(String key) {
		return null;
	}

	@Override
	public Iterator<String> getStreamKeys() {
		return null;
	}
}
