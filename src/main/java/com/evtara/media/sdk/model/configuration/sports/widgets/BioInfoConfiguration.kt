package com.evtara.media.sdk.model.configuration.sports.widgets

import com.evtara.media.sdk.model.configuration.sports.widgets.bio.BioInfoTypeConfiguration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** The player bio widget: for each sport, the facts it shows, which keys hold dates and the text for a missing fact. */
@Serializable
@SerialName(BioInfoConfiguration.TYPE_NAME)
data class BioInfoConfiguration(
    override val sports: Map<String, SportConfiguration> = emptyMap(),
    override val nextGenSports: Map<String, SportConfiguration> = emptyMap(),
) : WidgetsConfiguration<BioInfoConfiguration.SportConfiguration>() {

    @Transient
    override val type = TYPE_NAME

    @Serializable
    data class SportConfiguration(
        val info: List<BioInfoTypeConfiguration> = emptyList(),
        val dateKeys: List<String> = emptyList(),
        val emptyLabel: String = "",
    ) : WidgetsSportConfiguration, java.io.Serializable

    companion object {
        const val TYPE_NAME = "BioInfo"
    }
}
