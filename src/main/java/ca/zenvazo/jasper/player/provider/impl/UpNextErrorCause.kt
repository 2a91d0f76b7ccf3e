/*
 * Reasons an up next promise rejects; each message becomes the text of an UpNextError.
 */
package ca.zenvazo.jasper.player.provider.impl

enum class UpNextErrorCause(val message: String) {
    DISABLED("No up next because the feature is disabled"),
    IS_LIVE("No up next because the content is live"),
    /**
     * Used both when a proposal fails without a related fallback and when the next playlist entry
     * cannot be fetched.
     */
    NO_UP_NEXT_PROPOSAL("No up next proposal because CAPI did not return one"),
    NO_RELATED_CONTENT_FALLBACK("No up next because related contents list is empty"),
    NO_UP_NEXT_UNAUTHENTICATED("No up next proposal because CAPI returned authenticated content while unauthenticated"),
    NO_UP_NEXT_OFFLINE_PLAYLIST_ENDED("No up next because offline playlist has ended")
}
