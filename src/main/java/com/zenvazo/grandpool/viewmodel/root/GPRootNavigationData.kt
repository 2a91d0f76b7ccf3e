/*
 * Serializable root launch input: a skip-splash flag and an optional deep link.
 */
package com.zenvazo.grandpool.viewmodel.root

import com.zenvazo.grandpool.deeplink.GPDeepLink
import kotlinx.serialization.Serializable

@Serializable
data class GPRootNavigationData(
    val skipSplash: Boolean,
    val deepLink: GPDeepLink?
)
