/*
 * Declares the state a debug screen displays: label and value pairs for identifiers, tokens,
 * subscriptions, betting, notifications, versions, location and app usage, plus an environment
 * picker, lists of test and override buttons, and a save button. Nullable members may be absent,
 * so a view must check them before drawing. The user location result can be written from outside,
 * and dialog results come in through handleDialogAction.
 */
package com.evtara.media.sdk.declarativeviewmodel.debug

import com.evtara.media.sdk.declarativeviewmodel.common.BaseDeclarativeViewModel
import com.evtara.media.sdk.declarativeviewmodel.components.CodeViewModel
import com.evtara.media.sdk.declarativeviewmodel.components.IdentifiableViewModelWrapper
import com.evtara.media.sdk.declarativeviewmodel.components.TextFieldAndButtonViewModel
import com.evtara.media.sdk.declarativeviewmodel.components.VMDSportsPickerViewModel
import com.evtara.media.sdk.declarativeviewmodel.properties.ColoredTextContent
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface DebugViewModel : BaseDeclarativeViewModel {

    val topAppBarContent: TopAppBarContent
    val smartIdLabel: VMDTextViewModel
    val smartId: CodeViewModel
    val pushTokenLabel: VMDTextViewModel
    val pushToken: CodeViewModel
    val jwtTokenLabel: VMDTextViewModel
    val jwtToken: CodeViewModel
    val subscriptionsLabel: VMDTextViewModel
    val subscriptions: CodeViewModel
    /**
     * The picker and its label are both nullable, so a view must handle either being absent.
     */
    val environmentsPicker: VMDSportsPickerViewModel?
    val environmentsPickerLabel: VMDTextViewModel?
    val bettingSelectionLabel: VMDTextViewModel
    val bettingSelection: CodeViewModel
    val testButtons: VMDListViewModel<IdentifiableViewModelWrapper<VMDButtonViewModel<ColoredTextContent>>>
    val scheduledLocalNotificationLabel: VMDTextViewModel
    val scheduledLocalNotification: CodeViewModel
    val playerVersionLabel: VMDTextViewModel
    val playerVersion: VMDTextViewModel
    val userLocationLabel: VMDTextViewModel?
    val userLocation: CodeViewModel?
    val appUsageLabel: VMDTextViewModel
    val appUsage: CodeViewModel
    /**
     * The override property list is optional, while the override action buttons beside it are
     * always present.
     */
    val overridableProperties: VMDListViewModel<OverridePropertyListItemViewModel>?
    val overridableActionButtons: VMDListViewModel<IdentifiableViewModelWrapper<TextFieldAndButtonViewModel<ColoredTextContent>>>
    val saveButton: VMDButtonViewModel<ColoredTextContent>?

    var userLocationRequestResult: UserLocationRequestResult

    /**
     * When no extra is passed it defaults to an empty map; the controller passes its own map
     * straight through.
     */
    fun handleDialogAction(actionId: String?, extra: Map<String, Any?> = emptyMap())

}
