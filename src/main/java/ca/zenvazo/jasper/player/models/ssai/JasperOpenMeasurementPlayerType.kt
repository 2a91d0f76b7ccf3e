/*
 * Three bare constants, collapsed, normal and fullscreen, with no fields or behavior of their own.
 */
package ca.zenvazo.jasper.player.models.ssai

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
enum class JasperOpenMeasurementPlayerType {
    COLLAPSED,
    NORMAL,
    FULLSCREEN
}
