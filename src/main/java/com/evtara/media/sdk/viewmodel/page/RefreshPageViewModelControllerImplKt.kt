/*
 * Chooses a page's refresh policy: the page's own, then the global one for its type, then its
 * default, else None.
 */
@file:JvmName("RefreshPageViewModelControllerImplKt")

package com.evtara.media.sdk.viewmodel.page

import com.evtara.media.sdk.model.configuration.RefreshPolicy
import com.evtara.media.sdk.model.configuration.navigation.page.Page

fun Page.buildRefreshPolicy(globalPolicies: Map<String, RefreshPolicy>): RefreshPolicy =
    refreshPolicy ?: globalPolicies[type] ?: defaultRefreshPolicy ?: RefreshPolicy.None
