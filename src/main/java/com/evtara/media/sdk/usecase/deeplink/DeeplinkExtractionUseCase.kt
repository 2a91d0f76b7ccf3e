/*
 * Contract for reading the DeeplinkType a deep link names, or null.
 */
package com.evtara.media.sdk.usecase.deeplink

import com.evtara.media.sdk.constants.DeeplinkType

interface DeeplinkExtractionUseCase {
    fun extractDeeplinkType(deepLink: String): DeeplinkType?
}
