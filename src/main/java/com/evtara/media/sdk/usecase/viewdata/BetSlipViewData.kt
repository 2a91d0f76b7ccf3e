/*
 * Display state for the bet slip floating button and its badge: badge text, background image,
 * hidden flag and separate accessibility data for each.
 */
package com.evtara.media.sdk.usecase.viewdata

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData

data class BetSlipViewData(
    val betSlipBadgeValue: String,
    val betSlipBadgeBackgroundImage: ZenvaZoImageResources,
    val isHidden: Boolean,
    val betSlipFloatingButtonAccessibility: AccessibilityViewData,
    val betSlipBadgeAccessibility: AccessibilityViewData
)
