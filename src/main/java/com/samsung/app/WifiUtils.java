/*
 * Finds the device's Wi-Fi manager and deletes saved networks whose SSID passes
 * Utils.supportDSCPrefix, formats a packed IPv4 int as dotted text, and runs dhcpcd on eth0,
 * logging its output and exit code.
 */
package com.samsung.app;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class WifiUtils {
	private static final String TAG = "INRY";

	/**
	 * A null context or null network list makes this a no-op, and each removal result is only
	 * logged, never returned.
	 */
	public static void removeCameraConfigration(Context context,
			boolean forceall) {
		Logger.d(TAG, " removeCameraConfigration ");
		if (context != null) {
			WifiManager wifiManagerTemp = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			List<WifiConfiguration> configs = wifiManagerTemp
					.getConfiguredNetworks();
			WifiInfo wifiinfo = wifiManagerTemp.getConnectionInfo();
			if (configs != null) {
				for (WifiConfiguration wc : configs) {
					boolean success = true;
					if (Utils.supportDSCPrefix(wc.SSID)) {
						// The active network is kept so its link stays up; forceall removes it
						// too.
						if (wifiinfo.getNetworkId() != wc.networkId || forceall) {
							
							success = wifiManagerTemp
									.removeNetwork(wc.networkId);
							Logger.d(TAG,
									"remove config>> wc SSID=" + wc.SSID
											+ ", wc.status=" + wc.status
											+ ", wc.networkId=" + wc.networkId
											+ "result=" + success);
						}
					}
				}
			}
		}
	}

	/**
	 * The lowest byte is printed first, so 0x0100A8C0 gives 192.168.0.1.
	 */
	public static String intToIp(int ip) {
		return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF)
				+ "." + ((ip >> 24) & 0xFF);
	}
	
	/**
	 * The method returns false whether or not dhcpcd succeeds or even starts.
	 */
	public static boolean doDhcpCommandLine() {
		String[] dhcpCommandline =  {"/system/bin/dhcpcd", "-d", "-t", "5", "eth0"};
        // Stays -1 in the log if start or reading throws before waitFor.
        int result = -1;
        Process dhcpcd = null;
        byte[] buf = new byte[1024];
		String stdout = "";
		String stderr = "";
		InputStream outReader = null;
		InputStream errReader = null;
		int numRead = 0;
		try {
			// stderr is merged into stdout, so one reader drains both and neither pipe can fill
			dhcpcd = new ProcessBuilder(dhcpCommandline).redirectErrorStream(true).start();
			
			// Consume input and error quietly
			outReader = dhcpcd.getInputStream();
			errReader = dhcpcd.getErrorStream();
			// Stdout is read to its end before stderr is touched, and each read blocks until data
			// or end of stream; the merged stderr stream is empty.
			while ((numRead = outReader.read(buf)) != -1) {
				stdout += new String(buf, 0, numRead);
			}
			while ((numRead = errReader.read(buf)) != -1) {
				stderr += new String(buf, 0, numRead);
			}
			// Both streams are already at end here, so the loops below return -1 at once.
			result = dhcpcd.waitFor();
			
			// Report output from command.
			while ((numRead = outReader.read(buf)) != -1) {
				stdout += new String(buf, 0, numRead);
			}
			while ((numRead = errReader.read(buf)) != -1) {
				stderr += new String(buf, 0, numRead);
			}
			Logger.GG("DHCP command exit code : (" + result + ")" + " ("
					+ dhcpcd.exitValue() + ")");
			Logger.GG("/stdout :");
			Logger.GG(stdout);
			Logger.GG("/stderr :");
			Logger.GG(stderr);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return false;
	}
}
