package ca.zenvazo.jasper.viewmodels.player.watchnext

enum class WatchNextErrorCause(val message: String) {
    DISABLED("No watch next because the feature is disabled"),
    CONTENT_TYPE_NOT_SUPPORTED("No watch next because the content type is not supported"),
    IS_LIVE("No watch next for live content"),
    BRAND_NOT_SUPPORTED("No watch next because the brand is not supported"),
    EMPTY_LIST("No watch next because the recommendations list is empty")
}
