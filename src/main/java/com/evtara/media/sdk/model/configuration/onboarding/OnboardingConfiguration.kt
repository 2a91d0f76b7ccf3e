package com.evtara.media.sdk.model.configuration.onboarding

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

/**
 * The onboarding dialog: shown when enabled and an entry's minimumAppVersion has not been shown
 * on this device yet.
 */
@OverrideSerializer
@Serializable
data class OnboardingConfiguration(
    val isEnabled: Boolean = false,
    val config: List<OnboardingItemConfiguration> = emptyList(),
) : java.io.Serializable

@Serializable
data class OnboardingItemConfiguration(
    val minimumAppVersion: String = "",
    val carouselSteps: List<OnboardingStep> = emptyList(),
) : java.io.Serializable

/** One page of the onboarding dialog's pager: an image, a title and a description, each optional. */
@Serializable
data class OnboardingStep(
    val imageUrl: String? = null,
    val title: String = "",
    val description: String = "",
) : java.io.Serializable
