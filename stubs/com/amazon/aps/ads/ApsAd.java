/* Stand-in for the Amazon Publisher Services (APS) SDK's ad object: a type only; this stand-in never creates one (no fill). */
package com.amazon.aps.ads;

public class ApsAd {
}
