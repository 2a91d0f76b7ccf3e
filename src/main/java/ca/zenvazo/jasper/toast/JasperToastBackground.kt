/*
 * Lists the two background styles a toast's backgroundOpacity can take: semi-transparent or
 * opaque.
 */
package ca.zenvazo.jasper.toast

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
public enum class JasperToastBackground {
    SEMI_TRANSPARENT,
    OPAQUE
}
