/* Stand-in for InMobi: the metadata of a loaded or shown ad (none is ever loaded here). */
package com.inmobi.ads;

public final class AdMetaInfo {
}
