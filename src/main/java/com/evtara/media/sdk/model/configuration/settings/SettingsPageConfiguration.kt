/*
 * Describes the settings page as a tree of serializable values: the page holds optional sections
 * and a promo tile, each section holds setting items, and each item is one of several variants
 * chosen while decoding. Fields with defaults may be absent from the input and then take those
 * defaults.
 */
package com.evtara.media.sdk.model.configuration.settings

import com.evtara.media.configoverride.annotations.OverrideSerializer
import com.evtara.media.sdk.model.configuration.icon.ConfigImage
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing sections field decodes to an empty list, but an explicit null stays null, so readers
 * must handle both.
 */
@OverrideSerializer
@Serializable
@Instrumented
data class SettingsPageConfiguration(
    val sections: List<SectionButton>? = listOf(),

    val isVersionButtonEnabled: Boolean = true,

    val promoTile: PromoTile? = null
) {

    /**
     * Sections default to enabled and to the STANDARD type; items keeps the same
     * absent-versus-null split as sections.
     */
    @OverrideSerializer
    @Serializable
    @Instrumented
    data class SectionButton(
        val enabled: Boolean? = true,
        val label: String? = null,
        val rightIcon: ConfigImage? = null,
        val items: List<SettingItem>? = listOf(),
        val sectionType: SectionType = SectionType.STANDARD
    )

    /**
     * Each SerialName is the discriminator value that selects its variant when decoding, so
     * renaming one stops existing input from matching.
     */
    @Serializable
    @Instrumented
    sealed interface SettingItem {
        /**
         * Dynamic label expects the [labelType] of a label
         */
        @Serializable
        @SerialName("StatefulLabel")
        @Instrumented
        data class StatefulLabel(val labelType: String) : SettingItem

        /**
         * Dynamic Button expects the [buttonType] of a button
         */
        @Serializable
        @SerialName("StatefulButton")
        @Instrumented
        data class StatefulButton(val buttonType: String) : SettingItem

        /**
         * Dynamic Toggle expects the [toggleType] of a toggle
         */
        @Serializable
        @SerialName("Toggle")
        @Instrumented
        data class Toggle(val toggleType: String) : SettingItem

        /**
         * Dynamic Dropdown expects the [dropdownType] of a dropdown
         */
        @Serializable
        @SerialName("Dropdown")
        @Instrumented
        data class Dropdown(val dropdownType: String) : SettingItem

        /**
         * Basic button with a [label] and an optional [action]
         */
        @Serializable
        @SerialName("Button")
        @Instrumented
        data class Button(
            val label: String,
            val action: SettingsSectionButtonAction? = null
        ) : SettingItem
    }

    /**
     * Decoded by constant name, so input must spell STANDARD or NOTIFICATIONS exactly.
     */
    @Serializable
    @Instrumented
    enum class SectionType {
        STANDARD,
        NOTIFICATIONS
    }

    /**
     * isEnabled defaults to false, so a tile stays off unless the input turns it on, even when a
     * title or image is given.
     */
    @OverrideSerializer
    @Serializable
    @Instrumented
    data class PromoTile(
        val isEnabled: Boolean = false,
        val title: String? = null,
        val subtitle: String? = null,
        val heroImage: ConfigImage? = null
    )
}
