/*
 * Holds the optional display fields of one promotion package: logo, description, price parts and
 * accessibility label, each null by default so callers set only what they have.
 */
package com.evtara.media.sdk.viewmodel.promotion

import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class PromotionPackage(
    val logo: PilotLocalImageContent? = null,
    val description: String? = null,
    val priceTopLabel: String? = null,
    val priceValue: String? = null,
    val priceSuffix: String? = null,
    val accessibilityLabel: AccessibilityViewData? = null
)
