/* Stand-in for the FairBid SDK's placement lookup: gives the placement for an id (callers read it
 * as a plain (Int) -> Placement function). */
package com.fyber.fairbid.internal

import com.fyber.fairbid.sdk.placements.Placement

interface PlacementRetriever : (Int) -> Placement
