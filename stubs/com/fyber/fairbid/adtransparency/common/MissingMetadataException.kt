/* Stand-in for the FairBid SDK ad-transparency metadata: why no metadata could be given for an ad. */
package com.fyber.fairbid.adtransparency.common

class MissingMetadataException(val reason: MissingMetadataReason) : Exception(reason.name) {

    enum class MissingMetadataReason {
        METADATA_READ_TIMEOUT,
        METADATA_PARSING_ERROR,
        UNKNOWN
    }

    companion object {
        @JvmField
        val metadataReadTimeoutException = MissingMetadataException(MissingMetadataReason.METADATA_READ_TIMEOUT)

        @JvmField
        val metadataParsingException = MissingMetadataException(MissingMetadataReason.METADATA_PARSING_ERROR)

        @JvmField
        val unknownException = MissingMetadataException(MissingMetadataReason.UNKNOWN)
    }
}
