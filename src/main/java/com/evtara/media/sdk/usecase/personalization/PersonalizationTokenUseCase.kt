/*
 * Exposes the personalization token as a reactive-streams Publisher of strings.
 */
package com.evtara.media.sdk.usecase.personalization

import org.reactivestreams.Publisher

interface PersonalizationTokenUseCase {
    fun getToken(): Publisher<String>
}
