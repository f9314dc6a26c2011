/* Stand-in for Meta Audience Network: an ad. */
package com.facebook.ads;

public interface Ad {
}
