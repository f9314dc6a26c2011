// Stand-in for DivKit's CookieStorage: the cookie store a beacon may carry (type only).
package com.yandex.android.net;

public interface CookieStorage {
}
