/*
 * Turns a JSONObject, or a map wrapped in one, into a JSON request body. The text goes through
 * HttpUtils.prepareJson and is kept next to its bytes, so toString shows exactly what writeTo
 * sends.
 */
package app.upload;

import androidx.annotation.NonNull;

import http.ContentType;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

import org.json.JSONObject;

import util.HttpUtils;

public class JsonRequestBody extends RequestBody {
    public final byte[] bytes;
    public final String json;

    public JsonRequestBody(JSONObject json) {
        this.json = HttpUtils.prepareJson(json.toString());
        // getBytes uses the platform default charset. Encoding once here means contentLength and
        // writeTo always agree on the byte count.
        this.bytes = this.json.getBytes();
    }

    public JsonRequestBody(Map<?, ?> bodyParams) {
        this(new JSONObject(bodyParams));
    }

    @Override
    public long contentLength() {
        return (long) this.bytes.length;
    }

    @Override
    public MediaType contentType() {
        return ContentType.JSON;
    }

    @Override
    @NonNull
    public String toString() {
        return this.json;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        byte[] bArr = this.bytes;
        sink.write(bArr, 0, bArr.length);
    }
}
