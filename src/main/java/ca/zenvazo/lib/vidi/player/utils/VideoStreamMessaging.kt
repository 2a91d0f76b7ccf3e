package ca.zenvazo.lib.vidi.player.utils

/**
 * Maps error codes to user-facing messages looked up in messageHash, which is keyed by ERM code
 * and then by brand-config language. With the default empty map, every lookup misses and
 * getMessage returns its hard-coded fallback.
 */
class VideoStreamMessaging(
    private val messageHash: Map<String, Map<String, String>> = emptyMap()
) {
    companion object {
        // error codes handled by ERM in Android
        private val errorCodeErmMap: Map<Double, String> = mapOf(
            ERROR_CODE_GENERIC to "ERM-nn",
            ERROR_CODE_WIDEVINE_DRM_UNSUPPORTED to "ERM-60",
            ERROR_CODE_UNAUTHORIZED to "ERM-56",
            ERROR_CODE_TV_SUBSCRIPTION_REQUIRED to "ERM-56",
            ERROR_CODE_CONCURRENCY to "ERM-41",
            ERROR_CODE_PROXY_DETECTED to "ERM-42",
            ERROR_CODE_PARENTAL_CONTROLS to "ERM-57",
            ERROR_CODE_LIVE_CONTENT_UNAVAILABLE to "ERM-58",
            ERROR_CODE_AUTH_REQUIRED to "ERM-64",
            ERROR_CODE_ROOTED_DEVICE to "ERM-49",
            ERROR_CODE_LOCATION_ACCESS_DENIED to "ERM-01",
            ERROR_CODE_WIFI_ONLY_STREAMING to "ERM-20",
            ERROR_CODE_NO_INTERNET_CONNECTION to "ERM-26",
            ERROR_CODE_NOT_CONNECTED_TO_WIFI to "ERM-51",
            ERROR_CODE_WIFI_LOST to "ERM-19",
            ERROR_CODE_CONTENT_NOT_PLAYABLE_ON_DEVICE to "ERM-59",
            ERROR_CODE_DOWNLOADED_CONTENT_EXPIRED to "ERM-63",
            ERROR_CODE_UNKNOWN_DRM to "ERM-61"
        )
        /**
         * These are compile-time constants, so the map above can use them even though they are
         * declared after it.
         */
        const val ERROR_CODE_GENERIC: Double = 500.54
        const val ERROR_CODE_WIDEVINE_DRM_UNSUPPORTED: Double = 500.58
        const val ERROR_CODE_UNAUTHORIZED: Double = 500.6
        private const val ERROR_CODE_TV_SUBSCRIPTION_REQUIRED: Double = 403.71
        private const val ERROR_CODE_CONCURRENCY: Double = 403.73
        private const val ERROR_CODE_PROXY_DETECTED: Double = 403.75
        private const val ERROR_CODE_PARENTAL_CONTROLS: Double = 403.76
        private const val ERROR_CODE_LIVE_CONTENT_UNAVAILABLE: Double = 403.74
        private const val ERROR_CODE_AUTH_REQUIRED: Double = 401.0
        const val ERROR_CODE_ROOTED_DEVICE: Double = 500.53
        private const val ERROR_CODE_LOCATION_ACCESS_DENIED: Double = 403.72
        const val ERROR_CODE_WIFI_ONLY_STREAMING: Double = 500.55
        const val ERROR_CODE_NO_INTERNET_CONNECTION: Double = 500.56
        const val ERROR_CODE_NOT_CONNECTED_TO_WIFI: Double = 500.64
        const val ERROR_CODE_WIFI_LOST: Double = 500.57
        const val ERROR_CODE_CONTENT_NOT_PLAYABLE_ON_DEVICE: Double = 3.0
        const val ERROR_CODE_DOWNLOADED_CONTENT_EXPIRED: Double = 500.63
        const val ERROR_CODE_UNKNOWN_DRM: Double = 500.59

        /**
         * True for any code that is not a key of the map. ERROR_CODE_GENERIC is itself a key, so
         * it returns false.
         */
        @JvmStatic
        fun isGenericErrorCode(code: Double): Boolean =
            errorCodeErmMap[code] == null
    }

    /**
     * Get a Message associated to an error code.
     *
     * @param errorCode An error code, which may be previously defined or not, and for which a message is to be shown
     * @param language The given language of choice
     * @param errorMessage An error message (if the error code is not known)
     *
     * @return A String containing a message (can be multilingual)
     */
    fun getMessage(
        errorCode: Double,
        language: Language?,
        errorMessage: String? = null
    ): String {
        val language = language ?: Language.EN

        // Key of the catch-all message, used when nothing more specific is found.
        val erm = "ERM-nn"

        var message = errorMessage

        // get message based on error code
        errorCodeErmMap[errorCode]?.let { ermCode ->
            getErrorMessage(ermCode, language)?.let {
                message = it
            }
        }

        // Fallback order: mapped message, then errorMessage, then the ERM-nn entry, then the fixed
        // English text.
        if (message == null) {
            message = getErrorMessage(erm, language)
        }

        return message ?: "Something went wrong!"
    }

    private fun getErrorMessage(
        ermCode: String,
        language: Language
    ): String? =
        messageHash[ermCode]?.get(language.toBrandConfigLanguage())
}
