/*
 * Downloads the url inherited from BaseExecutor with a GET into the file named by setFilePath: the
 * body goes to "<name>.tmp" first and is renamed when it is complete. The NetRequest it returns
 * carries the finished file as its cache file.
 */
package app.net.request;

import android.text.TextUtils;

import app.http.core.Headers;
import app.http.core.HttpClientConfig;
import app.http.core.HttpRequest;
import app.http.core.HttpResponse;
import app.http.core.ResponseBody2;
import app.net.NetRequest;
import app.net.util.NetLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class CallHelper extends BaseExecutor {

    public File file;

    public CallHelper(HttpClientConfig httpClient) {
        super(httpClient);
    }

    public void setFilePath(String dir, String name) {
        if (TextUtils.isEmpty(dir) || TextUtils.isEmpty(name)) {
            file = null;
            return;
        }
        file = new File(dir, name);
    }

    /**
     * Returns null when the url or target file is missing or the call gives no response.
     */
    public NetRequest execute() {
        if (TextUtils.isEmpty(url) || file == null) {
            NetLog.info("CallHelper", "execute: url or file is empty");
            return null;
        }
        try {
            HttpRequest.Builder builder = new HttpRequest.Builder();
            builder.url(url);
            applyHeaders(builder);
            builder.tag(getRequestId());
            HttpResponse response = httpClient.newCall(builder.get().build()).execute();
            if (response == null) {
                return null;
            }
            Map<String, String> headers = new HashMap<>();
            Headers responseHeaders = response.headers();
            if (responseHeaders != null) {
                for (int i = 0; i < responseHeaders.size(); i++) {
                    headers.put(responseHeaders.name(i), responseHeaders.value(i));
                }
            }
            NetRequest result = new NetRequest(response.isSuccessful(), response.code(), response.message(), headers, "",
                    response.receivedResponseAtMillis(), response.sentRequestAtMillis());
            ResponseBody2 body = response.body();
            if (response.isSuccessful() && body != null) {
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                File tmp = new File(file.getParentFile(), file.getName() + ".tmp");
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                if (file.exists()) {
                    file.delete();
                }
                if (tmp.renameTo(file)) {
                    result.setCacheFile(file);
                }
            } else if (body != null) {
                body.close();
            }
            return result;
        } catch (Throwable e) {
            NetLog.info("CallHelper", "execute: " + e);
            return new NetRequest(false, 5001, e.getMessage(), null, "", 1, 1);
        }
    }
}
