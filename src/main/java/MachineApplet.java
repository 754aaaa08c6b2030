import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class MachineApplet {

	// MAC id of the first interface that is up, not loopback and has a hardware address, e.g. 02-FC-00-00-00-01
	public String init() {
		System.out.println("In MachineApplet init() method....");
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				byte[] mac = ni.getHardwareAddress();
				if (ni.isUp() && !ni.isLoopback() && mac != null) {
					StringBuilder macId = new StringBuilder();
					for (int i = 0; i < mac.length; i++) {
						macId.append(String.format("%02X%s", mac[i], (i < mac.length - 1) ? "-" : ""));
					}
					return macId.toString();
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		// null when no interface qualifies or the listing fails.
		return null;
	}
}
