package config;

import java.io.IOException;
import java.lang.reflect.Type;

import com.ixtefen.app.listener.CallListener;
import com.ixtefen.app.net.exception.HttpStatusException;
import com.ixtefen.app.net.exception.ResultException;

import mellevia.BaseRequest;
import okhttp3.Response;

/** Turns responses into beans, keeps and reads the cache, and names the errors. */
public interface DataService {
    Object convert(BaseRequest<?> request, Response response, Type type)
            throws HttpStatusException, ResultException, IOException;

    boolean saveCache(BaseRequest<?> request, Response response, Object result);

    Object loadCache(BaseRequest<?> request, Type type, long cacheTime);

    Exception mapException(BaseRequest<?> request, Exception e);

    Type getResponseType(CallListener<?> listener);
}
