package com.evtara.media.sdk.model.configuration.account

import com.evtara.media.configoverride.annotations.OverrideSerializer
import com.evtara.media.sdk.model.configuration.LocalizeText
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.Serializable

/**
 * The legal footer configuration.
 *
 * @param leftText - left text
 * @param rightText - right text
 * @param logoImageUrl - URL of the logo image
 * @param leftButtonText - left button text
 * @param rightButtonText - right button text
 */
@OverrideSerializer
@Serializable
@Instrumented
data class LegalFooterConfiguration(
    val leftText: String,
    val rightText: LocalizeText,
    val logoImageUrl: String,
    val leftButtonText: LocalizeText,
    val rightButtonText: LocalizeText,
) : java.io.Serializable
