/*
 * Two size variants for a TV button: SMALL and EXPANDED.
 */
package ca.zenvazo.jasper.viewmodels.player.buttons

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
enum class JasperTvButtonType {
    SMALL,
    EXPANDED
}
