/*
 * Picks an identifier provider from the device brand and reads an identifier through
 * OpenIdManager's static state. createProvider compares Build.BRAND without case against fixed
 * groups, each mapped to one provider class, and checks Build.MANUFACTURER once only when no brand
 * group matches.
 */
package com.milavia.openid.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.elrovik.animalcrushmatch.StringDecryptor;

public class OaidHelper {

	public static boolean initDone = false;
	public static boolean fetchEnabled = false;
	public static boolean supportChecked = false;

	public static String loadOaid(Context context) {
		OpenIdManager manager = OpenIdManager.getInstance(context);
		String oaid = null;
		if (OpenIdManager.supported) {
			oaid = OpenIdManager.cachedId;
			// When nothing is cached, sendCommand(0, null) is issued and cachedId is read again,
			// so the return value depends on whether that command filled the cache before it
			// returned.
			if (oaid == null) {
				manager.sendCommand(0, null);
				// 首次查询时注册内容观察者
				if (OpenIdManager.observer == null) {
					Context appContext = OpenIdManager.appContext;
					OpenIdManager.observer = new OpenIdObserver(OpenIdManager.handler, 0, null);
					appContext.getContentResolver().registerContentObserver(Uri.parse(StringDecryptor.decrypt("", "")), true, OpenIdManager.observer);
				}
				oaid = OpenIdManager.cachedId;
			}
		}
		return oaid;
	}

	// 获取设备的信息，判断厂商，找到对应方案
	public static OaidProvider createProvider() {

		String brand = Build.BRAND;
		if( OaidManager.isDebugEnabled()){
			String msg = StringDecryptor.decrypt("","")+brand;
			Log.e(StringDecryptor.decrypt("",""),msg);
		}

		// A null return leads OaidRetryTask to report the device as unsupported with a null id.
		if (TextUtils.isEmpty(brand)) {
			return null;
		}
		if (brand.equalsIgnoreCase(StringDecryptor.decrypt("",""))
				|| brand.equalsIgnoreCase(StringDecryptor.decrypt("",""))
				|| brand.equalsIgnoreCase(StringDecryptor.decrypt("",""))) {
			return new ServiceOaidProvider();

		} else if (brand.equalsIgnoreCase(StringDecryptor.decrypt("",""))
				|| brand.equalsIgnoreCase(StringDecryptor.decrypt("",""))
				|| brand.equalsIgnoreCase(StringDecryptor.decrypt("",""))
				|| brand.equalsIgnoreCase(StringDecryptor.decrypt("",""))) {
			return new ReflectOpenIdProvider();

		} else if (brand.equalsIgnoreCase(StringDecryptor.decrypt("",""))) {
			return new LocalOpenIdProvider();

		} else if (brand.equalsIgnoreCase(StringDecryptor.decrypt("",""))
				|| brand.equalsIgnoreCase(StringDecryptor.decrypt("",""))) {
			return new OpenIdFetcher();

		} else if (brand.equalsIgnoreCase(StringDecryptor.decrypt("",""))
				|| brand.equalsIgnoreCase(StringDecryptor.decrypt("",""))) {
			return new OpenIdBinder();

		} else {
			// Returning null here also means unsupported.
			String manufacturer = Build.MANUFACTURER;
			if (manufacturer.equalsIgnoreCase(StringDecryptor.decrypt("",""))) {
				return new IpcOpenIdProvider();
			}
		}
		return null;
	}

}
