/*
 * Exposes one preview overlay view model, so callers reach the overlay through the component that
 * owns it.
 */
package ca.zenvazo.jasper.viewmodels.player.preview

import ca.zenvazo.jasper.JasperInternalAPI

import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
public interface JasperPreviewOverlayComponent {
    public val viewModel: JasperPreviewOverlayViewModel
}
