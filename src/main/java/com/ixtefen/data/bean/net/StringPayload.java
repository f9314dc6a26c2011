/*
 * Wraps one string and writes it as a single-entry JSON object whose key comes from
 * StringDecryptor.decrypt.
 */
package com.ixtefen.data.bean.net;

import org.json.JSONException;
import org.json.JSONObject;

import galmenex.SerializableBase;
import com.elrovik.animalcrushmatch.StringDecryptor;

public class StringPayload extends SerializableBase {
	public String value;

	public String toJson() {
		JSONObject json = new JSONObject();
		// In org.json, putting a null value removes the key instead of failing, so a null value
		// yields an empty object.
		try {
			json.put(StringDecryptor.decrypt("", ""), value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	public void setValue(String value) {
		this.value = value;
	}
}
