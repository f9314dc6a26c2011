/*
 * Holds a request payload in one of three forms: text with a content type, a JSON object
 * serialised to text, or a parameter map. BodyRequest sends toBytes in the request body, and
 * HttpRequest appends toFormString to the URL.
 */
package com.milavia.ad.sdk.internal.api.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import com.elrovik.animalcrushmatch.StringDecryptor;
import org.json.JSONObject;

public class RequestBody2 {

    public final ContentType contentType;

    /**
     * Each constructor sets only one of content and params; toBytes reads only content, and
     * toFormString prefers it.
     */
    public String content;
    public Map<String, Object> params;

    public RequestBody2(String content, ContentType contentType) {
        this.content = content;
        this.contentType = contentType;
    }

    public RequestBody2(Map<String, Object> params) {
        this.contentType = ContentType.FOR_PARAMS;
        // The map is copied, so later changes to the caller's map have no effect here; a null map
        // throws.
        this.params = new HashMap<String, Object>();
        this.params.putAll(params);
    }

    public RequestBody2(JSONObject json) {
        this(json.toString(), ContentType.FOR_JSON_OBJECT);
    }

    public byte[] toBytes() {
        return this.content == null ? null
                : this.content.getBytes(Charset.forName(StringDecryptor.decrypt("","")));
    }

    public String toFormString() {
        if (this.content != null) {
            return this.content;
        } else if (this.params == null) {
            throw new IllegalStateException();
        }

        final StringBuilder sb = new StringBuilder();
        // HashMap order is unspecified, so the parameter order can change; keys are appended as
        // they are while values are URL-encoded, and a null value leaves the bare key, so {a=1,
        // b=null} gives a, joiner, 1, separator, b in some order.
        for (final String key : this.params.keySet()) {
            if (sb.length() > 0) {
                sb.append(StringDecryptor.decrypt("","")); // separator
            }

            sb.append(key);
            final Object val = this.params.get(key);
            if (val != null) {
                sb.append(StringDecryptor.decrypt("","")); // joiner
                try {
                    sb.append(URLEncoder.encode(val.toString(), StringDecryptor.decrypt("","")));
                } catch (final UnsupportedEncodingException e) {
                    // ignored
                }
            }
        }
        return sb.toString();
    }

    public String getContentType() {
        return this.contentType.toString();
    }

}
