/*
 * Builds the settings screen's three dropdowns (appearance, default tab, article font size), each
 * as a localized label plus a picker. For each one, the options become identifiable text/image
 * contents keyed by a string id, and the stored preference flow is mapped to the matching option
 * as a StateFlow. Choosing an option looks up the content by index and writes its id back through
 * the matching use case. The caller's coroutine scope owns every selected-item StateFlow and the
 * analytics job launched by the default-tab picker. The default-tab picker also sends analytics
 * events when it is opened and when a new tab is chosen.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import com.evtara.media.articles.model.AcFontSize
import com.evtara.media.articles.usecase.AcFontSizeUseCase
import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.constants.AnalyticsConst
import com.evtara.media.sdk.helper.configimage.createConfigImageContent
import com.evtara.media.sdk.helper.configimage.createConfigImageViewData
import com.evtara.media.sdk.model.configuration.icon.ConfigImage
import com.evtara.media.sdk.model.configuration.navigation.menu.MenuSection
import com.evtara.media.sdk.model.domain.AppearanceSetting
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.settings.SettingsSectionViewData
import com.evtara.media.sdk.usecase.widgets.DefaultTabUseCase
import com.evtara.media.sdk.viewmodel.components.pilot.ConfigImageContent
import com.evtara.media.sdk.viewmodel.components.pilot.content.PilotIdentifiableTextImageContent
import com.evtara.media.utils.extensions.toStateFlow
import com.dralanor.pilot.components.PilotPicker
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.trikot.kword.I18N
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.core.annotation.Factory

@Factory
class SettingsSectionPickerFactoryImpl(
    private val i18N: I18N,
    private val acFontSizeUseCase: AcFontSizeUseCase,
    private val userPreferencesUseCase: UserPreferencesUseCase,
    private val defaultTabUseCase: DefaultTabUseCase,
    private val analyticsUseCase: AnalyticsUseCase,
) : SettingsSectionPickerFactory {

    /**
     * The option id is the enum constant's name. That lets the stored value, mapped to its name,
     * match an option, and lets valueOf turn a chosen id back into the setting.
     */
    private fun createAppearancePicker(coroutineScope: CoroutineScope): PickerContentData {
        val items = AppearanceSetting.entries.map { it.toAppearanceContent() }
        val selectedItemContent =
            userPreferencesUseCase.getAppearanceValueFlow()
                .map { it.name }
                .createSelectedContent(items, defaultAppearanceContent(), coroutineScope)

        return PickerContentData(
            label = i18N.get(KWordTranslation.SETTINGS_APP_SETTINGS_SECTION_APPEARANCE),
            picker =
                items.createPicker(selectedItemContent) {
                    // valueOf would throw on an unknown name, but ids only come from
                    // AppearanceSetting entries, so the round trip holds.
                    userPreferencesUseCase.setAppearance(AppearanceSetting.valueOf(it.id))
                },
        )
    }

    private fun AppearanceSetting.toAppearanceContent(): PilotIdentifiableTextImageContent {
        return PilotIdentifiableTextImageContent(
            id = name,
            text = getString(i18N),
            image = ConfigImageContent(ConfigImageContent.ImageVariantContent.Local(PilotLocalImageContent(icon))),
        )
    }

    /**
     * Returns null for a null icon, so a tab without an icon gets an option with no image.
     */
    private fun ConfigImage?.toConfigImageContent(): ConfigImageContent? {
        return this?.let { createConfigImageViewData(it) }?.createConfigImageContent()
    }

    /**
     * Shown until the preference flow emits, and whenever the stored name matches no option;
     * unlike the listed options, it carries no image.
     */
    private fun defaultAppearanceContent(): PilotIdentifiableTextImageContent {
        return PilotIdentifiableTextImageContent(
            id = AppearanceSetting.DEFAULT_APPEARANCE.name,
            text = AppearanceSetting.DEFAULT_APPEARANCE.getString(i18N),
        )
    }

    /**
     * With no available tabs, the fallback id is "home" and the text is "-". Because the item list
     * is then empty, this fallback is always the selected content.
     */
    private fun firstTabContent(
        availableTabs: List<MenuSection>,
    ): PilotIdentifiableTextImageContent {
        return availableTabs.firstOrNull()?.let {
            PilotIdentifiableTextImageContent(
                id = it.settingsKey,
                text = it.title,
                image = it.icon.toConfigImageContent(),
            )
        } ?: PilotIdentifiableTextImageContent(
            // Fallback to home
            id = "Home".lowercase(Locale.ROOT),
            text = "-",
            image = null,
        )
    }

    private fun createDefaultTabPicker(coroutineScope: CoroutineScope): PickerContentData {
        val availableTabs = defaultTabUseCase.getAvailableBottomTabs()
        val items = availableTabs.map { it.toTabContent() }
        val defaultContent = firstTabContent(availableTabs)

        // A null stored tab maps to the first available tab's key. A key that matches no option
        // also resolves to defaultContent inside createSelectedContent.
        val selectedItemContent =
            defaultTabUseCase.getDefaultTab()
                .map { tab -> tab?.settingsKey ?: defaultContent.id }
                .createSelectedContent(items, defaultContent, coroutineScope)

        return PickerContentData(
            label = i18N.get(KWordTranslation.SETTINGS_APP_SETTINGS_SECTION_DEFAULT_TAB),
            picker =
                items.createPicker(selectedItemContent) {
                    // selectDefaultTab suspends, so it runs in a coroutine launched in the
                    // caller's scope. setDefaultTab on the next line is called without waiting for
                    // that coroutine.
                    coroutineScope.launch {
                        selectDefaultTab(it.id, availableTabs)
                    }
                    userPreferencesUseCase.setDefaultTab(it.id)
                },
            onPickerOpened = ::trackDefaultTabClick,
        )
    }

    private fun MenuSection.toTabContent(): PilotIdentifiableTextImageContent {
        return PilotIdentifiableTextImageContent(
            id = settingsKey,
            text = title,
            image = icon.toConfigImageContent(),
        )
    }

    /**
     * Font size follows the same name-as-id pattern as appearance, with the SYSTEM entry's content
     * as the fallback.
     */
    private fun createFontSizePicker(coroutineScope: CoroutineScope): PickerContentData {
        val items = AcFontSize.entries.map { it.toFontSizeContent() }
        val selectedItemContent =
            acFontSizeUseCase.fontSizeFlow
                .map { it.name }
                .createSelectedContent(items, systemFontSizeContent(), coroutineScope)

        return PickerContentData(
            label = i18N.get(KWordTranslation.SETTINGS_APP_SETTINGS_SECTION_FONT_SIZE),
            picker =
                items.createPicker(selectedItemContent) {
                    // The id is an AcFontSize name taken from the entries, so valueOf resolves it;
                    // assigning the property is how the choice is stored.
                    acFontSizeUseCase.fontSize = AcFontSize.valueOf(it.id)
                },
        )
    }

    /**
     * Built on its own rather than found in the items list, but it uses the same "SYSTEM" id and
     * SYSTEM key as the entry-derived option.
     */
    private fun systemFontSizeContent(): PilotIdentifiableTextImageContent {
        return PilotIdentifiableTextImageContent(
            id = "SYSTEM",
            text = i18N.get(AcFontSize.SYSTEM.key),
        )
    }

    private fun AcFontSize.toFontSizeContent(): PilotIdentifiableTextImageContent {
        return PilotIdentifiableTextImageContent(
            id = name,
            text = i18N.get(key),
        )
    }

    /**
     * The picker reports selections as indexes into this list. The list is also exposed as a
     * StateFlow (toStateFlow), so the items' order defines what each index means.
     */
    private fun List<PilotIdentifiableTextImageContent>.createPicker(
        selectedItemContent: StateFlow<PilotIdentifiableTextImageContent?>,
        onSelectionChanged: (PilotIdentifiableTextImageContent) -> Unit,
    ): PilotPicker<PilotIdentifiableTextImageContent> {
        return PilotPicker(
            selectedItem = selectedItemContent,
            itemsContent = toStateFlow(),
            onSelectionChanged = { index ->
                notifySelectionChanged(onSelectionChanged, index)
            },
        )
    }

    private fun List<PilotIdentifiableTextImageContent>.notifySelectionChanged(
        onSelectionChanged: (PilotIdentifiableTextImageContent) -> Unit,
        selectedIndex: Int,
    ) {
        // An out-of-range index, such as 5 on a three-item list, yields null and is ignored, so no
        // preference is written.
        getOrNull(selectedIndex)?.let {
            onSelectionChanged(it)
        }
    }

    private fun Flow<String>.createSelectedContent(
        items: List<PilotIdentifiableTextImageContent>,
        defaultItem: PilotIdentifiableTextImageContent?,
        coroutineScope: CoroutineScope,
    ): StateFlow<PilotIdentifiableTextImageContent?> {
        // Each emitted id is resolved to the first option with that id, or to defaultItem if none
        // matches. Eagerly starts collecting at once in the given scope, and the StateFlow holds
        // defaultItem until the first emission arrives.
        return map { id ->
            items.firstOrNull { it.id == id } ?: defaultItem
        }.stateIn(coroutineScope, started = SharingStarted.Eagerly, defaultItem)
    }

    // Tracks the newly selected default tab, unless it is already the stored one.
    private suspend fun selectDefaultTab(
        settingsKey: String,
        availableTabs: List<MenuSection>,
    ) {
        // Reads only the current stored value; if the chosen key already equals it, no analytics
        // event is sent.
        if (userPreferencesUseCase.defaultTabValue.first() == settingsKey) return
        // An unknown key gives an empty title, so the event is still sent with "New Selected
        // Default Tab: ".
        val title = availableTabs.firstOrNull { it.settingsKey == settingsKey }?.title.orEmpty()

        analyticsUseCase.onCallToActionClicked(
            "select new default tab",
            "New Selected Default Tab: $title",
            "",
            "button",
            "Default Tab Item",
            AnalyticsConst.AnalyticsPosition.RIGHT,
        )
    }

    /**
     * Passed as onPickerOpened, so it runs each time the default-tab dropdown is opened, not when
     * a tab is chosen.
     */
    private fun trackDefaultTabClick() {
        analyticsUseCase.onCallToActionClicked(
            "change default tab",
            "Default Tab Setting",
            "",
            "other",
            "Default Tab Setting",
            AnalyticsConst.AnalyticsPosition.RIGHT,
        )
    }

    /**
     * Each call builds a new picker whose flows live in coroutineScope. Calling it again for the
     * same type creates new eager collectors instead of reusing the old ones.
     */
    override fun createPickerData(
        dropdownType: SettingsSectionViewData.DropdownType,
        coroutineScope: CoroutineScope,
    ): PickerContentData {
        // The when covers every DropdownType and is used as an expression, so adding a new type
        // forces a new branch here.
        return when (dropdownType) {
            SettingsSectionViewData.DropdownType.APPEARANCE -> {
                createAppearancePicker(coroutineScope)
            }
            SettingsSectionViewData.DropdownType.DEFAULT_TAB -> {
                createDefaultTabPicker(coroutineScope)
            }
            SettingsSectionViewData.DropdownType.ARTICLE_FONT_SIZE -> {
                createFontSizePicker(coroutineScope)
            }
        }
    }

    companion object
}
