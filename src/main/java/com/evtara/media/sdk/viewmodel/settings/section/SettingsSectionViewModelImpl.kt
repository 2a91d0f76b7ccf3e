/*
 * Builds the live content of one settings section screen, plus its top bar and navigation actions.
 * The section data is loaded by the navigation title, then rendered along one of two paths chosen
 * by the section type. The notifications path watches the notification permission and shows a
 * single disabled-topics item while it is denied. The standard path turns each item into a flow
 * and combines them into one list, dropping items that resolve to null. Clicks and back actions go
 * through navigationDelegate, so they do nothing while it is null.
 */
package com.evtara.media.sdk.viewmodel.settings.section

import com.evtara.media.utils.extensions.eagerlyStateIn
import com.evtara.media.sdk.helper.configimage.createConfigImageContent
import com.evtara.media.sdk.model.configuration.settings.SettingsPageConfiguration
import com.evtara.media.sdk.permission.PermissionService
import com.evtara.media.sdk.permission.PermissionState
import com.evtara.media.sdk.permission.PermissionType
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.settings.SettingsSectionUseCase
import com.evtara.media.sdk.usecase.settings.SettingsSectionViewData
import com.evtara.media.sdk.usecase.watchhub.WatchHubWidgetViewData
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory
import com.evtara.media.sdk.viewmodel.components.pilot.components.PilotButtonFactory
import com.evtara.media.sdk.viewmodel.settings.section.factory.SettingsSectionItemFactory
import com.evtara.media.sdk.viewmodel.settings.section.factory.SettingsSectionPickerFactory
import com.evtara.media.utils.extensions.toFlow
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.viewmodel.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam

@Factory
class SettingsSectionViewModelImpl(
    @InjectedParam private val navigationData: SettingsSectionNavigationData,
    private val buttonFactory: PilotButtonFactory,
    topAppBarContentFactory: TopAppBarContentFactory,
    private val settingsSectionItemFactory: SettingsSectionItemFactory,
    private val settingsSectionPickerFactory: SettingsSectionPickerFactory,
    settingsSectionUseCase: SettingsSectionUseCase,
    private val permissionService: PermissionService,
    private val configurationUseCase: ConfigurationUseCase,
) : SettingsSectionViewModel() {

    /**
     * transformLatest cancels the inner content flow whenever the use case emits new section data,
     * so only the latest section is rendered. The state starts as an empty item list rather than
     * null, even though the type allows null.
     */
    override val content: StateFlow<SettingsSectionContent?> = settingsSectionUseCase.getSection(navigationData.title).transformLatest {
        // The when is exhaustive over SectionType, so adding a section type needs a branch here.
        val sectionContentFlow = when (navigationData.sectionType) {
            SettingsPageConfiguration.SectionType.STANDARD -> createStandardSectionContent(it)
            SettingsPageConfiguration.SectionType.NOTIFICATIONS -> createNotificationsSectionContent(it)
        }
        emitAll(sectionContentFlow)
    }.eagerlyStateIn(viewModelScope, SettingsSectionContent(listOf()))

    private fun createDisabledPushTopicsContent(): Flow<SettingsSectionContent> {
        // The id joins the item class name and the invalid widget id with "_". It is fixed because
        // this content always holds exactly one item.
        val itemId = SettingsSectionContent.Item.DisabledPushTopics::class.simpleName + "_" +
                WatchHubWidgetViewData.InvalidWatchHubWidgetViewData.id

        // Both the label and the button text come from the local notifications configuration, not
        // from the section data.
        val disabledNotificationsConfig = configurationUseCase.localNotificationsConfiguration
        val content = SettingsSectionContent.Item.DisabledPushTopics(
            id = itemId,
            label = disabledNotificationsConfig.settingsNotificationDisabledLabel,
            button = buttonFactory.createPilotButton(
                buttonContent = SettingsSectionButtonContent(disabledNotificationsConfig.settingsNotificationDisabledButton),
                viewModelScope = viewModelScope,
                action = ::openSystemNotificationsSettings,
            ),
        )

        // This flow emits once and ends; the item is only rebuilt when the permission state emits
        // again upstream.
        return flowOf(SettingsSectionContent(items = listOf(content)))
    }

    private fun openSystemNotificationsSettings() {
        // The navigation call runs in a coroutine on Dispatchers.Default, and it is skipped when
        // navigationDelegate is null.
        viewModelScope.launch(Dispatchers.Default) {
            navigationDelegate?.goToSystemNotificationsSettings()
        }
    }

    private fun createNotificationsSectionContent(sectionData: SettingsSectionViewData): Flow<SettingsSectionContent> {
        // Only DENIED counts as disabled; any other permission state shows the normal section
        // items. map does not drop repeated values, so each emission rebuilds the content.
        return permissionService.permissionState(PermissionType.NOTIFICATIONS).map {
            it == PermissionState.DENIED
        }.transformLatest {
            // transformLatest cancels the previous branch's flow when the permission changes, so
            // the standard item flows stop while the disabled item is shown.
            emitAll(
                if (it) {
                    createDisabledPushTopicsContent()
                } else {
                    createStandardSectionContent(sectionData)
                }
            )
        }
    }

    private fun createStandardSectionContent(sectionData: SettingsSectionViewData): Flow<SettingsSectionContent> {
        // combine emits only after every item flow has emitted once, then re-emits the whole list
        // on any item's change. Null entries from hidden, empty or unavailable items are filtered
        // out. For items [Button, Toggle], the ids become "Button_0" and "ToggleGroup_1".
        return combine(sectionData.items.mapIndexed { index, item -> createItemContent(item, index) }) {
            SettingsSectionContent(
                items = it.filterNotNull(),
            )
        }
    }

    /**
     * Button and Dropdown items are fixed values wrapped in flowOf. Stateful buttons, stateful
     * label values and toggles return live flows that can change or hide the item.
     */
    private fun createItemContent(item: SettingsSectionViewData.Item, index: Int): Flow<SettingsSectionContent.Item?> {
        return when (item) {
            is SettingsSectionViewData.Item.Button -> flowOf(
                createButtonContent(
                    item,
                    index
                )
            )

            is SettingsSectionViewData.Item.Dropdown -> flowOf(createDropdownContent(item, index))
            is SettingsSectionViewData.Item.StatefulButton -> createStatefulButtonContent(item, index)
            is SettingsSectionViewData.Item.StatefulLabelValue -> createStatefulLabelValueContent(item, index)
            is SettingsSectionViewData.Item.Toggle -> createToggleContent(item, index)
        }
    }

    private fun createButtonContent(button: SettingsSectionViewData.Item.Button, index: Int): SettingsSectionContent.Item.Button {
        // The id depends on the item's position, e.g. "Button_2". Ids are unique only within the
        // section and change if items are reordered.
        val id = SettingsSectionContent.Item.Button::class.simpleName + "_" + index
        val content = SettingsSectionButtonContent(label = button.label)
        return SettingsSectionContent.Item.Button(
            id = id,
            button = buttonFactory.createPilotButton(
                buttonContent = content,
                viewModelScope = viewModelScope,
                accessibilityInfo = PilotAccessibilityInfo(label = button.label).toFlow(),
                action = { handleButtonClick(button) },
            ),
        )
    }

    private fun handleButtonClick(button: SettingsSectionViewData.Item.Button) = this.handleButtonAction(button.action)

    /**
     * A null action only prints a message to stdout; the other actions call navigationDelegate and
     * are skipped when it is null.
     */
    private fun handleButtonAction(action: SettingsSectionViewData.ButtonAction?) {
        when(action) {
            SettingsSectionViewData.ButtonAction.PrivacyNotice -> navigationDelegate?.navigateToPrivacyNotice()
            SettingsSectionViewData.ButtonAction.PrivacySettings -> navigationDelegate?.navigateToPrivacySettings()
            SettingsSectionViewData.ButtonAction.TeamNotifications -> navigationDelegate?.navigateToSportEventsNotifications()
            is SettingsSectionViewData.ButtonAction.ExternalLink -> navigationDelegate?.navigateToWebView(action.url)
            null -> println("No settings section action found")
        }
    }

    private fun createDropdownContent(dropdown: SettingsSectionViewData.Item.Dropdown, index: Int): SettingsSectionContent.Item.Dropdown? {

        // When the factory has no picker data for this dropdown type, null is returned and the
        // item is dropped from the section. The id is the label followed by the index with no
        // separator, e.g. "Quality" at index 3 gives "Quality3".
        val pickerData = settingsSectionPickerFactory.createPickerData(dropdown.type, viewModelScope) ?: return null
        return SettingsSectionContent.Item.Dropdown(
            id = pickerData.label + index,
            label = pickerData.label,
            dropdown = pickerData.picker,
            onPickerOpened = pickerData.onPickerOpened,
        )
    }

    private fun createStatefulButtonContent(
        statefulButton: SettingsSectionViewData.Item.StatefulButton,
        index: Int,
    ): Flow<SettingsSectionContent.Item.Button?> {
        // The factory's result gives a hidden flag flow and a data flow, which are used separately
        // below.
        val data = settingsSectionItemFactory.createStatefulButtonData(statefulButton.type, viewModelScope)

        // Each hidden-flag emission builds a new button. When the flag is true, null is emitted so
        // combine filters the button out.
        return data.isHidden.map { hidden ->
            val id = SettingsSectionContent.Item.Button::class.simpleName + "_" + index
            // The label and right icon remain a flow, so the button shows an empty label from
            // initialContent until data first emits.
            val content = data.data.map {
                SettingsSectionButtonContent(
                    label = it.label,
                    rightIcon = it.rightIcon?.createConfigImageContent()
                )
            }

            val button = SettingsSectionContent.Item.Button(
                id = id,
                button = buttonFactory.createPilotButton(
                    buttonContent = content,
                    initialContent = SettingsSectionButtonContent(""),
                    viewModelScope = viewModelScope,
                    accessibilityInfo = data.data.map { PilotAccessibilityInfo(label = it.label) },
                    action = {
                        viewModelScope.launch {
                            // The action uses the data's current value at click time. first()
                            // suspends until data emits, which is why this runs inside a launched
                            // coroutine.
                            navigationDelegate?.let { data.data.first().action(it) }
                        }
                    },
                ),
            )

            if (hidden) null else button
        }
    }

    private fun createStatefulLabelValueContent(statefulLabelValue: SettingsSectionViewData.Item.StatefulLabelValue, index: Int): Flow<SettingsSectionContent.Item.LabelValue?> {
        val data = settingsSectionItemFactory.createStatefulLabelValueData(statefulLabelValue.type)

        return data.isHidden.map { hidden ->
            val id = SettingsSectionContent.Item.LabelValue::class.simpleName + "_" + index
            // A new state flow is created for each hidden-flag emission. It starts with an empty
            // label and value until the factory's data arrives.
            val content = data.data.map { data ->
                SettingsSectionLabelValueContent(
                    label = data.label,
                    value = data.value,
                )
            }.eagerlyStateIn(viewModelScope, initialValue = SettingsSectionLabelValueContent("", ""))

            val labelValue = SettingsSectionContent.Item.LabelValue(
                id = id,
                content = content,
            )

            // A hidden item is emitted as null and removed by the section's combine step.
            if (hidden) null else labelValue
        }
    }

    private fun createToggleContent(toggle: SettingsSectionViewData.Item.Toggle, index: Int): Flow<SettingsSectionContent.Item?> {
        // The toggle data flow emits whole lists, and each list becomes one toggle group. The view
        // model itself is passed to the factory.
        return settingsSectionItemFactory.createToggleData(toggle.type, viewModelScope, this).map { toggles ->
            val id = SettingsSectionContent.Item.ToggleGroup::class.simpleName + "_" + index
            val items = SettingsSectionContent.Item.ToggleGroup(
                id = id,
                content = toggles.map {
                    SettingsSectionToggleContent(
                        identifier = it.identifier,
                        switch = it.switch,
                    )
                },
            )

            // An empty toggle list yields null, so no empty group is shown.
            if (toggles.isEmpty()) null else items
        }
    }

    /**
     * The top bar title is the same title used to look up the section's data.
     */
    override val topAppBarContent: TopAppBarContent = topAppBarContentFactory.textTopAppBar(
        title = navigationData.title,
        goBackAction = ::navigateBack,
    )

    private fun navigateBack() {
        navigationDelegate?.navigateBack()
    }

    /**
     * This only forwards to navigationDelegate and does nothing when it is null.
     */
    override fun navigateToMobileNetworksConfigurationDialog() {
        navigationDelegate?.navigateToMobileNetworksConfigurationDialog()
    }
}
