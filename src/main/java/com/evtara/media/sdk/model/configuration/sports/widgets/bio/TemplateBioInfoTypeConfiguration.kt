package com.evtara.media.sdk.model.configuration.sports.widgets.bio

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** A fact shown through a template whose keys are replaced by the player's values. */
@SerialName(value = TemplateBioInfoTypeConfiguration.TYPE_NAME)
@Serializable
public data class TemplateBioInfoTypeConfiguration(public override val title: String, public val template: String) : BioInfoTypeConfiguration(), java.io.Serializable {
    @Transient
    public override val type: String = TemplateBioInfoTypeConfiguration.TYPE_NAME

    public companion object Companion {
        public const val TYPE_NAME: String = "Template"
    }
}
