/*
 * Describes player and SDK failures as a numeric code, a readable message and a VidiErrorType
 * category. The companion holds ready-made instances for fixed failures and factory functions for
 * those that carry a caller-supplied code, message or content id. A code of -1.0 marks errors
 * without a specific code, and several entries share the PLAYER_ERROR type and differ only by
 * message.
 */
package ca.zenvazo.lib.vidi.video

/**
 * No equals is defined, so two errors are equal only when they are the same instance; the
 * companion vals are shared singletons, while each factory call builds a new object.
 */
class VidiError(val code: Double = -1.0,
                val message: String,
                val type: VidiErrorType) {

    companion object {
        val BRAND_CONFIG_LOAD_FAILURE = VidiError(-1.0, "Brand configuration failed", VidiErrorType.BRAND_CONFIG_LOAD_FAILURE)
        val AUTHENTICATION_ERROR = VidiError(401.0, "Authentication Error", VidiErrorType.AUTHENTICATION_ERROR)
        val ERROR_BEHIND_LIVE_WINDOW = VidiError(-1.0, "Player error: Live playback behind available media window", VidiErrorType.PLAYER_ERROR)
        val ERROR_DRM_SESSION = VidiError(-1.0, "Player error: DRM", VidiErrorType.PLAYER_ERROR)
        val ERROR_GENERIC = VidiError(-1.0, "Unknown error", VidiErrorType.ERROR_GENERIC)
        /**
         * Same message as ERROR_GENERIC but typed as a player error.
         */
        val ERROR_PLAYER_GENERIC = VidiError(-1.0, "Unknown error", VidiErrorType.PLAYER_ERROR)
        val ERROR_NETWORK = VidiError(500.56, "Network error", VidiErrorType.PLAYER_ERROR)
        fun ERROR_UNSUPPORTED_DRM(code: Double): VidiError = VidiError(code, "Unsupported DRM", VidiErrorType.PLAYER_ERROR)
        val NO_VIEW_ATTACHED_ERROR = VidiError(-1.0, "No view attached to player", VidiErrorType.IMPLEMENTATION_ERROR)
        val ROOTED_DEVICE_ERROR = VidiError(-1.0, "Device is rooted", VidiErrorType.ROOTED_DEVICE_ERROR)
        val NO_VALID_CONTEXT_ERROR = VidiError(-1.0, "Invalid context passed for fullscreen activity", VidiErrorType.NO_VALID_CONTEXT_ERROR)
        /**
         * Falls back to "Axis Error" when the message is null.
         */
        fun CAPI_ERROR(code: Double, message: String?): VidiError = VidiError(code, message ?: "Axis Error", VidiErrorType.CAPI_ERROR)
        val OFFLINE_PLAYBACK_DESTROYED = VidiError(-1.0, "Activity was destroyed by the system while offline playback was on", VidiErrorType.OFFLINE_PLAYBACK_NOT_RESUMABLE)
        /**
         * The rejected id is appended to the message text.
         */
        fun INVALID_CONTENT_ERROR(contentId: Int) = VidiError(
                -1.0,
                "Invalid content. Content id should not be lower than 0. $contentId",
                VidiErrorType.IMPLEMENTATION_ERROR)
    }
}
