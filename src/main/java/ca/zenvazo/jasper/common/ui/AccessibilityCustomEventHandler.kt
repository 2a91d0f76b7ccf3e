/*
 * Receives the synthetic key events sent by the D-pad accessibility helper; the key-up hook is
 * optional and defaults to not handled.
 */
package ca.zenvazo.jasper.common.ui

import android.view.KeyEvent

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface AccessibilityCustomEventHandler {
    fun handleAccessibilityCustomKeyDownEvent(event: KeyEvent?): Boolean
    fun handleAccessibilityCustomKeyUpEvent(event: KeyEvent?): Boolean = false
}
