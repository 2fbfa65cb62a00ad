/*
 * Reads app and device details from Android services and derives identifiers from them. getGuid
 * hashes the Wi-Fi MAC address and the telephony device id with MD5 once, then caches the result
 * in the private phoneInfo preferences. getUuid hashes that guid with the current time once and
 * caches it the same way, so both stay fixed until the app's data is cleared. md5 produces
 * lowercase hex and is shared by getGuid, getUuid and getUniqueToken.
 */
package com.vallarex.framework.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.Random;

public class DeviceInfo {

	/**
	 * 取得 metadata
	 * 
	 * @param context
	 * @param name
	 *            变量名
	 * @return
	 */
	public static Object getMetaData(Context context, String name) {
		ApplicationInfo appInfo;
		// Starts as an empty string, so a failed package lookup returns "" rather than null. A
		// name absent from the metadata bundle returns null from Bundle.get.
		Object obj = "";
		try {
			appInfo = context	
					.getPackageManager().getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			obj = appInfo.metaData.get(name);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return obj;
	}
	/**
	 * 取得唯一标示ID
	 * 
	 * @return
	 */
	public static String generateId() {
		// Millisecond time followed by five random digits; for example, a time of 12345 and digits
		// 48213 give 1234548213.
		long time = new Date().getTime();
		String part1 = String.valueOf(time);
		String part2 = randomDigits(5);
		return part1 + part2;
	}

	private static String randomDigits(int length) {
		Random random = new Random();
		String digits = "";
		while (true) {
			digits += Character
					.toString((char) (Math.abs(random.nextInt()) % 10 + 48));
			// Checked after appending, so at least one digit is produced even when length is 0 or
			// less.
			if (digits.length() >= length) {
				break;
			}
		}
		return digits;
	}

	/**
	 * 取得版本号
	 * 
	 * @return
	 */
	public static String getVersionCode(Context context) {
		String verCode = "";
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			// Returns versionCode as text, and any lookup failure returns "1.0" instead.
			verCode = "" + pi.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
			verCode = "1.0";
		}
		return verCode;
	}

	/**
	 * 计算md5
	 * 
	 * @param plainText
	 *            计算串
	 * @return 返回md5
	 */
	public static String md5(String plainText) {
		String result = "";
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so non-ASCII input is hashed in that
			// encoding.
			md.update(plainText.getBytes());
			byte b[] = md.digest();
			int i;
			StringBuffer buf = new StringBuffer();
			for (int offset = 0; offset < b.length; offset++) {
				i = b[offset];
				// Converts each signed byte to 0..255 and pads values below 16 with a leading
				// zero, so every byte gives two hex characters. For example, byte -1 becomes 255
				// ("ff") and 10 becomes "0a", giving a 32-character result.
				if (i < 0)
					i += 256;
				if (i < 16)
					buf.append("0");
				buf.append(Integer.toHexString(i));
			}
			result = buf.toString();
		} catch (NoSuchAlgorithmException e) {

		}
		// Empty when the MD5 algorithm is unavailable.
		return result;
	}

	/**
	 * 取得版本名
	 * 
	 * @return
	 */
	public static String getVersionName(Context context) {
		String versionName = "";
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			// Falls back to "1.0" on any failure.
			versionName = pi.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			versionName = "1.0";
		}
		return versionName;
	}

	/**
	 * 取得SIM卡唯一序列号
	 * 
	 * @param context
	 * @return
	 */
	public static String[] getSimInfo(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Index 0 is the subscriber id and index 1 the device id; getGuid and buildBaseInfo rely
		// on this order.
		String[] simInfo = new String[] { telephonyManager.getSubscriberId(),
				telephonyManager.getDeviceId() };
		return simInfo;
	}
	
	/**
	 * mac地址
	 * 
	 * @param context
	 * @return
	 */
	public static String getMacAddress(Context context) {
		// MAC地址
		WifiManager wifi = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}
	
	/**
	 * 取得设备唯一识别码
	 * 
	 * @return
	 */
	public static String getUniqueToken(Context context) {
		// Includes the time and random digits, so each call gives a different hash, and unlike
		// getGuid nothing is stored.
		String unique = new Date().getTime() + "&" + randomDigits(5) + "&"
				+ DeviceInfo.getGuid(context);
		return md5(unique);
	}
	/**
	 * 取得guid,唯一码
	 * 
	 * @param context
	 * @return
	 */
	public static String getGuid(Context context) {
		String guid = null;
		SharedPreferences guidPreference = context.getSharedPreferences(
				"phoneInfo", Context.MODE_PRIVATE);
		guid = guidPreference.getString("guid", null);
		// Computed only when nothing is stored yet. Later calls return the stored value even if
		// the MAC address or device id changes.
		if (guid == null) {
			// Hashes the text mac&deviceId&& built from the two values.
			guid = DeviceInfo.md5(DeviceInfo.getMacAddress(context) + "&"
					+ DeviceInfo.getSimInfo(context)[1] + "&&");
			// 持久化
			SharedPreferences.Editor editor = guidPreference.edit();
			editor.putString("guid", guid);
			editor.commit();
		}
		return guid;
	}
	
	/**
	 * 安卓ID
	 * 
	 * @param context
	 * @return
	 */
	public static String getAndroidId(Context context) {
		// Appending an empty string turns a null setting into the text "null".
		return Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID) + "";
	}
	
	/**
	 * 取得uuid
	 * 
	 * @param context
	 * @return
	 */
	public static String getUuid(Context context) {
		String uuid = null;
		SharedPreferences uuidPreference = context.getSharedPreferences(
				"phoneInfo", Context.MODE_PRIVATE);
		uuid = uuidPreference.getString("uuid", null);
		if (uuid == null) {
			// Calls getGuid, so a guid is created and stored first if needed. The time part makes
			// the result differ between installs, but it too stays fixed once stored.
			uuid = DeviceInfo.md5(DeviceInfo.getGuid(context) + "&"
					+ new Date().getTime());
			// 持久化
			SharedPreferences.Editor editor = uuidPreference.edit();
			editor.putString("uuid", uuid);
			editor.commit();
		}
		return uuid;
	}
}
