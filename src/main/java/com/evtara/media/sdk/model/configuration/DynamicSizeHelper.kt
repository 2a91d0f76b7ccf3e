/*
 * Fills the {dynamicSize} token in a URL with width and height query parameters, or strips it when
 * no usable size is given.
 */
package com.evtara.media.sdk.model.configuration

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object DynamicSizeHelper {
    fun getUrl(
        url: String,
        intendedWidth: Int? = null,
        intendedHeight: Int? = null
    ): String {
        val dynamicSizeTokenString = "{dynamicSize}"
        val isDynamicSizeString = url.contains(dynamicSizeTokenString)
        // A URL without the token, or a call with neither dimension, is returned unchanged.
        return if (!isDynamicSizeString || (intendedWidth == null && intendedHeight == null)) {
            url
        } else if ((intendedWidth ?: 0) <= 0 && (intendedHeight ?: 0) <= 0) {
            url.replace(dynamicSizeTokenString, "").run {
                if (this.endsWith("&")) this.substring(0, this.length - 1) else this
            }
        } else {
            // A single null dimension is left out, for example "width=300".
            url.replace(dynamicSizeTokenString, listOfNotNull(intendedWidth?.let { "width=$it" }, intendedHeight?.let { "height=$it" }).joinToString("&"))
        }
    }
}
