/*
 * Represents immersive features configuration as either a serializable Value of optional feature
 * sections or the NotSet object, so callers branch on which case they hold.
 */
package com.evtara.media.sdk.model.configuration.immersivefeatures

import kotlinx.serialization.Serializable

/**
 * Immersive features configuration: either a loaded [Value] or [NotSet].
 */
sealed class ImmersiveFeaturesConfiguration {

    /**
     * Every field has a default, so input lacking a section decodes with it null and an empty
     * device capabilities URL.
     */
    @Serializable
    data class Value(
        val informationLinks: InformationLinksConfiguration? = null,
        val timeslicePlayer: TimeSlicePlayerConfiguration? = null,
        val multiviewPlayer: MultiViewPlayerConfiguration? = null,
        val featureBanner: FeatureBanner? = null,
        val deviceCapabilitiesUrl: String = "",
        val survey: Survey? = null
    ) : ImmersiveFeaturesConfiguration(), java.io.Serializable

    /**
     * Carries no data and, unlike Value, is not marked serializable.
     */
    object NotSet : ImmersiveFeaturesConfiguration()
}
