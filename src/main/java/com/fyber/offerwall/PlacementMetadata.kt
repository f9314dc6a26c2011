/*
 * Describes one placement slot of a network instance, with extra data attached.
 */
package com.fyber.offerwall

import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.sdk.placements.Placement

class PlacementMetadata(
    val networkName: String,
    val instanceId: String,
    val type: Constants.AdType,
    val placement: Placement,
    val adUnit: AdUnit,
    val index: Int,
    val data: Map<String, Any>
) {

    /**
     * Equality compares network, instance, type, placement, ad unit and index but not data, so two
     * entries that differ only in data are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that: PlacementMetadata = (other as PlacementMetadata)
        if (networkName != that.networkName) return false
        if (instanceId != that.instanceId) return false
        // type is compared by reference rather than with equals.
        if (type !== that.type) return false
        if (placement != that.placement) return false
        if (adUnit != that.adUnit) return false
        return index == that.index
    }

    /**
     * Built from the same fields as equals and leaving data out, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result: Int = instanceId.hashCode()
        result = 31 * result + networkName.hashCode()
        result = 31 * result + instanceId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + placement.hashCode()
        result = 31 * result + adUnit.hashCode()
        result = 31 * result + index
        return result
    }

    /**
     * The index is printed under the label id.
     */
    override fun toString(): String {
        return ("TPNPlacementMetadata{"
                + "networkName=" + networkName
                + ", instanceId='" + instanceId + '\''
                + ", type=" + type
                + ", placement=" + placement
                + ", adUnit=" + adUnit
                + ", id=" + index
                + ", data=" + data
                + '}')
    }
}
