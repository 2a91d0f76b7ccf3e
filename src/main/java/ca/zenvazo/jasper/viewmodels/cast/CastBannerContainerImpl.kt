/*
 * Picks which single cast banner to show by merging three activity flags from the cast remote use
 * case into one banner type, with ads ranked above up next and up next above skip. That banner
 * type is computed once and shared, then each child view model gets its own hidden stream, which
 * is false only when its type is the chosen one. The container itself is hidden only when no
 * banner applies, so at most one child banner is visible at a time.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.i18n.JasperDynamicI18N
import ca.zenvazo.jasper.viewmodels.cast.ads.CastAdsViewModelImpl
import ca.zenvazo.jasper.viewmodels.cast.ads.JasperCastAdsViewModel
import ca.zenvazo.jasper.viewmodels.cast.skip.CastSkipViewModelImpl
import ca.zenvazo.jasper.viewmodels.cast.skip.JasperCastSkipViewModel
import ca.zenvazo.jasper.viewmodels.cast.upnext.CastUpNextViewModelImpl
import ca.zenvazo.jasper.viewmodels.cast.upnext.JasperCastUpNextViewModel

import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
@Suppress("MagicNumber")
class CastBannerContainerImpl(dynamicI18N: JasperDynamicI18N, castRemoteUseCase: JasperCastRemoteUseCase) :
    MutableViewModel(),
    JasperCastBannerContainer {
    /**
     * The banner chosen at any moment; NONE stands for the case where none of the three flags is
     * set.
     */
    private enum class BannerType {
        NONE,
        ADS,
        UP_NEXT,
        SKIP
    }

    private val adSessionActive = castRemoteUseCase.isAdSessionActive
    private val upNextActive = castRemoteUseCase.isUpNextActive
    private val skipActive = castRemoteUseCase.isSkipActive

    // Ads take precedence over up next, which takes precedence over skip
    private val bannerType = adSessionActive.safeCombine(upNextActive, skipActive)
        .map { (adSessionActive, upNextActive, skipActive) ->
            when {
                // Traced example: flags (false, true, true) fall through to the second branch,
                // giving UP_NEXT, so the skip banner stays hidden even though skip is active.
                // Because the chain ends with distinctUntilChanged and shared, a new type is sent
                // only when it changes, and the container and its three children share one
                // subscription to the combined flags.
                adSessionActive -> BannerType.ADS
                upNextActive -> BannerType.UP_NEXT
                skipActive -> BannerType.SKIP
                else -> BannerType.NONE
            }
        }.distinctUntilChanged().shared()

    /**
     * Switching between ADS and UP_NEXT maps to false both times, so the extra
     * distinctUntilChanged keeps the container from re-emitting while one banner replaces another.
     */
    override var hidden: Publisher<Boolean> = bannerType.map { it == BannerType.NONE }.distinctUntilChanged()

    private val adsViewModel: JasperCastAdsViewModel = CastAdsViewModelImpl(
        dynamicI18N = dynamicI18N,
        castRemoteUseCase = castRemoteUseCase,
        hidden = bannerType.map { it != BannerType.ADS }.distinctUntilChanged()
    )
    override val adsBannerView: JasperCastAdsViewModel
        get() = adsViewModel

    private val upNextViewModel: JasperCastUpNextViewModel = CastUpNextViewModelImpl(
        dynamicI18N = dynamicI18N,
        castRemoteUseCase = castRemoteUseCase,
        hidden = bannerType.map { it != BannerType.UP_NEXT }.distinctUntilChanged()
    )
    override val upNextBannerView: JasperCastUpNextViewModel
        get() = upNextViewModel

    /**
     * The skip child is exposed directly as the overriding property and receives its visibility
     * through customHiddenPublisher, unlike the ads and up next children, which get a parameter
     * named hidden.
     */
    override val skipViewModel: JasperCastSkipViewModel = CastSkipViewModelImpl(
        dynamicI18N = dynamicI18N,
        castRemoteUseCase = castRemoteUseCase,
        customHiddenPublisher = bannerType.map { it != BannerType.SKIP }.distinctUntilChanged()
    )
}
