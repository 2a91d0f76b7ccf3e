/*
 * Groups the ads, skip and up-next banners of a cast screen into one view model, so a screen
 * exposes all three through a single container property.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.cast.ads.JasperCastAdsViewModel
import ca.zenvazo.jasper.viewmodels.cast.skip.JasperCastSkipViewModel
import ca.zenvazo.jasper.viewmodels.cast.upnext.JasperCastUpNextViewModel

import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
public interface JasperCastBannerContainer : ViewModel {
    public val adsBannerView: JasperCastAdsViewModel
    public val skipViewModel: JasperCastSkipViewModel
    public val upNextBannerView: JasperCastUpNextViewModel
}
