/* Stand-in for the Amazon Publisher Services (APS) SDK's ad listener: a type only; the project's helpers take it as an argument. */
package com.amazon.aps.ads.listeners;

public interface ApsAdListener {
}
