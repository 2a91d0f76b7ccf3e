/*
 * Turns one shared sponsored-splash configuration stream into everything a splash screen binds to:
 * visibility, tap action, background images, logo choice and position, duration, status-bar tint
 * and a combined view data object. Every published property maps the same flow, so each new
 * configuration updates all of them together. Visibility needs an active configuration with both
 * images, a satisfied frequency rule and a launch other than the first. The frequency rule
 * compares against a last-shown time read from user preferences, and setShownDate is what writes a
 * new time there.
 */
package com.evtara.media.sdk.viewmodel.splash

import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.sdk.helper.viewmodel.dynamicImageFlowProvider
import com.evtara.media.sdk.model.configuration.SponsoredSplash
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.AppUsageUseCase
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import korlibs.time.DateTimeTz
import korlibs.time.hours
import kotlin.math.abs
import kotlin.time.Clock
import org.reactivestreams.Publisher

class SponsoredSplashPageViewModelImpl(
    private val analyticsUseCase: AnalyticsUseCase,
    configurationUseCase: ConfigurationUseCase,
    listener: SponsoredSplashListener,
    val userPreferencesUseCase: UserPreferencesUseCase,
    val timezoneOffsetProvider: TimezoneOffsetProvider,
    val appUsageUseCase: AppUsageUseCase,
) : MutableViewModel(), SponsoredSplashPageViewModel {

    /**
     * Stored through the weak reference delegate, so the tap action looks the listener up when it
     * runs and skips navigation if it is null.
     */
    private var listener: SponsoredSplashListener? by weakAtomicReference()

    init {
        // The constructor parameter has the same name, so this.listener is needed to assign the
        // delegated property.
        this.listener = listener
    }

    /**
     * shared() lets the many mapped publishers below reuse one upstream subscription instead of
     * each subscribing to the configuration on its own.
     */
    private val sponsoredSplashFlow: Publisher<SponsoredSplash> = configurationUseCase.sponsoredSplash.shared()

    /**
     * shouldHide reads the clock and stored preferences only when a configuration is emitted, so
     * the result does not change as time passes until a new value arrives.
     */
    override var hidden: Publisher<Boolean> =
        sponsoredSplashFlow.map { it.shouldHide() }

    override var action: Publisher<ViewModelAction> =
        sponsoredSplashFlow.map { sponsoredSplash ->
            val target = (sponsoredSplash as? SponsoredSplash.Value)?.target ?: ""
            ViewModelAction {
                if (target.isNotEmpty()) {
                    this.listener?.navigateToExternalWeb(target)
                }
            }
        }

    /**
     * The image is hidden when its URL resolves to empty, as it always does for NotSet.
     */
    override val portraitBackgroundImage: MutableImageViewModel =
        MutableImageViewModel(
            dynamicImageFlowProvider(sponsoredSplashFlow.map { it.resolvePortraitImage() }),
        ).apply { hidden = sponsoredSplashFlow.map { it.resolvePortraitImage().isEmpty() } }

    override val landscapeBackgroundImage: MutableImageViewModel =
        MutableImageViewModel(
            dynamicImageFlowProvider(sponsoredSplashFlow.map { it.resolveLandscapeImage() }),
        ).apply { hidden = sponsoredSplashFlow.map { it.resolveLandscapeImage().isEmpty() } }

    override val duration: Publisher<Float> =
        sponsoredSplashFlow.map { it.resolveDuration() }

    override val logo: MutableImageViewModel =
        MutableImageViewModel { _, _ ->
            sponsoredSplashFlow.map { sponsoredSplash ->
                SimpleImageFlow(
                    when ((sponsoredSplash as? SponsoredSplash.Value)?.appLogo?.style) {
                        "redWhite" -> ZenvaZoImageResources.BRAND_LOGO_RED_WITH_TAGLINE_WHITE
                        "redBlack" -> ZenvaZoImageResources.BRAND_LOGO_RED_WITH_TAGLINE_BLACK
                        else -> ZenvaZoImageResources.BRAND_LOGO_WHITE_WITH_TAGLINE_WHITE
                    },
                ) as ImageFlow
            }
        }.apply { hidden = sponsoredSplashFlow.map { !it.isLogoKept() } }

    override val logoPosition: Publisher<Float> =
        sponsoredSplashFlow.map { it.resolveLogoPosition() }

    /**
     * Bundles the same resolved values and defaults as the individual publishers into one object.
     */
    override val viewData: Publisher<SponsoredSplashPageViewData> =
        sponsoredSplashFlow.map { sponsoredSplash ->
            SponsoredSplashPageViewData(
                durationSeconds = sponsoredSplash.resolveDuration(),
                logo =
                    when ((sponsoredSplash as? SponsoredSplash.Value)?.appLogo?.style) {
                        "redWhite" -> ZenvaZoImageResources.BRAND_LOGO_RED_WITH_TAGLINE_WHITE
                        "redBlack" -> ZenvaZoImageResources.BRAND_LOGO_RED_WITH_TAGLINE_BLACK
                        else -> ZenvaZoImageResources.BRAND_LOGO_WHITE_WITH_TAGLINE_WHITE
                    },
                hidden = sponsoredSplash.shouldHide(),
                logoPosition = sponsoredSplash.resolveLogoPosition(),
                portraitBackgroundImage = sponsoredSplash.resolvePortraitImage(),
                landscapeBackgroundImage = sponsoredSplash.resolveLandscapeImage(),
                keepLogo = (sponsoredSplash as? SponsoredSplash.Value)?.appLogo?.keep ?: false,
            )
        }

    private val statusBarDark: Publisher<Boolean> =
        sponsoredSplashFlow
            .map { (it as? SponsoredSplash.Value)?.appLogo?.style == "redBlack" }
            .startWith(false)

    override fun didShowSponsoredSplash() {
        analyticsUseCase.trackPageView("sponsored_splash", "sponsored_splash", listOf("sponsored_splash"))
    }

    override val isStatusBarDark: Publisher<Boolean>
        get() = statusBarDark

    override fun setShownDate() {
        userPreferencesUseCase.setLastTimeSponsoredSplashScreenShown(Clock.System.now())
    }

    private fun SponsoredSplash.shouldHide(): Boolean =
        !this.hasActiveImages() || !this.shouldShowForFrequency()

    private fun SponsoredSplash.shouldShowForFrequency(): Boolean {
        val valueForFrequency =  when (this) {
            is SponsoredSplash.Value -> when (frequency) {
                SponsoredSplash.Frequency.EVERY_LAUNCH -> true
                SponsoredSplash.Frequency.EVERY_X_HOURS -> isFrequencyElapsed(frequencyValue)
                SponsoredSplash.Frequency.ONCE_PER_DAY -> isNewDaySince()
            }
            SponsoredSplash.NotSet -> false
        }
        // Even when the frequency rule passes, the first app launch never shows the splash.
        return valueForFrequency && !appUsageUseCase.isFirstAppLaunch()
    }

    private fun isFrequencyElapsed(frequencyHours: Float?, lastSponsoredSplashDateTimeTz: DateTimeTz? = userPreferencesUseCase.lastTimeSponsoredSplashScreenShownTimezone): Boolean {
        return if (frequencyHours != null && lastSponsoredSplashDateTimeTz != null) {
            // Compares the absolute gap in hours: last shown 3 hours ago with frequencyHours 4
            // gives 3 >= 4, false, so it stays hidden. A null frequency or no stored time counts
            // as elapsed.
            abs((lastSponsoredSplashDateTimeTz - DateTimeTz.nowLocal()).hours) >= frequencyHours
        } else {
            true
        }
    }

    // A new calendar day: a different year or day of the year than the last display
    private fun isNewDaySince(lastSponsoredSplashDateTimeTz: DateTimeTz? = userPreferencesUseCase.lastTimeSponsoredSplashScreenShownTimezone): Boolean {
        // Never shown counts as a new day. Shown at 23:50 and checked at 00:10 also counts, though
        // only 20 minutes passed.
        if (lastSponsoredSplashDateTimeTz == null) return true
        val now = DateTimeTz.nowLocal()
        return lastSponsoredSplashDateTimeTz.yearInt != now.yearInt ||
            lastSponsoredSplashDateTimeTz.dayOfYear != now.dayOfYear
    }

    private fun SponsoredSplash.hasActiveImages(): Boolean =
        if (this is SponsoredSplash.Value) {
            // active must be exactly true, so null counts as inactive, and each image must be
            // non-null and non-empty.
            active == true && !imagePortrait.isNullOrEmpty() && !imageLandscape.isNullOrEmpty()
        } else {
            false
        }

    private fun SponsoredSplash.resolveDuration(): Float =
        (this as? SponsoredSplash.Value)?.duration ?: 2.5f

    private fun SponsoredSplash.resolveLogoPosition(): Float =
        (this as? SponsoredSplash.Value)?.appLogo?.position ?: 0.5f

    private fun SponsoredSplash.resolvePortraitImage(): String =
        (this as? SponsoredSplash.Value)?.imagePortrait ?: ""

    private fun SponsoredSplash.resolveLandscapeImage(): String =
        (this as? SponsoredSplash.Value)?.imageLandscape ?: ""

    private fun SponsoredSplash.isLogoKept(): Boolean =
        (this as? SponsoredSplash.Value)?.appLogo?.keep ?: false
}
