// Stand-in for the browser Java Plug-in's netscape.javascript.JSObject: the page's window,
// whose script calls are printed on standard output as the page's script receives them.
package netscape.javascript;

import java.applet.Applet;

public class JSObject {

	public static JSObject getWindow(Applet applet) {
		return new JSObject();
	}

	public Object call(String methodName, Object[] args) {
		StringBuilder call = new StringBuilder(methodName).append("(");
		for (int i = 0; i < args.length; i++) {
			call.append(i > 0 ? ", " : "").append(args[i]);
		}
		System.out.println(call.append(")"));
		// Always null here, unlike the plug-in's JSObject, which returns the script's result.
		return null;
	}
}
