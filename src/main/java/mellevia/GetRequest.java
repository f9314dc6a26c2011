/*
 * Specializes UrlRequest with the method name GET; all other behaviour is inherited unchanged.
 */
package mellevia;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import http.HttpMethod;

public final class GetRequest extends UrlRequest<GetRequest> {

    public GetRequest(LifecycleOwner owner) {
        super(owner);
    }

    @NonNull
    @Override
    public String getMethod() {
        return HttpMethod.GET.toString();
    }
}
