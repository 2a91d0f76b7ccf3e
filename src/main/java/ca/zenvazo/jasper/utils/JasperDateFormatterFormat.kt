/*
 * Names the six layouts formatDate can produce, and each constant selects one branch there.
 */
package ca.zenvazo.jasper.utils

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
enum class JasperDateFormatterFormat {
    LONG,
    DAY_PART,
    MEDIUM,
    SHORT,
    TIME_OF_DAY_SHORT,
    TIME_OF_DAY_LONG
}
