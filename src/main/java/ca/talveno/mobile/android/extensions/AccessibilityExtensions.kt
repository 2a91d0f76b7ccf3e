/*
 * Reports TalkBack as enabled only when accessibility is on and at least one spoken-feedback
 * service is enabled; a null service list gives false.
 */
package ca.talveno.mobile.android.extensions

import android.accessibilityservice.AccessibilityServiceInfo
import android.view.accessibility.AccessibilityManager
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
val AccessibilityManager.isTalkBackEnabled: Boolean
    get() = isEnabled &&
        getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
            ?.isNotEmpty() ?: false
