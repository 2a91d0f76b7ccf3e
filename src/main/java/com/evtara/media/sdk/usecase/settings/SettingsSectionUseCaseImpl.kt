/*
 * Turns the shared configuration stream into view data for one settings section. getSection
 * bridges the configuration publisher to a Flow, picks the section whose label matches, and sends
 * each configured item through a per-kind mapper. Four mappers resolve a type string to an enum
 * constant and drop items that match none. Buttons are always kept, though their action may come
 * out null.
 */
package com.evtara.media.sdk.usecase.settings

import com.evtara.media.sdk.model.configuration.settings.ExternalLinkAction
import com.evtara.media.sdk.model.configuration.settings.PrivacyNoticeAction
import com.evtara.media.sdk.model.configuration.settings.PrivacySettingsAction
import com.evtara.media.sdk.model.configuration.settings.SettingsPageConfiguration
import com.evtara.media.sdk.model.configuration.settings.TeamNotificationsAction
import com.evtara.media.sdk.usecase.ConfigurationUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow

import org.koin.core.annotation.Single

/**
 * Registered with Koin as a single instance; it holds only the injected configuration use case.
 */
@Single
internal class SettingsSectionUseCaseImpl(
    private val configurationUseCase: ConfigurationUseCase
) : SettingsSectionUseCase {
    override fun getSection(sectionName: String): Flow<SettingsSectionViewData> {
        // Every configuration emission is mapped again, so the returned Flow emits a freshly built
        // view for this section each time the configuration changes.
        return configurationUseCase.configuration.asFlow().map {
            // Label comparison is exact and case-sensitive; if several sections share a label the
            // first wins, and a null sections list counts as no match.
            val section = it.settingsPageConfiguration.sections?.firstOrNull { section ->
                section.label == sectionName
            }

            // A missing or unknown section yields an empty view.
            if (section == null) {
                SettingsSectionViewData(
                    items = emptyList()
                )
            } else {
                // A null items list gives an empty view, and items whose mapper returns null are
                // removed, so the result may be shorter than the configured list. The when has no
                // else branch, so a new SettingItem kind must be handled here before this
                // compiles.
                SettingsSectionViewData(
                    items = (section.items ?: emptyList()).mapNotNull { item ->
                        when (item) {
                            is SettingsPageConfiguration.SettingItem.Dropdown -> mapDropdown(item)
                            is SettingsPageConfiguration.SettingItem.Button -> mapButton(item)
                            is SettingsPageConfiguration.SettingItem.StatefulButton -> mapStatefulButton(item)
                            is SettingsPageConfiguration.SettingItem.StatefulLabel -> mapStatefulLabel(item)
                            is SettingsPageConfiguration.SettingItem.Toggle -> mapToggle(item)
                        }
                    }
                )
            }
        }
    }

    private fun mapDropdown(dropdown: SettingsPageConfiguration.SettingItem.Dropdown): SettingsSectionViewData.Item.Dropdown? {
        // Compares the configured string with each constant's name ignoring case, so a value
        // differing only in letter case still resolves; no match returns null and the item is
        // dropped.
        val type = SettingsSectionViewData.DropdownType.values().firstOrNull { type ->
            dropdown.dropdownType.equals(type.name, ignoreCase = true)
        } ?: return null

        return SettingsSectionViewData.Item.Dropdown(
            type = type
        )
    }

    private fun mapButton(button: SettingsPageConfiguration.SettingItem.Button): SettingsSectionViewData.Item.Button {
        return SettingsSectionViewData.Item.Button(
            label = button.label,
            action = when (val action = button.action) {
                is PrivacyNoticeAction -> SettingsSectionViewData.ButtonAction.PrivacyNotice
                is PrivacySettingsAction -> SettingsSectionViewData.ButtonAction.PrivacySettings
                is TeamNotificationsAction -> SettingsSectionViewData.ButtonAction.TeamNotifications
                is ExternalLinkAction -> SettingsSectionViewData.ButtonAction.ExternalLink(action.url)
                else -> null
            }
        )
    }

    private fun mapStatefulButton(button: SettingsPageConfiguration.SettingItem.StatefulButton): SettingsSectionViewData.Item.StatefulButton? {
        // Same case-insensitive name lookup as mapDropdown; an unknown button type drops the item.
        val type = SettingsSectionViewData.StatefulButtonType.values().firstOrNull { type ->
            button.buttonType.equals(type.name, ignoreCase = true)
        } ?: return null

        return SettingsSectionViewData.Item.StatefulButton(
            type = type
        )
    }

    private fun mapStatefulLabel(label: SettingsPageConfiguration.SettingItem.StatefulLabel): SettingsSectionViewData.Item.StatefulLabelValue? {
        // Same lookup against the label value types; an unknown string drops the item.
        val type = SettingsSectionViewData.StatefulLabelValueType.values().firstOrNull { type ->
            label.labelType.equals(type.name, ignoreCase = true)
        } ?: return null

        return SettingsSectionViewData.Item.StatefulLabelValue(
            type = type
        )
    }

    private fun mapToggle(toggle: SettingsPageConfiguration.SettingItem.Toggle): SettingsSectionViewData.Item.Toggle? {
        // Same lookup against the toggle types; an unknown string drops the item.
        val type = SettingsSectionViewData.ToggleType.values().firstOrNull { type ->
            toggle.toggleType.equals(type.name, ignoreCase = true)
        } ?: return null

        return SettingsSectionViewData.Item.Toggle(
            type = type
        )
    }
}
