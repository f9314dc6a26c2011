package config;

import java.util.Map;

import com.ixtefen.app.outside.SdkCore;

import http.HttpHeaders;
import http.HttpParams;
import mellevia.BaseRequest;

/** Adds SdkCore's common headers (SdkCore.addHeader) to every request. */
public class RequestFactory implements RequestInterceptor {

    @Override
    public void interceptArguments(BaseRequest<?> request, HttpParams params, HttpHeaders headers) {
        SdkCore core = SdkCore.getInstance();
        Map<String, String> common = core.getHeaders();
        if (common != null) {
            for (Map.Entry<String, String> entry : common.entrySet()) {
                headers.put(entry.getKey(), entry.getValue());
            }
        }
    }
}
