/*
 * Models the toast the player should show: None means there is nothing to display, while Value
 * carries the message plus its auto-hide, position, alignment and background settings. Because the
 * class is sealed, a when over it is exhaustive with just these two cases.
 */
package ca.zenvazo.jasper.toast

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
public sealed class JasperToast {
    @JasperInternalAPI
    @Instrumented
    public data object None : JasperToast()

    @JasperInternalAPI
    @Instrumented
    public data class Value(
        public val message: String,
        public val autoHide: JasperToastAutoHide,
        public val position: JasperToastPosition,
        public val textAlignment: JasperToastTextAlignment,
        public val backgroundOpacity: JasperToastBackground
    ) : JasperToast()
}
