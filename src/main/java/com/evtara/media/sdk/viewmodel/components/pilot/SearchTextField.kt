package com.evtara.media.sdk.viewmodel.components.pilot

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.utils.extensions.lazilyStateIn
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotTextField
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.type.PilotKeyboardReturnKeyType
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * The search text field component that displays a text field and it's associated clear button.
 *
 * @property textField the model object that maps the text flow to the search text field
 */
@Instrumented
class SearchTextField(
    textFlow: MutableStateFlow<String>,
    placeholderText: String,
    i18N: I18N,
    coroutineScope: CoroutineScope,
    onReturnKeyTap: () -> Unit = Companion::doNothing
) {
    val textField = PilotTextField(
        flow = textFlow,
        placeholderText = stateFlowOf(placeholderText),
        returnKeyType = stateFlowOf(PilotKeyboardReturnKeyType.Search),
        autoCorrect = stateFlowOf(false),
        onReturnKeyTap = onReturnKeyTap
    )

    val searchIcon = PilotLocalImageContent(ZenvaZoImageResources.MAGNIFYING_GLASS)

    /**
     * Built once and reused; tapping it empties the text, so clearButtonFlow then emits null and
     * the button disappears.
     */
    private val clearButtonComponent = PilotButton(
        content = stateFlowOf(
            PilotLocalImageContent(
                ZenvaZoImageResources.SEARCH_CANCEL,
                contentDescription = i18N.get(KWordTranslation.SEARCH_CANCEL_ACCESSIBILITY)
            )
        ),
        action = { clearText(textFlow) }
    )

    // The clear button is only shown while the text is not empty
    private val clearButtonFlow: StateFlow<PilotButton<PilotLocalImageContent>?> = textFlow.map { text ->
        if (text.isEmpty()) {
            // Null hides the button; null is also the value passed as the starting state.
            null
        } else {
            // The same instance is returned for every non-empty text, so a StateFlow does not emit
            // again while the user keeps typing.
            clearButtonComponent
        }
    }.lazilyStateIn(coroutineScope, null)

    val clearButton: StateFlow<PilotButton<PilotLocalImageContent>?> = clearButtonFlow

    /**
     * Starts unfocused until onFocusChange reports otherwise; exposed read-only through isFocused.
     */
    private val focusState = MutableStateFlow(false)
    private val focused: StateFlow<Boolean> = focusState

    /**
     * Hook called when focus changed on the text field.
     */
    fun onFocusChange(isFocused: Boolean) {
        focusState.value = isFocused
    }

    val isFocused: StateFlow<Boolean> = focused

    companion object {
        /**
         * Default for onReturnKeyTap, so the Search return key has no effect unless a handler is
         * given.
         */
        private fun doNothing() = Unit

        private fun clearText(flow: MutableStateFlow<String>) {
            flow.value = ""
        }
    }
}
