/*
 * Describes what the promotion packages screen can show as a closed set of states: a Data state
 * with the texts, per-layout background images, package list and buttons, or an Error state
 * wrapping ErrorContent.
 */
package com.evtara.media.sdk.viewmodel.promotion

import com.evtara.media.sdk.viewmodel.components.pilot.content.ErrorContent
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotRemoteImage

sealed interface PromotionPackagesContent {
    /**
     * Every field defaults to null or an empty list, so Data() with no arguments is a valid state
     * with nothing set.
     */
    data class Data(
        val promotionId: String? = null,
        val title: String? = null,
        val description: String? = null,
        val backgroundImage: PilotRemoteImage? = null,
        val backgroundImageTabletPortrait: PilotRemoteImage? = null,
        val backgroundImageTabletLandscape: PilotRemoteImage? = null,
        val promotions: List<PromotionPackage> = emptyList(),
        val actionButton: PilotButton<String>? = null,
        val loggedOutButtonWarningText: String? = null,
        val loggedOutButton: PilotButton<String>? = null,
        val ignorePromotionButton: PilotButton<String>? = null
    ) : PromotionPackagesContent

    data class Error(val error: ErrorContent) : PromotionPackagesContent
}
