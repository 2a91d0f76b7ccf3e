/*
 * Contract for mapping a URL to a deep link through regex-to-template patterns.
 */
package com.evtara.media.sdk.usecase.deeplink

interface DeeplinkUseCase {
    fun matchDeeplinkFromPattern(patterns: Map<String, String>, url: String): String?
}
