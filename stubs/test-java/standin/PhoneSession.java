package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * STAND-IN phone's command loop, the start of the app (stubs/start.sh): boots the phone with the
 * options given in the system property "phone" (see Phone.boot), then reads one command a line
 * from standard input and prints the screen after each. Commands: tap|press|release|outside ID,
 * pos|neg|neutral (dialog buttons), item N, type TEXT, back, rotate, wait SECONDS,
 * wifi-off, camera rotate D|L|R|U, camera stall, camera refuse, camera byebye, camera gone, camera off,
 * shot FILE.png, quit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-port-hdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneSession {
	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(PhoneSession.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		String opts = System.getProperty("phone", "");
		Phone p = Phone.boot(opts.isEmpty() ? new String[0] : opts.split(","));
		System.out.print(p.describe());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			String[] w = line.trim().split("\\s+", 2);
			String arg = w.length > 1 ? w[1] : "";
			System.out.println("> " + line.trim());
			try {
				switch (w[0]) {
				case "": case "#": continue;
				case "quit": return;
				case "tap": p.tap(arg); break;
				case "press": p.touch(arg, android.view.MotionEvent.ACTION_DOWN, false); break;
				case "release": p.touch(arg, android.view.MotionEvent.ACTION_UP, false); break;
				case "outside": p.touch(arg, android.view.MotionEvent.ACTION_UP, true); break;
				case "pos": case "neg": case "neutral": p.button(w[0]); break;
				case "item": p.item(Integer.parseInt(arg)); break;
				case "type": p.type(arg); break;
				case "back": p.back(); break;
				case "rotate": p.rotate(); break;
				case "wifi-off": p.dropLink(); break;
				case "wait": p.settle((long) (Double.parseDouble(arg) * 1000)); break;
				case "shot": p.screenshot(arg); System.out.println("saved " + arg); break;
				case "camera":
					// "camera rotate L" sends "ssdp:rotationL", and whatever follows "rotate" is
					// appended unchecked.
					if (arg.startsWith("rotate")) p.camera.notifyRotation("ssdp:rotation" + arg.substring(6).trim());
					else if (arg.equals("stall")) p.camera.streaming = false;
					else if (arg.equals("refuse")) p.camera.refusing = true;
					else if (arg.equals("off")) p.camera.stop();
					else if (arg.equals("byebye")) p.camera.notify(Camera.SERVICE, "ssdp:byebye");
					else if (arg.equals("gone")) p.camera.notify("upnp:rootdevice", "ssdp:byebye");
					break;
				default: System.out.println("unknown command: " + w[0]); continue;
				}
			} catch (Exception e) {
				System.out.println("failed: " + e);
			}
			p.settle(1000);
			System.out.print(p.describe());
		}
	}
}
