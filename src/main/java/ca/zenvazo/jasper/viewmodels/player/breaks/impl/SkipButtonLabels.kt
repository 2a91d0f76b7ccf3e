/*
 * Groups a skip button's visible label with its accessibility label and hint, compared by value.
 */
package ca.zenvazo.jasper.viewmodels.player.breaks.impl

import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal data class SkipButtonLabels(val label: String, val accessibilityLabel: String, val accessibilityHint: ViewModelAccessibilityHint)
