/*
 * Defines a floating bar that callers can show or hide, with its visibility exposed as a
 * `StateFlow` that can be collected.
 */
package com.evtara.media.sdk.viewmodel.floatingbar

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.StateFlow

@Instrumented
public interface FloatingBarViewModel {

    public fun show()

    public fun hide()

    public val isVisible: StateFlow<Boolean>
}
