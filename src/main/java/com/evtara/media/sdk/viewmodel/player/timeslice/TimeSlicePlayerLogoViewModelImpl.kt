/*
 * Runs a timed sequence of timeslice player logos chosen from remote configuration. The
 * configuration supplies two durations, live or VOD, each mapped to one logo; zero skips it and a
 * negative value keeps it on screen. The 5G logo's image depends on whether this venue lists the
 * current sport. The sequence starts at the last logo and walks down to index 0. Each step fades
 * in, holds for its duration, fades out and then shows the next lower index. Timers chain these
 * steps, and the two state subjects carry the opacity of the image and of the whole overlay.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice

import com.evtara.media.sdk.model.configuration.immersivefeatures.ImmersiveLogosConfiguration
import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.viewmodel.components.imageResource
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.merge
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.combine
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.reactivestreams.Publisher
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Logos are read through first() inside subscriptions owned by cancellableManager, so timers and
 * subscriptions end with it.
 */
class TimeSlicePlayerLogoViewModelImpl(
    debugTimeSlice: Boolean,
    private val timerFactory: TimerFactory,
    configurationUseCase: ConfigurationUseCase,
    isLive: Boolean,
    venueId: Int?,
    sportType: Sport?,
    private val cancellableManager: CancellableManager
) : MutableViewModel(), TimeSlicePlayerLogoViewModel {
    companion object {
        const val FADE_DURATION_MILLISECONDS = 500
        /**
         * Index that marks the sequence as finished and hides the view model.
         */
        const val ANIMATION_COMPLETED_INDEX = -1

        /**
         * Fade states use the fade duration and steady states use zero, so they switch at once.
         */
        val FADE_IN_STATE = ViewSequenceState(FADE_DURATION_MILLISECONDS, 1f)
        val FADE_OUT_STATE = ViewSequenceState(FADE_DURATION_MILLISECONDS, 0f)
        val VISIBLE_STATE = ViewSequenceState(0, 1.0f)
        val INVISIBLE_STATE = ViewSequenceState(0, 0.0f)
    }

    data class PlayerLogo(val durationSeconds: Int, val imageResource: TrikotImageResource) {
        fun isDisplayedForever() = durationSeconds < 0
    }

    /**
     * Receives each index the sequence moves to after a fade-out.
     */
    private val currentLogoIndex = Publishers.publishSubject<Int>()

    override val imageSequenceState: BehaviorSubject<ViewSequenceState> = Publishers.behaviorSubject(INVISIBLE_STATE)

    override val sequenceState: BehaviorSubject<ViewSequenceState> = Publishers.behaviorSubject(INVISIBLE_STATE)

    /**
     * If the configuration has no values, live falls back to 5 and 5, giving two logos of five
     * seconds each. VOD falls back to -1 and 0, giving one logo that stays up and one that is
     * omitted.
     */
    private val logosConfiguration = configurationUseCase.configuration.map { configuration ->
        val timesliceConfiguration = configuration.immersiveFeatures?.timeslicePlayer

        if (isLive) {
            timesliceConfiguration?.liveLogosDurationSeconds ?: ImmersiveLogosConfiguration(5, 5)
        } else {
            timesliceConfiguration?.vodLogosDurationSeconds ?: ImmersiveLogosConfiguration(-1, 0)
        }
    }

    /**
     * Looks up the venue by venueId.toString() and compares sport keys without regard to case. Any
     * missing level yields false.
     */
    private val brandedLogoEnabled = configurationUseCase.configuration.map { configuration ->
        configuration.immersiveFeatures?.timeslicePlayer?.venues
            ?.get(venueId.toString())?.showBell5GLogoForSports
            ?.any { it.lowercase() == sportType?.customKey?.lowercase() }
            ?: false
    }

    /**
     * The 4D replay logo is added before the 5G logo, so the 5G logo has the higher index and is
     * shown first.
     */
    private val logos = logosConfiguration.safeCombine(brandedLogoEnabled).map { (configuration, brandedLogoEnabled) ->
        val logos = mutableListOf<PlayerLogo>()

        configuration.duration4dReplaySeconds?.toInt()
            ?.takeIf { it != 0 }?.let {
                logos.add(PlayerLogo(it, ZenvaZoImageResources.PLAYER_TIMESLICE_4D_REPLAY))
            }

        configuration.duration5gViewSeconds?.toInt()
            ?.takeIf { it != 0 }?.let {
                val resources = if (brandedLogoEnabled) {
                    ZenvaZoImageResources.PLAYER_TIMESLICE_BRAND_5G_BELL_LOGO
                } else {
                    ZenvaZoImageResources.PLAYER_TIMESLICE_BRAND_5G_NO_SPONSOR
                }
                logos.add(PlayerLogo(it, resources))
            }

        logos
    }.shared()

    /**
     * Each new logos list resets the index to its last position. An empty list gives -1, which
     * hides the view model at once.
     */
    private val logoIndexStream = currentLogoIndex.merge(logos.map { it.size - 1 }).shared()

    override val image: ImageViewModel =
        imageResource(
            logos
                .combine(logoIndexStream)
                .map { (logos, index) ->
                    if (logos != null && index != null) {
                        // Indexes outside the list, including -1 after completion, show no image.
                        if (index > -1 && index < logos.size) {
                            logos[index].imageResource
                        } else {
                            TrikotImageResource.none
                        }
                    } else {
                        null
                    } ?: TrikotImageResource.none
                }
        ).also { it.hidden = just(false) }

    /**
     * Debug mode hides the logo overlay for the whole sequence.
     */
    override var hidden: Publisher<Boolean> = logoIndexStream.map { index -> debugTimeSlice || index == ANIMATION_COMPLETED_INDEX }

    private fun showLogoAt(index: Int) {
        // Ends the chain once the index drops to -1.
        if (index <= ANIMATION_COMPLETED_INDEX) {
            return
        }

        logos.first().subscribe(cancellableManager) { logos ->
            logos.getOrNull(index)?.let { fadeInLogo(it, index) }
        }
    }

    private fun fadeInLogo(logo: PlayerLogo, index: Int) {
        imageSequenceState.value = FADE_IN_STATE
        timerFactory.single(FADE_DURATION_MILLISECONDS.toDuration(DurationUnit.MILLISECONDS)) {
            displayLogo(logo, index)
        }
    }

    private fun fadeOutLogo(currentIndex: Int) {
        imageSequenceState.value = FADE_OUT_STATE

        // Fading out index 0 also fades out the overlay, because no logo follows it.
        if (currentIndex == 0) {
            sequenceState.value = FADE_OUT_STATE
        }

        timerFactory.single(FADE_DURATION_MILLISECONDS.toDuration(DurationUnit.MILLISECONDS)) {
            // With two five-second logos, index 1 fades out after 500 ms. The index becomes 0 and
            // the 4D logo fades in. After it, the index becomes -1 and the sequence ends.
            val nextIndex = currentIndex - 1
            currentLogoIndex.value = nextIndex
            imageSequenceState.value = INVISIBLE_STATE

            if (nextIndex <= ANIMATION_COMPLETED_INDEX) {
                sequenceState.value = INVISIBLE_STATE
            }

            showLogoAt(nextIndex)
        }
    }

    private fun displayLogo(playerLogo: PlayerLogo, index: Int) {
        imageSequenceState.value = VISIBLE_STATE
        sequenceState.value = VISIBLE_STATE

        // A logo with a negative duration starts no fade-out timer, so the sequence stops on it.
        if (playerLogo.isDisplayedForever()) {
            return
        }

        timerFactory.single(playerLogo.durationSeconds.toDuration(DurationUnit.SECONDS)) {
            fadeOutLogo(index)
        }
    }

    /**
     * Fades in the overlay and starts with the highest index in the current logo list.
     */
    fun startDisplayLogoSequence() {
        sequenceState.value = FADE_IN_STATE
        logos.first().subscribe(cancellableManager) { logos ->
            showLogoAt(logos.lastIndex)
        }
    }
}
