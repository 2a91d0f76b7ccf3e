/*
 * Models a configurable "more" page as a list of polymorphic sections, and derives a flat list of
 * the menu sections that its actions open. When the object is built, allSections is filled by
 * computeAllSections, which hands each section to extractMenuSections. This works only because
 * sections is declared and set before allSections.
 */
package com.evtara.media.sdk.model.configuration.more

import com.evtara.media.configoverride.annotations.OverrideSerializer
import com.evtara.media.sdk.model.configuration.icon.ConfigImage
import com.evtara.media.sdk.model.configuration.navigation.menu.MenuSection
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// More page configuration
@OverrideSerializer
@Serializable
data class MorePageConfiguration @JvmOverloads constructor(
    val sections: List<Section>? = listOf()
) {
    // Flat list of all [MenuSection]s reachable through the menu-section actions of all sections.
    // Defaults to the list derived from [sections] unless present in the serialized input.
    val allSections: List<MenuSection> = computeAllSections()

    /**
     * A null sections list gives an empty result. Entries keep the order of sections and then of
     * items, and duplicates are not removed.
     */
    private fun computeAllSections(): List<MenuSection> =
        sections
            ?.flatMap { section -> extractMenuSections(section) }
            ?: emptyList()

    /**
     * This when is exhaustive over the sealed Section, so a new subtype needs a branch here. The
     * enabled flag is not checked. Example: a grid with three buttons, two of them with
     * MenuSectionAction and a non-null section, contributes two entries.
     */
    private fun extractMenuSections(section: Section): List<MenuSection> =
        when (section) {
            is Section.ButtonGridSection ->
                section.items.mapNotNull { button -> (button.action as? MenuSectionAction)?.section }

            is Section.ButtonListSection ->
                section.items.mapNotNull { button -> (button.action as? MenuSectionAction)?.section }

            is Section.FeaturedSection ->
                listOfNotNull((section.action as? MenuSectionAction)?.section)
        }

    // Button within a specific section of the more page
    @Serializable
    data class Button(
        val title: String? = null,
        val accessibilityLabel: String? = null,
        val icon: ConfigImage? = null,
        val rightIcon: ConfigImage? = null,
        val action: MorePageAction
    )

    // generic section of the more page
    @Serializable
    sealed interface Section {
        /**
         * Each subtype defaults enabled to true but still accepts an explicit null.
         */
        val enabled: Boolean?
        val title: String?

        @Serializable
        @SerialName("FeaturedSection")
        data class FeaturedSection(
            override val enabled: Boolean? = true,
            override val title: String? = null,
            val image: ConfigImage? = null,
            val action: MorePageAction? = null,
            val accessibilityLabel: String? = null
        ): Section

        /**
         * The SerialName value serves as the polymorphic type discriminator in serialized input.
         */
        @Serializable
        @SerialName("ButtonGridSection")
        data class ButtonGridSection(
            override val enabled: Boolean? = true,
            override val title: String? = null,
            val items: List<Button> = listOf()
        ): Section

        /**
         * This type matches ButtonGridSection in shape and in how extractMenuSections treats it.
         * Only its discriminator differs.
         */
        @Serializable
        @SerialName("ButtonListSection")
        data class ButtonListSection(
            override val enabled: Boolean? = true,
            override val title: String? = null,
            val items: List<Button> = listOf()
        ): Section
    }
}
