/*
 * Serializable portal navigation payload, where absent options fall back to the default list.
 */
package com.evtara.media.um.dtc.login.portal

import kotlinx.serialization.Serializable

@Serializable
data class UMDTCLoginPortalNavigationData(
    val options: List<DTCLoginPortalOptions> = DTCLoginPortalOptions.default()
)
