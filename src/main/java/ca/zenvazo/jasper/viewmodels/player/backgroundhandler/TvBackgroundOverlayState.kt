/*
 * Lists the background overlay styles: no overlay, fully opaque, a full gradient, or a bottom-only
 * gradient.
 */
package ca.zenvazo.jasper.viewmodels.player.backgroundhandler

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
enum class TvBackgroundOverlayState {
    NONE,
    OPAQUE,
    GRADIENT,
    BOTTOM_GRADIENT
}
