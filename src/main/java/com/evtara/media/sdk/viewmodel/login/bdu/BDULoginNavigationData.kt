/*
 * Serializable navigation payload carrying a provider id plus separate success and error URLs.
 */
package com.evtara.media.sdk.viewmodel.login.bdu

import kotlinx.serialization.Serializable

@Serializable
internal data class BDULoginNavigationData(
    val providerId: String,
    val successUrl: String,
    val errorUrl: String
)
