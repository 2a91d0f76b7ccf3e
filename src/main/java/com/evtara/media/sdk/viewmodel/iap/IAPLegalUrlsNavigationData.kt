/*
 * Serializable choice between terms and privacy policy pages; each constant encodes by its name.
 */
package com.evtara.media.sdk.viewmodel.iap

import kotlinx.serialization.Serializable

@Serializable
internal enum class IAPLegalUrlsNavigationData {
    TERMS_AND_CONDITIONS,
    PRIVACY_POLICY
}
