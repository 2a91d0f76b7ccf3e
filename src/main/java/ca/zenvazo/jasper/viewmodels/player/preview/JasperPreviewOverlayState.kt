/*
 * Lists the states a preview overlay publishes through its previewOverlayState stream: loading,
 * ready or error.
 */
package ca.zenvazo.jasper.viewmodels.player.preview

import ca.zenvazo.jasper.JasperInternalAPI

import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
public enum class JasperPreviewOverlayState {
    LOADING,
    READY,
    ERROR;
}
