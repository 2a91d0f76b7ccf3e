/*
 * Serializable navigation payload that carries one WatchHubPage, which must be supplied because it
 * has no default.
 */
package com.evtara.media.sdk.viewmodel.watchhub

import com.evtara.media.sdk.model.configuration.navigation.page.WatchHubPage
import kotlinx.serialization.Serializable

@Serializable
data class WatchHubNavigationData(
    val watchHubPage: WatchHubPage,
)
