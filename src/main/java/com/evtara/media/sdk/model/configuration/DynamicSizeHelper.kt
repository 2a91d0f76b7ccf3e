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
        // With no token or no dimensions, the URL is returned unchanged.
        return if (!isDynamicSizeString || (intendedWidth == null && intendedHeight == null)) {
            url
        } else if ((intendedWidth ?: 0) <= 0 && (intendedHeight ?: 0) <= 0) {
            url.replace(dynamicSizeTokenString, "").run {
                if (this.endsWith("&")) this.substring(0, this.length - 1) else this
            }
        } else {
            // A single null dimension is written as "null", for example "width=300&height=null".
            url.replace(dynamicSizeTokenString, "width=$intendedWidth&height=$intendedHeight")
        }
    }
}
