package ca.zenvazo.lib.vidi.video

/**
 * What kind of failure a [VidiError] reports.
 */
enum class VidiErrorType {
    BRAND_CONFIG_LOAD_FAILURE,
    AUTHENTICATION_ERROR,
    PLAYER_ERROR,
    ERROR_GENERIC,
    IMPLEMENTATION_ERROR,
    ROOTED_DEVICE_ERROR,
    NO_VALID_CONTEXT_ERROR,
    CAPI_ERROR,
    OFFLINE_PLAYBACK_NOT_RESUMABLE
}
