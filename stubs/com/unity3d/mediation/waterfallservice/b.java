// Stand-in for Unity Mediation's obfuscated adapter factory of a waterfall (type only).
package com.unity3d.mediation.waterfallservice;

public interface b<T> {
}
