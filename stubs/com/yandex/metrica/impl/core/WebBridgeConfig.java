// Stand-in for AppMetrica's WebBridgeConfig (type only).
package com.yandex.metrica.impl.core;

public class WebBridgeConfig {
}
