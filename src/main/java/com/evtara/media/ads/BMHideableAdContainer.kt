package com.evtara.media.ads

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

/**
 * A banner ad that is composed only while [visible]: until then nothing is drawn and no ad is
 * loaded. Containers are kept in [adViews] by identifier, so a banner shown again reuses its view
 * and loaded ad.
 */
@Composable
@Suppress("LongParameterList")
fun BMHideableAdContainer(
    identifier: String,
    adUnitId: String,
    slotName: String,
    adViews: MutableMap<String, BMAdContainer>,
    modifier: Modifier = Modifier,
    visible: Boolean = true,
    accessibilityText: String? = null,
) {
    if (!visible) return

    val adData = remember(adUnitId, slotName) { BMAdData.Banner(adUnitId, slotName) }
    BMAdContainer(
        adData = adData,
        identifier = identifier,
        modifier = if (accessibilityText != null) {
            modifier.semantics { contentDescription = accessibilityText }
        } else {
            modifier
        },
        containers = adViews,
    )
}
