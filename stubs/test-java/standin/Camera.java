/*
 * Runs a scripted UPnP device on the CyberGarage Device class. The constructor builds the service
 * description from ACTIONS, and start also opens a separate HTTP server for the stream and the
 * shot JPEGs. Control POSTs are answered from the public fields, so tests change the camera by
 * setting those fields.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.cybergarage.http.HTTPRequest;
import org.cybergarage.http.HTTPResponse;
import org.cybergarage.upnp.Argument;
import org.cybergarage.upnp.ArgumentList;
import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.control.ActionRequest;
import org.cybergarage.upnp.ssdp.SSDPNotifyRequest;
import org.cybergarage.upnp.ssdp.SSDPNotifySocket;

/**
 * STAND-IN for the Wi-Fi camera (a device, not rebuilt): a UPnP MediaServer with a
 * ConnectionManager:1 service that answers the actions the app calls from its own state (zoom
 * step, flash, timer, resolution, shots left), serves each shot as a JPEG with its "_SM"
 * thumbnail and an endless live stream, and can send rotation NOTIFYs, stall its stream, refuse
 * actions, and say byebye. It prints every action it receives with its arguments.
 */
public class Camera extends Device {
	public static final String SERVICE = "urn:schemas-upnp-org:service:ConnectionManager:1";
	static final String[][] ACTIONS = {
		{"GetInfomation", "", "GETINFORMATIONRESULT GETIPRESULT"}, {"SetResolution", "RESOLUTION", "AVAILSHOTS"},
		{"ZoomIN", "", "CURRENTZOOM"}, {"ZoomOUT", "", "CURRENTZOOM"}, {"MULTIAF", "", "AFSTATUS"},
		{"ReleaseSelfTimer", "RELEASETIMER", ""}, {"Shot", "", "AFSHOTRESULT AVAILSHOTS"},
		{"ShotWithGPS", "GPSINFO", "AFSHOTRESULT AVAILSHOTS"}, {"SetLED", "LEDTIME", ""}, {"SetFlash", "FLASHMODE", ""}};

	public final List<String> received = new ArrayList<String>();
	public int maxZoom = 8;
	public int[][] resolutions = {{4000, 3000}, {3968, 2232}, {2592, 1944}, {1920, 1080}};
	public int zoom = 0, ledTime = 0, shotsLeft = 120, rotation = 1, shots = 0;
	public String flash = "OFF", resolution = "4000x3000", afStatus = "1x1,1x2", streamPath = "/livestream.avi";
	public volatile boolean streaming = true, refusing = false;
	/** Phones reading the live stream now. */
	public final java.util.concurrent.atomic.AtomicInteger streamClients = new java.util.concurrent.atomic.AtomicInteger();
	private HttpServer media;
	private final String udn;
	static final String HOST = org.cybergarage.net.HostInterface.getHostAddress(0);

	public Camera(String model) throws Exception {
		udn = "uuid:camera-" + model;
		StringBuilder scpd = new StringBuilder("<?xml version=\"1.0\"?><scpd xmlns=\"urn:schemas-upnp-org:service-1-0\">"
				+ "<specVersion><major>1</major><minor>0</minor></specVersion><actionList>");
		List<String> vars = new ArrayList<String>();
		for (String[] a : ACTIONS) {
			scpd.append("<action><name>").append(a[0]).append("</name><argumentList>");
			for (int d = 1; d <= 2; d++) for (String arg : a[d].split(" ")) if (!arg.isEmpty()) {
				scpd.append("<argument><name>").append(arg).append("</name><direction>").append(d == 1 ? "in" : "out")
					.append("</direction><relatedStateVariable>A_ARG_").append(arg).append("</relatedStateVariable></argument>");
				if (!vars.contains(arg)) vars.add(arg);
			}
			scpd.append("</argumentList></action>");
		}
		scpd.append("</actionList><serviceStateTable>");
		for (String v : vars) scpd.append("<stateVariable sendEvents=\"no\"><name>A_ARG_").append(v).append("</name><dataType>string</dataType></stateVariable>");
		scpd.append("</serviceStateTable></scpd>");
		loadDescription("<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><specVersion><major>1</major><minor>0</minor></specVersion>"
				+ "<device><deviceType>urn:schemas-upnp-org:device:MediaServer:1</deviceType><friendlyName>" + model + "</friendlyName>"
				+ "<manufacturer>stand-in</manufacturer><modelName>" + model + "</modelName><UDN>" + udn + "</UDN><serviceList><service>"
				+ "<serviceType>" + SERVICE + "</serviceType><serviceId>urn:upnp-org:serviceId:ConnectionManager</serviceId>"
				+ "<SCPDURL>/cm.xml</SCPDURL><controlURL>/cm/control</controlURL><eventSubURL>/cm/event</eventSubURL></service></serviceList></device></root>");
		getService(SERVICE).loadSCPD(scpd.toString());
		setLeaseTime(1800);
	}

	public boolean start() {
		try {
			media = HttpServer.create(new InetSocketAddress(0), 0);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		media.createContext("/", this::serveMedia);
		media.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
		media.start();
		return super.start();
	}

	public boolean stop() {
		streaming = false;
		if (media != null) media.stop(0);
		return super.stop();
	}

	String mediaUrl(String path) {
		return "http://" + HOST + ":" + media.getAddress().getPort() + path;
	}

	public synchronized void log(String line) {
		received.add(line);
		System.out.println("[camera] " + line);
	}

	public synchronized String receivedText() {
		return String.join("\n", received);
	}

	// Answers the control POSTs itself: the app reads nested elements from the SOAP body.
	public void httpRequestRecieved(HTTPRequest req) {
		// Control POSTs to /cm/control are answered here and never reach Device's own handling;
		// every other request is passed to the library.
		if (!req.isPostRequest() || !req.getURI().endsWith("/cm/control")) {
			super.httpRequestRecieved(req);
			return;
		}
		ActionRequest action = new ActionRequest(req);
		String name = action.getActionName();
		ArgumentList args = action.getArgumentList();
		Map<String, String> in = new LinkedHashMap<String, String>();
		for (int n = 0; n < args.size(); n++) {
			Argument a = args.getArgument(n);
			in.put(a.getName(), a.getValue());
		}
		log(name + (in.isEmpty() ? "" : " " + in));
		HTTPResponse res = new HTTPResponse();
		if (refusing) {
			res.setStatusCode(500);
			res.setContentType("text/xml; charset=\"utf-8\"");
			res.setContent("<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><s:Fault>"
					+ "<faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring></s:Fault></s:Body></s:Envelope>");
			req.post(res);
			return;
		}
		res.setStatusCode(200);
		res.setContentType("text/xml; charset=\"utf-8\"");
		res.setHeader("EXT", "");
		res.setContent("<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
				+ " s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:" + name + "Response xmlns:u=\"" + SERVICE + "\">"
				+ answer(name, in) + "</u:" + name + "Response></s:Body></s:Envelope>");
		req.post(res);
	}

	private synchronized String answer(String name, Map<String, String> in) {
		switch (name) {
		case "GetInfomation": {
			StringBuilder sb = new StringBuilder("<GETINFORMATIONRESULT><Resolutions>");
			for (int[] r : resolutions) sb.append("<Resolution><Width>").append(r[0]).append("</Width><Height>").append(r[1]).append("</Height></Resolution>");
			sb.append("</Resolutions><Flash><Mode>OFF</Mode><Mode>AUTO</Mode></Flash><ZoomInfo><DefaultZoom>0</DefaultZoom><MaxZoom>")
				.append(maxZoom).append("</MaxZoom></ZoomInfo><AVAILSHOTS>").append(shotsLeft).append("</AVAILSHOTS><ROTATION>")
				.append(rotation).append("</ROTATION></GETINFORMATIONRESULT><GETIPRESULT>").append(mediaUrl(streamPath)).append("</GETIPRESULT>");
			return sb.toString();
		}
		case "SetResolution":
			resolution = in.get("RESOLUTION");
			return "<AVAILSHOTS>" + shotsLeft + "</AVAILSHOTS>";
		case "ZoomIN":
			zoom = Math.min(zoom + 1, maxZoom - 1);
			return "<CURRENTZOOM>" + zoom + "</CURRENTZOOM>";
		case "ZoomOUT":
			zoom = Math.max(zoom - 1, 0);
			return "<CURRENTZOOM>" + zoom + "</CURRENTZOOM>";
		case "MULTIAF":
			return "<AFSTATUS>" + afStatus + "</AFSTATUS>";
		case "SetLED":
			ledTime = Integer.parseInt(in.get("LEDTIME"));
			return "";
		case "SetFlash":
			flash = in.get("FLASHMODE");
			return "";
		case "Shot":
		case "ShotWithGPS":
			if (shotsLeft > 0) shotsLeft--;
			shots++;
			return "<AFSHOTRESULT>" + mediaUrl("/shot/" + shots + ".jpg") + "</AFSHOTRESULT><AVAILSHOTS>" + shotsLeft + "</AVAILSHOTS>";
		default:
			return "";
		}
	}

	private void serveMedia(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		try {
			if (path.startsWith("/livestream")) {
				ex.sendResponseHeaders(200, 0);
				OutputStream out = ex.getResponseBody();
				byte[] frame = new byte[2048];
				streamClients.incrementAndGet();
				try {
					while (streaming) {
						out.write(frame);
						out.flush();
						Thread.sleep(40);
					}
				} finally {
					streamClients.decrementAndGet();
				}
			} else if (path.startsWith("/shot/")) {
				boolean thumb = path.endsWith("_SM");
				byte[] jpeg = jpeg(thumb ? 640 : 1280, thumb ? 480 : 960);
				ex.getResponseHeaders().set("Content-Type", "image/jpeg");
				ex.sendResponseHeaders(200, jpeg.length);
				ex.getResponseBody().write(jpeg);
			} else {
				ex.sendResponseHeaders(404, -1);
			}
		} catch (Exception e) {
			if (!path.startsWith("/livestream")) e.printStackTrace(); // else the phone hung up
		} finally {
			ex.close();
		}
	}

	static byte[] jpeg(int w, int h) throws IOException {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(0x2E7D32));
		g.fillRect(0, 0, w, h);
		g.setColor(Color.WHITE);
		g.fillRect(w / 8, h / 8, w / 4, h / 4);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "jpg", out);
		return out.toByteArray();
	}

	/** Sends a NOTIFY whose NTS is the rotation type (ssdp:rotationD/L/R/U), as the camera does. */
	public void notifyRotation(String nts) {
		notify(SERVICE, nts);
	}

	/** Sends one NOTIFY for nt, e.g. a byebye for the root device or for the service alone. */
	public void notify(String nt, String nts) {
		SSDPNotifyRequest req = new SSDPNotifyRequest();
		req.setNT(nt);
		req.setNTS(nts);
		req.setUSN(udn + "::" + nt);
		req.setLocation(getLocationURL(HOST));
		req.setLeaseTime(1800);
		SSDPNotifySocket socket = new SSDPNotifySocket(HOST);
		socket.post(req);
		socket.close();
	}
}
