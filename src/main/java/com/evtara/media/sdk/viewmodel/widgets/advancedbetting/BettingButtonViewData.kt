/*
 * Immutable view data for one betting button: label, optional image, text style, selection state
 * and identifier.
 */
package com.evtara.media.sdk.viewmodel.widgets.advancedbetting

import com.evtara.media.sdk.resource.ZenvaZoImageResources

data class BettingButtonViewData(
    val text: String,
    val image: ZenvaZoImageResources?,
    val style: BettingTextStyle,
    val isSelected: Boolean,
    val id: String
)
