/*
 * Error type whose makeCode returns "4D-CMS-V4.Results", with the hyphens kept inside the first
 * segment.
 */
package com.evtara.media.sdk.repository

class FDCmsResultsError : Error() {
    fun makeCode(): String = listOf("4D-CMS-V4", "Results").joinToString(".")
}
