/*
 * Describes whether a toast hides itself: Disabled carries no settings, while Enabled holds a
 * delay, defaulting to three seconds, and whether the close button is hidden.
 */
package ca.zenvazo.jasper.toast

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

@JasperInternalAPI
@Instrumented
public sealed class JasperToastAutoHide {
    @JasperInternalAPI
    @Instrumented
    public data object Disabled : JasperToastAutoHide()

    @JasperInternalAPI
    @Instrumented
    public data class Enabled(
        public val delay: Duration = 3.seconds,
        public val hideCloseButton: Boolean = true,
    ) : JasperToastAutoHide() {
        /**
         * Clamps the delay to at least one second, so 500 ms becomes 1 s while 3 s stays 3 s;
         * delay itself keeps the raw value.
         */
        public val autoHideDelay: Duration = if (delay >= 1.seconds) delay else 1.seconds
        /**
         * Truncates toward zero, so a 2.9 s delay yields 2.
         */
        public val autoHideDelayInSeconds: Long = autoHideDelay.inWholeSeconds
    }
}
