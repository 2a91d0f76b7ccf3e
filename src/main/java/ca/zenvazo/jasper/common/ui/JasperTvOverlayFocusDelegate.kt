/*
 * Supplies the overlay container with fallback focus targets: the last focused switcher item and
 * the first visible control button ids.
 */
package ca.zenvazo.jasper.common.ui

import android.view.View

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface JasperTvOverlayFocusDelegate {
    val latestContentSwitcherFocusedView: View?
    val firstVisibleControlButtonViewId: Int
    val firstVisibleTopControlButtonViewId: Int
}
