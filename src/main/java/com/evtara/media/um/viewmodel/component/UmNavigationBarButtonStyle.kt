/*
 * Styles a navigation bar button can take: the default style or a language toggle.
 */
package com.evtara.media.um.viewmodel.component

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class UmNavigationBarButtonStyle {
    DEFAULT, LANGUAGE_TOGGLE
}
