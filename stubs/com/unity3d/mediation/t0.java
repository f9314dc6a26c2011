// Stand-in for Unity Mediation's obfuscated service-host URL manager: base URL per host kind.
package com.unity3d.mediation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class t0 implements ServiceHostUrlManager {
    public final Map<c0.a, String> a = new ConcurrentHashMap<>();
}
