package com.evtara.media.sdk.model.configuration.sports

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * An enum defining the different types of logo images a [LogoEntity] can provide.
 */
@Instrumented
enum class LogoType {
    /**
     * The primary logo. This will always have a value set, but the others may be missing,
     * so do a null/blank check.
     */
    REGULAR,

    /**
     * A logo that houses a different version of the regular logo, if applicable.
     */
    ALTERNATE,

    /**
     * A logo that houses a high-contrast version of the regular logo, if applicable.
     */
    HIGH_CONTRAST,

    /**
     * A logo image to be used in place of away teams when a call only returns a home team
     */
    AWAY_TEAM_PLACEHOLDER,

    /**
     * A logo image to be used in place of home teams when a call only returns an away team
     */
    HOME_TEAM_PLACEHOLDER,

    /**
     * A logo shown as a circle (a flag league's teams); the regular logo is the image.
     */
    CIRCLE
}
