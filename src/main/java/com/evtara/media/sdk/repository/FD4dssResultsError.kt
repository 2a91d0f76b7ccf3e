/*
 * Error type whose makeCode joins its two parts into "4DSS.Results".
 */
package com.evtara.media.sdk.repository

class FD4dssResultsError : Error() {
    fun makeCode(): String = listOf("4DSS", "Results").joinToString(".")
}
