/*
 * Builds video deep links as brand code, app, a content type segment and an id, and checks whether
 * a whole link fits the brand prefix, any DeeplinkType segment and a trailing path.
 */
package com.evtara.media.sdk.usecase.deeplink

import com.evtara.media.arcxp.data.usecase.ArcxpDeeplinkSupportUseCase
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.constants.DeeplinkType
import org.koin.core.annotation.Single

@Single
internal class ArcxpDeeplinkSupportUseCaseImpl(private val brand: Brand) : ArcxpDeeplinkSupportUseCase {
    /**
     * Each type becomes an optional group, so types a and b would give ((a)?(b)?).
     */
    private val typesPattern: String = DeeplinkType.entries.joinToString("", "(", ")") { type -> type.toTypePattern() }
    /**
     * Lazy, so the regex is built on the first check.
     */
    private val deeplinkRegex: Lazy<Regex> = lazy { ("${brand.code}://app/$typesPattern/.*").toRegex() }

    override fun createVideoDeeplink(videoId: String): String {
        return "${brand.code}://app/${DeeplinkType.CONTENT}/$videoId"
    }

    override fun isDeeplinkSupported(link: String): Boolean {
        // matches must cover the entire link, not a substring.
        return deeplinkRegex.value.matches(link)
    }

    private fun DeeplinkType.toTypePattern(): String {
        return "($type)?"
    }
}
