package com.evtara.media.sdk.model.configuration.sports.widgets.bio

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** A fact of a type this version does not know; the widget shows nothing for it. */
@SerialName(value = UnknownBioInfoTypeConfiguration.TYPE_NAME)
@Serializable
public data class UnknownBioInfoTypeConfiguration(public override val title: String = "") : BioInfoTypeConfiguration(), java.io.Serializable {
    @Transient
    public override val type: String = UnknownBioInfoTypeConfiguration.TYPE_NAME

    public companion object Companion {
        public const val TYPE_NAME: String = "Unknown"
    }
}
