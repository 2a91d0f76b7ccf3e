/*
 * Gives code outside Koin components a way to look up the consent and notifier services from the
 * running Koin context.
 */
package com.evtara.media.onetrust.bootstrap

import com.evtara.media.onetrust.ConsentService
import com.evtara.media.onetrust.OneTrustNotifierService
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class OneTrustIOSKoin : KoinComponent {
    fun consentService(): ConsentService = get()
    fun oneTrustNotifierService(): OneTrustNotifierService = get()
}
