package com.evtara.media.onetrust

/**
 * Generic OneTrust entity.
 */
public sealed interface OneTrustEntity {
    /**
     * Compared verbatim with the strings passed to the notify calls.
     */
    public val key: String
}
