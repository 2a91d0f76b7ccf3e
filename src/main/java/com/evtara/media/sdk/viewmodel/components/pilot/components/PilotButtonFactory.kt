/*
 * Builds PilotButton instances for view models by turning plain values and flows into state flows
 * that live in the caller's coroutine scope. Both overloads handle the enabled flag and
 * accessibility info the same way. They differ only in whether the content is a fixed value or a
 * flow that needs an initial value.
 */
package com.evtara.media.sdk.viewmodel.components.pilot.components

import com.evtara.media.utils.extensions.toStateFlow
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import org.koin.core.annotation.Factory

@Instrumented
@Factory
public class PilotButtonFactory {
    public fun <T : PilotButtonContent> createPilotButton(
        buttonContent: T,
        viewModelScope: CoroutineScope,
        isEnabled: Flow<Boolean> = MutableStateFlow(true),
        accessibilityInfo: Flow<PilotAccessibilityInfo?> = flowOf(null),
        action: () -> Unit,
    ): PilotButton<T> {
        // Content here is one fixed value, while isEnabled reads true and accessibilityInfo reads
        // null until their flows emit.
        return PilotButton(
            content = buttonContent.toStateFlow(),
            isEnabled = isEnabled.stateIn(viewModelScope, SharingStarted.Eagerly, true),
            accessibilityInfo = accessibilityInfo.stateIn(viewModelScope, SharingStarted.Eagerly, null),
            action = action,
        )
    }

    public fun <T : PilotButtonContent> createPilotButton(
        buttonContent: Flow<T>,
        initialContent: T,
        viewModelScope: CoroutineScope,
        isEnabled: Flow<Boolean> = MutableStateFlow(true),
        accessibilityInfo: Flow<PilotAccessibilityInfo?> = flowOf(null),
        action: () -> Unit,
    ): PilotButton<T> {
        // Eagerly starts collecting all three flows at once in viewModelScope, so the button shows
        // initialContent until buttonContent first emits. Collection ends when that scope is
        // cancelled.
        return PilotButton(
            content = buttonContent.stateIn(viewModelScope, SharingStarted.Eagerly, initialContent),
            isEnabled = isEnabled.stateIn(viewModelScope, SharingStarted.Eagerly, true),
            accessibilityInfo = accessibilityInfo.stateIn(viewModelScope, SharingStarted.Eagerly, null),
            action = action,
        )
    }
}
