/*
 * Lists three ways to navigate to a sponsor, each constant carrying a snake_case string as its
 * customKey from EnumWithCustomKey.
 */
package com.evtara.media.sdk.model.configuration.sports.widgets

import com.evtara.media.sdk.serialization.EnumWithCustomKey
import kotlinx.serialization.Serializable

/**
 * Possible visit sponsor navigation type.
 */
@com.newrelic.agent.android.instrumentation.Instrumented
@Serializable
enum class VisitSponsorNavigationType(override val customKey: String) : EnumWithCustomKey<String> {

    IN_APP_BROWSER("in_app_browser"),

    UNIVERSAL_LINK("universal_link"),

    CONFIRMATION_DIALOG("confirmation_dialog")
}
