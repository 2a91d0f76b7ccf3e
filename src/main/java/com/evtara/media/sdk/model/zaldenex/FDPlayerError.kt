package com.evtara.media.sdk.model.zaldenex

/**
 * Class that contains exception message and exception internal code, that Nagra library throw
 *
 * @property code internal code that describe error
 * @property message describe the error, that happens while player work with stream
 */
data class FDPlayerError(
    val code: Int,
    override val message: String
) : Error(message) {

    /**
     * Joins a fixed prefix and the numeric code with a dot, so FD_ERROR_CODE_OPEN_STREAM_FAIL
     * gives "4D.1001".
     */
    fun makeCode(): String {
        val codes = arrayListOf<String>().apply {
            add("4D")
            add(code.toString())
        }
        return codes.joinToString(".")
    }

    companion object {
        /**
         * The values are distinct, so each failure yields its own makeCode string.
         */
        const val FD_ERROR_CODE_OPEN_STREAM_FAIL = 1001
        const val FD_ERROR_CODE_OPEN_REST_FAIL = 1002
        const val FD_NAGRA_INITIALIZER_FAIL = 1003
        const val FD_NAGRA_CREATE_PAK_FAIL = 1004
        const val FD_NAGRA_INIT_PAK_FAIL = 1005
        const val FD_NAGRA_PAK_STATUS_ERROR = 1006
    }
}
