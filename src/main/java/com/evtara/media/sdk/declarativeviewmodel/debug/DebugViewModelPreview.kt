/*
 * Implements DebugViewModel on top of VMDViewModelImpl with PreviewScope, for previewing the debug
 * screen. Its init block calls PREVIEW() once for each instance it builds. Every exposed component
 * is a lateinit property that this class never assigns, so whatever sets up the preview has to
 * assign each one before the screen reads it. Dialog actions are ignored, and onReady only defers
 * to the base class.
 */
package com.evtara.media.sdk.declarativeviewmodel.debug

import com.evtara.media.sdk.declarativeviewmodel.components.CodeViewModel
import com.evtara.media.sdk.declarativeviewmodel.components.IdentifiableViewModelWrapper
import com.evtara.media.sdk.declarativeviewmodel.components.TextFieldAndButtonViewModel
import com.evtara.media.sdk.declarativeviewmodel.components.VMDSportsPickerViewModel
import com.evtara.media.sdk.declarativeviewmodel.properties.ColoredTextContent
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.evtara.media.sdk.preview.PREVIEW
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.zenvazo.grandpool.coroutines.PreviewScope
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class DebugViewModelPreview : VMDViewModelImpl(PreviewScope), DebugViewModel {
    init {
        // Runs after the base constructor has already received PreviewScope, since Kotlin runs the
        // superclass constructor before a subclass's init blocks.
        PREVIEW()
    }

    /**
     * Reading any of these lateinit properties before it has been assigned throws
     * UninitializedPropertyAccessException, and nothing in this class assigns them.
     */
    override lateinit var topAppBarContent: TopAppBarContent
    override lateinit var environmentsPickerLabel: VMDTextViewModel
    override lateinit var environmentsPicker: VMDSportsPickerViewModel
    override lateinit var testButtons: VMDListViewModel<IdentifiableViewModelWrapper<VMDButtonViewModel<ColoredTextContent>>>
    override lateinit var overridableActionButtons: VMDListViewModel<IdentifiableViewModelWrapper<TextFieldAndButtonViewModel<ColoredTextContent>>>
    override lateinit var overridableProperties: VMDListViewModel<OverridePropertyListItemViewModel>
    override lateinit var jwtTokenLabel: VMDTextViewModel
    override lateinit var jwtToken: CodeViewModel
    override lateinit var bettingSelectionLabel: VMDTextViewModel
    override lateinit var bettingSelection: CodeViewModel
    override lateinit var scheduledLocalNotificationLabel: VMDTextViewModel
    override lateinit var scheduledLocalNotification: CodeViewModel
    override lateinit var subscriptionsLabel: VMDTextViewModel
    override lateinit var subscriptions: CodeViewModel
    override lateinit var playerVersionLabel: VMDTextViewModel
    override lateinit var playerVersion: VMDTextViewModel
    override lateinit var pushTokenLabel: VMDTextViewModel
    override lateinit var pushToken: CodeViewModel
    override lateinit var smartIdLabel: VMDTextViewModel
    override lateinit var smartId: CodeViewModel
    override lateinit var appUsageLabel: VMDTextViewModel
    override lateinit var appUsage: CodeViewModel
    override lateinit var userLocationLabel: VMDTextViewModel
    override lateinit var userLocation: CodeViewModel
    override lateinit var saveButton: VMDButtonViewModel<ColoredTextContent>
    /**
     * A domain result rather than a view component, but it follows the same lateinit rule as the
     * properties above.
     */
    override lateinit var userLocationRequestResult: UserLocationRequestResult

    /**
     * Ignores every action id, including null, and every extra map, so dialog buttons have no
     * effect on this model.
     */
    override fun handleDialogAction(actionId: String?, extra: Map<String, Any?>) {
        // no op
    }

    /**
     * Adds nothing beyond the base onReady. The super call keeps the base class's ready handling.
     */
    override fun onReady() {
        super.onReady()
    }
}
