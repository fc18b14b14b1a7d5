package com.gardatro.sdk.d;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.http.conn.util.InetAddressUtils;

public class DeviceInfo {
	/**
	 * Holds the hashed ID; once it is non-empty, every later getDeviceId call returns it without
	 * asking the system again.
	 */
	private static String cachedId;

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getDeviceId(Context ctx) {
		if (!CommonUtil.isEmpty(cachedId)) {
			return cachedId;
		}
		String deviceId = getImei(ctx);
		if (CommonUtil.isEmpty(deviceId)) {
			deviceId = getAndroidId(ctx);
		}
		// If both sources give null, md5 catches the failure and returns null, so the cache stays
		// empty and the next call repeats the lookup.
		cachedId = CommonUtil.md5Upper(deviceId);
		return cachedId;
	}

	/**
	 * With a null name the first enumerated interface is used; otherwise names match
	 * case-insensitively.
	 */
	public static String getMacAddress(String interfaceName) {
		try {
			List<NetworkInterface> interfaceList = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (Iterator<NetworkInterface> iterator = interfaceList.iterator(); iterator.hasNext();) {
				NetworkInterface intf = iterator.next();
				if ((interfaceName != null) && (!intf.getName().equalsIgnoreCase(interfaceName))) {
					continue;
				}
				byte[] mac = intf.getHardwareAddress();
				// An interface with no hardware address ends the search with "" rather than going
				// on to later interfaces.
				if (mac == null) {
					return "";
				}
				StringBuilder buf = new StringBuilder();
				int idx = 0;
				for (int len = mac.length; idx < len; idx++) {
					// Each byte becomes two uppercase hex digits and a colon, so {0x0A, 0xFF}
					// builds "0A:FF:" before the trailing colon is removed.
					buf.append(String.format("%02X:", mac[idx]));
				}
				if (buf.length() > 0) {
					buf.deleteCharAt(buf.length() - 1);
				}
				return buf.toString();
			}
		} catch (Throwable e) {
		}
		return "";
	}

	public static String getIpAddress(boolean useIPv4) {
		try {
			Iterator<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
			while (interfaces.hasNext()) {
				for (InetAddress addr : Collections.list(interfaces.next().getInetAddresses())) {
					if (addr.isLoopbackAddress()) {
						continue;
					}
					String sAddr = addr.getHostAddress().toUpperCase();
					boolean isIPv4 = InetAddressUtils.isIPv4Address(sAddr);
					if (useIPv4) {
						if (isIPv4)
							return sAddr;
						continue;
					}
					if (!isIPv4) {
						// strip the IPv6 zone suffix
						int delim = sAddr.indexOf('%');
						// For example "FE80::1%WLAN0" becomes "FE80::1"; an address with no '%' is
						// returned unchanged.
						return delim < 0 ? sAddr : sAddr.substring(0, delim);
					}
				}
			}
		} catch (Exception e) {
		}
		return "127.0.0.1";
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getAndroidId(Context ctx) {
		// Read through Settings.System; getDeviceId falls back to this when the telephony ID is
		// empty.
		return Settings.System.getString(ctx.getContentResolver(), Settings.System.ANDROID_ID);
	}

	public static String getImei(Context ctx) {
		TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	/**
	 * Returns "" for a null context, a missing or unconnected Wi-Fi network, or missing connection
	 * info; otherwise returns the SSID exactly as WifiInfo reports it.
	 */
	public static String getWifiSsid(Context ctx) {
		String ssid = "";
		if (ctx == null) {
			return ssid;
		}
		ConnectivityManager connManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if ((network == null) || (network.getState() != NetworkInfo.State.CONNECTED)) {
			return ssid;
		}
		WifiManager wifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifiManager.getConnectionInfo();
		if (info == null) {
			return "";
		}
		ssid = info.getSSID();

		return ssid;
	}
}
