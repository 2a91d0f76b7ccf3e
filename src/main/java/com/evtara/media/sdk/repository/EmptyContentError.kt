/*
 * Error type whose makeCode joins its parts into "CAPI.ContentPackage.Empty".
 */
package com.evtara.media.sdk.repository

class EmptyContentError : Error() {
    fun makeCode(): String = listOf("CAPI", "ContentPackage", "Empty").joinToString(".")
}
