/*
 * Declares the banner ad overlay as a display ad component bound to JasperBannerAdOverlayViewModel
 * that is also a JasperLifecycleAwareComponent.
 */
package ca.zenvazo.jasper.viewmodels.player.advertising

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.advertising.JasperDisplayAdComponent
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLifecycleAwareComponent
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
interface JasperBannerAdOverlayComponent : JasperDisplayAdComponent<JasperBannerAdOverlayViewModel>, JasperLifecycleAwareComponent
