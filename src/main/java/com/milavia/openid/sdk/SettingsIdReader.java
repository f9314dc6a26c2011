/*
 * Reads the identifier from Settings.Secure and caches it in a static field. When OAID use is
 * enabled, a missing value is cached as empty, so later calls stop querying; when it is disabled,
 * null stays uncached and the next call queries again.
 */
package com.milavia.openid.sdk;

import android.content.Context;

import com.elrovik.animalcrushmatch.StringDecryptor;

public class SettingsIdReader {
	public static String cachedOaid = null;


	public static String read(Context context){

		if(cachedOaid!=null){
			return cachedOaid;
		}


		try{

			if(context!=null){
				cachedOaid = android.provider.Settings.Secure.getString(context.getContentResolver(), StringDecryptor.decrypt("",""));

			}

		}catch(Exception e){
			e.printStackTrace();
		}
        boolean oaidEnabled = OaidManager.isOaidEnabled();

        if (oaidEnabled && (cachedOaid== null)) {
			cachedOaid = "";
        }
        return cachedOaid;
	}



}
