package com.evtara.media.sdk.model.configuration.navigation.page.widget

import kotlinx.serialization.Serializable

/**
 * Base for the stats table widgets, with optional call-to-action settings.
 */
@Serializable
sealed class StatsTableWidget(
    open val callToActionEnabled: Boolean = false,
    open val callToActionPage: String? = null,
    open val callToActionDeeplink: String? = null,
    open val callToActionButtonTitle: String? = null
) : Widget()
