/*
 * Names the two legal documents that the legal web page can display.
 */
package com.evtara.media.sdk.viewmodel.iap.legal

import kotlinx.serialization.Serializable

@Serializable
enum class IAPLegalUrlsNavigationData {
    TERMS_AND_CONDITIONS,
    PRIVACY_POLICY
}
