/*
 * Tracks playback position against server-side ad insertion metadata and turns it into section
 * events and ad state. Each whole-second player timestamp is resolved to a current section
 * (content or ad break) and to the section one second ahead. Changes between them emit internal
 * events through a behavior subject. A subscription on a sequential dispatch queue turns those
 * events into delegate callbacks and public ad events. Per-ad subjects (position, duration,
 * elapsed time, tracking URLs) are refreshed from the current break on each tick. Monitoring runs
 * only after startMonitoringSSAITimelineIfEnabled, and stopping cancels both subscriptions and
 * resets all state. Seek helpers use the set of finished breaks to redirect seeks to unwatched
 * breaks.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdSSAIConfiguration
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata.Section
import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.ad.AdVisibilityResult
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.ad.JasperAdBreakContent
import ca.zenvazo.jasper.player.models.ad.JasperAdBreakType
import ca.zenvazo.jasper.player.models.ad.JasperAdContent
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import ca.zenvazo.jasper.player.models.ad.JasperAdInsertionType
import ca.zenvazo.jasper.player.models.ad.JasperSSAIError
import ca.zenvazo.jasper.player.models.ad.isNoAd
import ca.zenvazo.jasper.player.ssaiMetadata
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.usecase.PlaybackTimelineCoordinatorUseCase
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.getCurrentOrNull

import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.SequentialDispatchQueue
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.SynchronousDispatchQueue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.subscribeOn
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlin.math.abs
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.reactivestreams.Publisher

/**
 * Implementation of the [PlaybackTimelineCoordinatorUseCase] specific to SSAI
 **/
class PlaybackTimelineCoordinatorUseCaseImpl(
    private val playbackSession: Publisher<JasperPlaybackSession>,
    private val currentTimestamp: Publisher<Duration>,
    mediaDuration: Publisher<JasperOptional<Duration>>,
    private val videoAdSSAIConfiguration: JasperBrandAdvertisingVideoAdSSAIConfiguration?,
    private val delegate: SSAITimelineCoordinatorDelegate
) : PlaybackTimelineCoordinatorUseCase {
    /**
     * Used only as the subscribeOn target of the internal event stream in
     * internalStartMonitoringTimeline.
     */
    private val dispatchQueue: SequentialDispatchQueue = SequentialDispatchQueue(SynchronousDispatchQueue())

    /**
     * Every section event passes through this subject. Handlers often set it several times in a
     * row, and each value is published in that order to the monitoring subscription.
     */
    private val events = Publishers.behaviorSubject<Event>()
    /**
     * Break sections whose DidFinishAdSection has been handled. They drive the "already seen"
     * events, skippability and seek redirection, and only reset clears them.
     */
    private val seenSections = mutableSetOf<Section>()
    /**
     * Section from the last handled tick. Null means no tick has been handled since reset, which
     * is what makes handleInitialSection act.
     */
    private var previousSection: Section? = null
    /**
     * These four flags let each "will" event be emitted once per transition, whether it comes from
     * the one-second lookahead or from the section change itself. They are cleared after the
     * matching "did" events, on suppression, or on reset.
     */
    private var willStartAdSectionSent = false
    private var willFinishAdSectionSent = false
    private var willStartContentSectionSent = false
    private var willFinishContentSectionSent = false
    private val inTransitionSubject = Publishers.behaviorSubject(false)

    // True while a "will start/finish" section event is the latest emitted event
    private val inTransitionPublisher = events
        .map { event ->
            event is Event.WillStartAdSection || event is Event.WillStartContentSection ||
                event is Event.WillFinishContentSection || event is Event.WillFinishAdSection
        }
        .distinctUntilChanged()
        .startWith(false)
    /**
     * Set by updateTransitionFlag when entering a break that ends within about a second. While
     * true, ad properties are not refreshed, lookahead is skipped and content-to-break events are
     * suppressed. Only resetAdProperties clears it, or a later content-to-break change that is not
     * close to the break's end.
     */
    private var inTransition = false
    /**
     * Truncates to whole seconds and drops repeats, so the monitoring pipeline runs at most once
     * per second of position change. For example, 12.3s and 12.9s both become 12s and are emitted
     * once.
     */
    private val adjustedTimestamp = currentTimestamp
        .map { it.inWholeSeconds }
        .distinctUntilChanged()
        .map { it.toDuration(DurationUnit.SECONDS) }
        .shared()
    private val adEventSubject = Publishers.behaviorSubject<JasperAdEvent>()
    /**
     * Identical consecutive ad events are not repeated to observers.
     */
    override val adEvent: Publisher<JasperAdEvent> = adEventSubject.distinctUntilChanged()
    /**
     * These subjects start at "no ad" values, and resetAdProperties returns them to those values.
     */
    private val adCurrentTimeSubject = Publishers.behaviorSubject(0L)
    private val adPositionSubject = Publishers.behaviorSubject(0)
    private val adBreakTotalAdsSubject = Publishers.behaviorSubject(0)
    private val adDurationSubject = Publishers.behaviorSubject(0L)
    private val adClickThroughUrlSubject = Publishers.behaviorSubject("")
    private val adBreakSkippableSubject = Publishers.behaviorSubject(false)
    private val currentAdBreakSubject = Publishers.behaviorSubject(JasperAdBreak.noAd)
    private val adBreakContentSubject = Publishers.behaviorSubject(JasperAdBreakContent.noSSAIAd)
    private val adContentSubject = Publishers.behaviorSubject<JasperAdContent>(JasperAdContent.noSSAIAd)
    override val adContent: Publisher<JasperAdContent> = adContentSubject.distinctUntilChanged()
    private val adBeaconingUrlsSubject =
        Publishers.behaviorSubject<Map<JasperSSAIMetadata.EventCallback.AdEventCallbackType, List<String>>>(
            emptyMap(),
        )
    private val adVerificationsSubject = Publishers.behaviorSubject<List<JasperSSAIMetadata.AdVerification>>(emptyList())
    /**
     * Pairs the latest beacon URL map with the latest verification list, so observers get a fresh
     * value whenever either subject changes.
     */
    override val adTrackingInformation: Publisher<JasperSSAIMetadata.AdTrackingInformation> =
        adBeaconingUrlsSubject.safeCombine(adVerificationsSubject).map { (beaconingUrls, verifications) ->
            JasperSSAIMetadata.AdTrackingInformation(beaconingUrls, verifications)
        }.shared()
    private val cancellableProvider = CancellableManagerProvider()
    /**
     * Owns both monitoring subscriptions. A new manager replaces it on every stop, so a later
     * start subscribes into a live one.
     */
    private var monitoringCancellable = cancellableProvider.cancelPreviousAndCreate()

    /**
     * These getters expose the subjects themselves, so callers receive writable subjects rather
     * than read-only publishers.
     */
    override val adBreakSkippable: BehaviorSubject<Boolean> get() {
        return adBreakSkippableSubject
    }

    /**
     * Derived from the latest event rather than from inTransition: it is true while the most
     * recent event is one of the four "will" events.
     */
    override val isInTransitionBetweenSectionType: Publisher<Boolean> get() = inTransitionPublisher

    override val adBreakTotalAds: BehaviorSubject<Int> get() {
        return adBreakTotalAdsSubject
    }

    override val adClickThroughUrl: BehaviorSubject<String> get() {
        return adClickThroughUrlSubject
    }

    override val adCurrentTime: BehaviorSubject<Long> get() {
        return adCurrentTimeSubject
    }

    override val adDuration: BehaviorSubject<Long> get() {
        return adDurationSubject
    }

    override val adPosition: BehaviorSubject<Int> get() {
        return adPositionSubject
    }

    override val currentAdBreak: BehaviorSubject<JasperAdBreak> get() {
        return currentAdBreakSubject
    }

    /**
     * Missing metadata yields an empty list here and in the two publishers below.
     */
    override val adBreaks: Publisher<List<JasperAdBreak>> = playbackSession.ssaiMetadata().map {
        it.value()?.adBreaks ?: emptyList()
    }

    override val rawAdBreaks: Publisher<List<JasperAdBreak>> = playbackSession.ssaiMetadata().map {
        it.value()?.rawAdBreaks ?: emptyList()
    }

    override val adBreakErrors: Publisher<List<JasperSSAIError>> = playbackSession.ssaiMetadata().map {
        it.value()?.breakErrors ?: emptyList()
    }

    /**
     * Prefers the metadata's content duration when it is strictly positive and otherwise falls
     * back to the media duration. For example, a metadata duration of zero makes this emit
     * mediaDuration's value.
     */
    override val contentDuration: Publisher<JasperOptional<Duration>> =
        playbackSession.ssaiMetadata().safeCombine(mediaDuration).map { (session, duration) ->
            session.value()?.contentDuration
                ?.takeIf { it > Duration.ZERO }
                ?.let { JasperOptional(it) }
                ?: duration
        }

    /**
     * Without metadata, the raw player timestamp passes through unchanged.
     */
    override val contentTimestamp: Publisher<Duration> = playbackSession.ssaiMetadata()
        .safeCombine(currentTimestamp)
        .map { (session, timestamp) ->
            session.value()?.adjustedContentTimestamp(timestamp) ?: timestamp
        }.shared()

    /**
     * One-shot form of contentTimestamp that resolves from the first combined value of the
     * metadata and the given timestamp publisher.
     */
    override fun getContentTimestamp(timestamp: Publisher<Duration>): Promise<Duration> {
        return Promise.from(playbackSession.ssaiMetadata().safeCombine(timestamp))
            .onSuccessReturn { (session, ts) ->
                Promise.resolve(session.value()?.adjustedContentTimestamp(ts) ?: ts)
            }
    }

    /**
     * Promotes PLAYING, PAUSED and BUFFERING to their ad variants only when break content is
     * published, metadata exists and the whole-second position is inside a BREAK section. For
     * example, PAUSED at 30s inside a break becomes PAUSED_AD. All other states and cases pass
     * through unchanged.
     */
    override fun effectiveTimelinePlayerState(
        playerState: Publisher<JasperPlayerState>,
    ): Publisher<JasperPlayerState> =
        playbackSession.ssaiMetadata().safeCombine(
            adjustedTimestamp,
            playerState,
            adBreakContentSubject,
        ).map { (playbackMetadata, timestamp, state, adBreakContent) ->
            if (adBreakContent != JasperAdBreakContent.noSSAIAd && playbackMetadata.value() != null) {
                val isInBreak =
                    playbackMetadata.value()?.currentSection(timestamp)?.type == Section.Type.BREAK
                when {
                    state == JasperPlayerState.PLAYING && isInBreak -> JasperPlayerState.PLAYING_AD
                    state == JasperPlayerState.PAUSED && isInBreak -> JasperPlayerState.PAUSED_AD
                    state == JasperPlayerState.BUFFERING && isInBreak -> JasperPlayerState.BUFFERING_AD
                    else -> state
                }
            } else {
                state
            }
        }.distinctUntilChanged()

    /**
     * Pushing None makes isInTransitionBetweenSectionType go false. Afterwards inTransition is
     * always false, because resetAdProperties either clears it or returns early only when it was
     * already false.
     */
    override fun reset() {
        seenSections.clear()
        previousSection = null
        willStartAdSectionSent = false
        willFinishAdSectionSent = false
        willStartContentSectionSent = false
        willFinishContentSectionSent = false
        events.value = Event.None
        delegate.timelineCoordinatorWasReset()
        resetAdProperties()
    }

    override fun onAdClickThrough() {
        // Reports whatever ad content is currently published, or the no-ad placeholder.
        adEventSubject.value = JasperAdEvent.AdClickThrough(adContentSubject.value ?: JasperAdContent.noSSAIAd)
    }

    /**
     * Takes one current timestamp, finds its section and asks the metadata for the skip position
     * after that section. The seek target is one second after that value. Setting adSkipRequested
     * makes the next break-to-content DidFinishAd carry adSkipped = true. Without metadata nothing
     * happens.
     */
    override fun skipAdBreaks() {
        Promise
            .from(currentTimestamp)
            .onSuccess { currentTimestamp ->
                val playbackMetadata = currentMetadata() ?: return@onSuccess
                val section = playbackMetadata.currentSection(currentTimestamp)
                val newSkipTimestamp = playbackMetadata.getSkipDurationAfterSection(section) + 1.toDuration(DurationUnit.SECONDS)
                adSkipRequested = true
                delegate.coordinatorRequestSkipToTimestamp(newSkipTimestamp)
            }
    }

    override fun startMonitoringSSAITimelineIfEnabled(cancellable: CancellableManager) {
        // The isEnabled extension is evaluated on a nullable configuration, and monitoring does
        // not start unless it returns true.
        if (!videoAdSSAIConfiguration.isEnabled) return
        JasperLogger.instance.d("PlaybackTimelineCoordinatorUseCaseImpl", "startMonitoringTimeline")
        // Cancelling the caller's manager stops monitoring, which also resets all timeline and ad
        // state.
        cancellable.apply { add { internalStopMonitoringTimeline() } }
        internalStartMonitoringTimeline()
    }

    private fun internalStartMonitoringTimeline() {
        JasperLogger.instance.d("PlaybackTimelineCoordinatorUseCaseImpl", "internalStartMonitoringTimeline")
        // Stopping first cancels any earlier subscriptions and resets state, so repeated starts
        // never leave two pipelines running.
        this.internalStopMonitoringTimeline()

        // Consecutive equal events are dropped here, since every Event is a data class or object.
        this.events.distinctUntilChanged().subscribeOn(dispatchQueue).subscribe(monitoringCancellable) { event ->
            JasperLogger.instance.d(
                "PlaybackTimelineCoordinatorUseCaseImpl",
                "internalStartMonitoringTimeline SSAI event: $event",
            )

            when (event) {
                is Event.DidStartAd -> this.emitAdStarted(event.section)
                is Event.DidStartAdSection -> this.onAdBreakSectionStarted(event.section)
                is Event.WillStartAdSection -> this.delegate.ssaiAdBreakWillStart()
                is Event.WillFinishAdSection -> this.delegate.ssaiAdBreakWillEnd()
                is Event.WillFinishContentSection -> this.delegate.ssaiContentWillEnd()
                is Event.WillStartContentSection -> this.delegate.ssaiContentWillStart()
                is Event.DidFinishAdSection -> {
                    // The section is recorded as seen and ad properties are reset before the
                    // delegate hears that the break ended.
                    this.onAdBreakSectionFinished(event.section)
                    this.delegate.ssaiAdBreakDidEnd()
                }

                is Event.DidFinishAd -> this.emitAdEnded(event.section, event.adSkipped)
                is Event.DidStartContentSection -> this.delegate.ssaiContentDidStart()
                is Event.DidFinishContentSection -> this.delegate.ssaiContentDidEnd()
                Event.None -> Unit
            }
        }

        // Per-tick pipeline: filterValue drops emissions with no metadata, so ticks run only while
        // metadata exists.
        adjustedTimestamp
            .safeCombine(playbackSession.ssaiMetadata().filterValue())
            .subscribe(monitoringCancellable) { (currentTimestamp, playbackMetadata) ->
                val currentSection = playbackMetadata.currentSection(currentTimestamp) ?: return@subscribe
                // One-second lookahead, used to send "will" events one tick before the section
                // actually changes.
                val nextSection = playbackMetadata.currentSection(
                    currentTimestamp + 1000.toDuration(DurationUnit.MILLISECONDS),
                )

                // The order matters. The transition flag is set first so the later steps see it.
                // Ad properties are refreshed before the handlers so "did start" events read the
                // new ad content. handleInitialSection needs previousSection still unset, and
                // previousSection is updated last. Example with content ending at 60s: the tick at
                // 59s sends WillFinishContentSection and WillStartAdSection. The tick at 60s sends
                // DidFinishContentSection, DidStartAdSection and DidStartAd, and the "will" events
                // are not repeated.
                updateTransitionFlag(previousSection, currentSection, currentTimestamp)
                updateAdProperties(currentSection, playbackMetadata, currentTimestamp)
                handleInitialSection(currentSection)
                handleSectionTransition(currentSection, nextSection)
                handleSectionChange(currentSection)
                // Passes the ad content just published by updateAdProperties, to be compared with
                // the one remembered on the previous break tick.
                handleAdContentChange(currentSection, adContentSubject.value)
                previousSection = currentSection
            }
    }

    /**
     * Returns without effect on the first tick or when the section is unchanged.
     */
    private fun handleSectionChange(currentSection: Section) {
        val previousSection = previousSection ?: return
        if (previousSection == currentSection) return

        if (previousSection.type == Section.Type.BREAK && currentSection.type == Section.Type.CONTENT) {
            // Here resetAdProperties clears inTransition, so the suppression block below is not
            // entered on a break-to-content change.
            if (inTransition) {
                resetAdProperties()
            } else {
                // Each "will" event is emitted only if the lookahead has not already sent it.
                emitWillFinishAdSection(previousSection)
                emitWillStartContentSection(currentSection)
                // adSkipRequested tells emitAdEnded whether a seen break was skipped.
                events.value = Event.DidFinishAd(previousSection, adSkipRequested)
                events.value = Event.DidFinishAdSection(previousSection)
                willFinishAdSectionSent = false
                events.value = Event.DidStartContentSection(currentSection)
                willStartContentSectionSent = false
            }
        }

        // While in transition, content-to-break events are suppressed entirely. The "will" flags
        // set by the lookahead are cleared, and None ends the transition state of the publisher.
        if (inTransition) {
            willStartAdSectionSent = false
            willFinishContentSectionSent = false
            events.value = Event.None
            return
        }

        // Emits the "will" events that were not yet sent, then the content end, the break start
        // and the first ad start, in that order.
        if (previousSection.type == Section.Type.CONTENT && currentSection.type == Section.Type.BREAK) {
            emitWillStartAdSection(currentSection)
            emitWillFinishContentSection(previousSection)
            events.value = Event.DidFinishContentSection(previousSection)
            willFinishContentSectionSent = false
            events.value = Event.DidStartAdSection(currentSection)
            events.value = Event.DidStartAd(currentSection)
            willStartAdSectionSent = false
        }
    }

    /**
     * Acts only on a content-to-break change. It sets inTransition to whether the entered break's
     * end timestamp is less than 1001ms from now. Entering at 60s a break that ends at 61s gives a
     * difference of 1000, so the flag is true. A break ending at 75s gives false. With no metadata
     * or no matching range, the default end of now plus 1001ms gives exactly 1001, so the flag is
     * false.
     */
    private fun updateTransitionFlag(previousSection: Section?, currentSection: Section, currentTimestamp: Duration) {
        val sectionChanged = previousSection != null && previousSection != currentSection
        val isContentToAdTransition = previousSection?.type == Section.Type.CONTENT && currentSection.type == Section.Type.BREAK
        if (sectionChanged && isContentToAdTransition) {
            val nextSectionStartTimestamp = currentMetadata()
                ?.sectionsWithRange
                ?.firstOrNull { it.section == currentSection }
                ?.endTimestamp ?: (currentTimestamp + 1001.toDuration(DurationUnit.MILLISECONDS))
            val isCloseEnough = abs(nextSectionStartTimestamp.inWholeMilliseconds - currentTimestamp.inWholeMilliseconds) < 1001
            setInTransition(isCloseEnough)
        }
    }

    /**
     * Runs only on the first tick after reset. It emits start events for whichever section type
     * the position falls in and never emits finish events.
     */
    private fun handleInitialSection(currentSection: Section) {
        if (previousSection != null) return

        if (currentSection.type == Section.Type.BREAK) {
            emitWillStartAdSection(currentSection)
            events.value = Event.DidStartAdSection(currentSection)
            events.value = Event.DidStartAd(currentSection)
            willStartAdSectionSent = false
        }
        if (currentSection.type == Section.Type.CONTENT) {
            emitWillStartContentSection(currentSection)
            events.value = Event.DidStartContentSection(currentSection)
            willStartContentSectionSent = false
        }
    }

    /**
     * Sends "will" events for a pending content/break boundary. It also serves
     * willEnforceAdAtTimestamp, where the next section is a seek target's section. Same-type
     * pairs, a null next section or an active transition emit nothing.
     */
    private fun handleSectionTransition(currentSection: Section, nextSection: Section?) {
        if (currentSection == nextSection || nextSection == null || inTransition) return

        if (currentSection.type == Section.Type.CONTENT && nextSection.type == Section.Type.BREAK) {
            emitWillFinishContentSection(currentSection)
            emitWillStartAdSection(nextSection)
        }

        if (currentSection.type == Section.Type.BREAK && nextSection.type == Section.Type.CONTENT) {
            emitWillFinishAdSection(currentSection)
            emitWillStartContentSection(nextSection)
        }
    }

    /**
     * The type check keeps the event matched to its section kind, and the flag keeps it to one
     * emission until cleared.
     */
    private fun emitWillStartContentSection(section: Section) {
        if (section.type == Section.Type.CONTENT && !willStartContentSectionSent) {
            events.value = Event.WillStartContentSection(section)
            willStartContentSectionSent = true
        }
    }

    private fun emitWillFinishContentSection(section: Section) {
        if (section.type == Section.Type.CONTENT && !willFinishContentSectionSent) {
            events.value = Event.WillFinishContentSection(section)
            willFinishContentSectionSent = true
        }
    }

    private fun emitWillStartAdSection(section: Section) {
        if (section.type == Section.Type.BREAK && !willStartAdSectionSent) {
            events.value = Event.WillStartAdSection(section)
            willStartAdSectionSent = true
        }
    }

    private fun emitWillFinishAdSection(section: Section) {
        if (section.type == Section.Type.BREAK && !willFinishAdSectionSent) {
            events.value = Event.WillFinishAdSection(section)
            willFinishAdSectionSent = true
        }
    }

    /**
     * Inside a break, a change in published ad content (by equality) from the last remembered one
     * is treated as an ad boundary and emits a non-skipped DidFinishAd followed by DidStartAd. On
     * the first break tick the remembered value is null, so nothing is emitted there; the section
     * change already sent DidStartAd.
     */
    private fun handleAdContentChange(currentSection: Section, currentAdContent: JasperAdContent?) {
        if (currentSection.type == Section.Type.BREAK && this.currentAdContent != null && this.currentAdContent != currentAdContent) {
            events.value = Event.DidFinishAd(currentSection, false)
            events.value = Event.DidStartAd(currentSection)
        }

        if (currentSection.type == Section.Type.BREAK) {
            this.currentAdContent = currentAdContent
        }
    }

    /**
     * The cancelled manager is replaced immediately, so a later start subscribes with a fresh one.
     */
    private fun internalStopMonitoringTimeline() {
        JasperLogger.instance.d("PlaybackTimelineCoordinatorUseCaseImpl", "stopMonitoringTimeline")
        monitoringCancellable.cancel()
        monitoringCancellable = cancellableProvider.cancelPreviousAndCreate()
        reset()
    }

    /**
     * Uses both timestamps exactly as given, with no ad adjustment and no lookup of the current
     * position.
     */
    override fun shouldEnforceAirplayAdVisibilityAt(
        timestampComingFrom: Duration,
        timestampToReach: Duration,
    ): AdVisibilityResult {
        return computeAdVisibility(timestampComingFrom, timestampToReach)
    }

    /**
     * Uses the current player timestamp as the origin. When none is available yet, it returns the
     * original target without ad adjustment and without redirection.
     */
    override fun shouldEnforceAdVisibilityAt(
        timestampToReach: Duration,
        isTimestampAlreadyAdjustedWithAds: Boolean,
    ): AdVisibilityResult {
        return currentTimestamp.getCurrentOrNull()?.let { previous ->
            val timestampToReach = if (isTimestampAlreadyAdjustedWithAds) {
                timestampToReach
            } else {
                adjustTimestampForAds(timestampToReach = timestampToReach)
            }
            computeAdVisibility(previous, timestampToReach)
        }
            ?: AdVisibilityResult(
                shouldUpdateSeekTimestamp = false,
                timestamp = timestampToReach,
            )
    }

    /**
     * Sends "will" events ahead of an enforced seek by treating the target's section as the next
     * section. It does nothing without metadata, a current timestamp, or a section at the current
     * position.
     */
    override fun willEnforceAdAtTimestamp(timestamp: Duration) {
        val playbackMetadata = currentMetadata() ?: return
        val currentTimestamp = currentTimestamp.getCurrentOrNull() ?: return
        val currentSection = playbackMetadata.currentSection(currentTimestamp) ?: return
        val nextSection = playbackMetadata.currentSection(timestamp)
        handleSectionTransition(currentSection, nextSection)
    }

    /**
     * Without metadata, the timestamp is returned unchanged.
     */
    private fun adjustTimestampForAds(
        timestampToReach: Duration,
    ): Duration =
        currentMetadata()?.adjustTimestampForRealDuration(timestampToReach) ?: timestampToReach

    /**
     * Without metadata, the target is kept. A backward seek (including a seek to the same time)
     * redirects to a break start reported by the metadata within one second, taking seen sections
     * into account. A forward seek that crosses a break redirects to the closest unwatched break
     * and keeps the requested target in originalTimestamp. Any other seek keeps the target.
     */
    private fun computeAdVisibility(
        timestampComingFrom: Duration,
        timestampToReach: Duration,
    ): AdVisibilityResult {
        val playbackMetadata = currentMetadata() ?: run {
            return AdVisibilityResult(
                shouldUpdateSeekTimestamp = false,
                timestamp = timestampToReach,
            )
        }

        if (isBackwardSeek(timestampComingFrom, timestampToReach)) {
            val breakTimestampIfAny = playbackMetadata
                .getBreakStartPositionIfAny(timestampToReach, 1.toDuration(DurationUnit.SECONDS), seenSections)
            return if (breakTimestampIfAny != null) {
                AdVisibilityResult(
                    shouldUpdateSeekTimestamp = true,
                    timestamp = breakTimestampIfAny,
                )
            } else {
                AdVisibilityResult(
                    shouldUpdateSeekTimestamp = false,
                    timestamp = timestampToReach,
                )
            }
        }

        val hasSeekedOverBreak = playbackMetadata.hasSeekedOverBreak(
            timestampComingFrom,
            timestampToReach,
        )
        if (hasSeekedOverBreak) {
            playbackMetadata.closestUnwatchedAdBreakTimestamp(
                timestampToReach,
                seenSections,
            )?.let {
                return AdVisibilityResult(
                    shouldUpdateSeekTimestamp = true,
                    timestamp = it,
                    originalTimestamp = timestampToReach,
                )
            }
        }
        return AdVisibilityResult(
            shouldUpdateSeekTimestamp = false,
            timestamp = timestampToReach,
        )
    }

    /**
     * Equal timestamps count as backward, so seeking to the current position takes the backward
     * path.
     */
    private fun isBackwardSeek(timestampComingFrom: Duration, timestampToReach: Duration): Boolean =
        timestampToReach <= timestampComingFrom

    /**
     * Does nothing unless a break tick has remembered ad content. For breaks already seen, the
     * result depends on whether a skip was requested. For first-time breaks the result is always
     * AdEnded, whatever the skip flag.
     */
    private fun emitAdEnded(section: Section, adSkipped: Boolean) {
        currentAdContent?.let { adContent ->
            if (seenSections.contains(section)) {
                if (adSkipped) {
                    adEventSubject.value = JasperAdEvent.AdAlreadySeenSkipped(adContent)
                } else {
                    adEventSubject.value = JasperAdEvent.AdAlreadySeenEnded(adContent)
                }
            } else {
                adEventSubject.value = JasperAdEvent.AdEnded(adContent)
            }
        }
    }

    /**
     * The delegate is always notified. The ad event needs published break content, which is
     * missing when updateAdProperties was skipped during a transition.
     */
    private fun onAdBreakSectionStarted(section: Section) {
        delegate.ssaiAdBreakDidStart()
        val adBreakContent = adBreakContentSubject.value ?: return
        val adContent = adContentSubject.value ?: return
        if (adBreakContent != JasperAdBreakContent.noSSAIAd) {
            if (seenSections.contains(section)) {
                adEventSubject.value = JasperAdEvent.AdBreakAlreadySeenStarted(adBreakContent, adContent)
            } else {
                adEventSubject.value = JasperAdEvent.AdBreakStarted(adBreakContent, adContent)
            }
        }
    }

    /**
     * The first finish of a section records it as seen and emits AdBreakEnded. AllAdsCompleted
     * follows when the seen count equals the number of ad breaks; with 3 breaks, it follows
     * finishing the third distinct one. Ad properties are reset in every case.
     */
    private fun onAdBreakSectionFinished(section: Section) {
        if (seenSections.contains(section)) {
            currentAdContent?.let { adContent -> adEventSubject.value = JasperAdEvent.AdBreakAlreadySeenEnded(adContent) }
        } else {
            seenSections.add(section)
            currentAdContent?.let { adContent ->
                adEventSubject.value = JasperAdEvent.AdBreakEnded(adContent)
                val totalAdBreak = adBreaks.getCurrentOrNull() ?: emptyList()
                if (seenSections.size == totalAdBreak.size) {
                    adEventSubject.value = JasperAdEvent.AllAdsCompleted(adContent)
                }
            }
        }
        resetAdProperties()
    }

    /**
     * Set by skipAdBreaks and cleared only by resetAdProperties.
     */
    private var adSkipRequested = false
    /**
     * Ad content remembered on the last break tick, used by handleAdContentChange and the ad-ended
     * events.
     */
    private var currentAdContent: JasperAdContent? = null

    /**
     * Synchronous snapshot of the current metadata, or null when no session value or no metadata
     * is present.
     */
    private fun currentMetadata(): JasperSSAIMetadata? =
        playbackSession.ssaiMetadata().getCurrentOrNull()?.value()

    /**
     * No-ad placeholders produce no start event.
     */
    private fun emitAdStarted(section: Section) {
        val adContent = adContentSubject.value ?: return
        if (adContent.isNoAd) {
            return
        }

        if (seenSections.contains(section)) {
            adEventSubject.value = JasperAdEvent.AdAlreadySeenStarted(adContent)
        } else {
            adEventSubject.value = JasperAdEvent.AdStarted(adContent)
        }
    }

    /**
     * Refreshes every ad subject, but only for a BREAK section outside a transition, and it
     * returns early if the section has no timestamp range. Position is the ad sequence plus 1, so
     * sequence 0 gives position 1. Beacon maps merge the break map with the ad map, and the ad's
     * list replaces the break's list for a shared key.
     */
    private fun updateAdProperties(
        currentSection: Section?,
        playbackMetadata: JasperSSAIMetadata,
        currentTimestamp: Duration,
    ) {
        currentSection?.takeIf { it.type == Section.Type.BREAK && !inTransition }?.let { breakSection ->
            val timestampRangeForSection = playbackMetadata
                .sectionsWithRange
                .firstOrNull { it.section == breakSection }
                ?: return
            val adBreakStartTimestamp = timestampRangeForSection.startTimestamp
            val ad = breakSection.getAdAtTimestamp(
                currentTimestamp,
                adBreakStartTimestamp,
            )
            adBreakTotalAdsSubject.value = breakSection.ads?.size
            adDurationSubject.value = ad?.duration?.toLong() ?: 0
            adPositionSubject.value = (ad?.sequence ?: 0) + 1
            val previousAdsDurationInBreak = breakSection.ads
                ?.filter { it.sequence < (ad?.sequence ?: 0) }
                ?.sumOf { it.duration }
                ?: 0.0
            // Elapsed seconds in the current ad, computed as the ad duration minus the seconds
            // left until its end. The ad's end is the break start plus the durations of
            // lower-sequence ads plus its own duration. Example: a break starts at 60s, earlier
            // ads total 15s and this ad lasts 30s. The ad ends at 105s, so at 80s 25s remain and
            // the elapsed time is 5s.
            val adCurrentTime = if (ad == null) {
                0L
            } else {
                ad.duration.toLong() - (
                        adBreakStartTimestamp + previousAdsDurationInBreak.toDuration(DurationUnit.SECONDS)
                                + ad.duration.toDuration(DurationUnit.SECONDS) - currentTimestamp
                        ).inWholeSeconds
            }
            adCurrentTimeSubject.value = adCurrentTime

            val isPlayedAdBreak = seenSections.contains(breakSection)
            adClickThroughUrlSubject.value = ad?.clickThroughUrl ?: ""
            // Only a break that has already been seen is marked skippable.
            adBreakSkippableSubject.value = isPlayedAdBreak

            // Only a break starting at exactly zero counts as pre-roll.
            val type =
                if (adBreakStartTimestamp == 0.toDuration(DurationUnit.SECONDS)) JasperAdBreakType.PRE_ROLL else JasperAdBreakType.MID_ROLL
            adBreakContentSubject.value = JasperAdBreakContent(
                tag = breakSection.breakId ?: "",
                adCount = breakSection.ads?.size ?: 0,
                durationInMs = (breakSection.duration * 1000).toLong(),
                type = type,
                insertionType = JasperAdInsertionType.SSAI,
                alreadyWatched = isPlayedAdBreak,
            )
            adContentSubject.value = JasperAdContent.SSAI(
                id = ad?.adId ?: "",
                durationInMs = ad?.let { (it.duration * 1000).toLong() } ?: 0,
                adBreakOwnerType = type,
                positionInAdBreak = ad?.let { it.sequence + 1 } ?: 1,
                alreadyWatched = isPlayedAdBreak,
                beaconingUrls = (breakSection.breakBeaconingUrls ?: emptyMap()) + (ad?.beaconingUrls ?: emptyMap()),
            )
            adBeaconingUrlsSubject.value = (breakSection.breakBeaconingUrls ?: emptyMap()) + (ad?.beaconingUrls ?: emptyMap())
            adVerificationsSubject.value = ad?.verifications ?: emptyList()
            currentAdBreakSubject.value = JasperAdBreak(
                timestampInMilliseconds = adBreakStartTimestamp.inWholeMilliseconds,
                type = type,
                durationInMilliseconds = (breakSection.duration * 1000).toLong(),
            )
        }
    }

    /**
     * Returns early when no ad is shown and no transition is active, so the defaults are not
     * re-published. Otherwise it ends by clearing inTransition.
     */
    private fun resetAdProperties() {
        JasperLogger.instance.d("PlaybackTimelineCoordinatorUseCaseImpl", "resetAdProperties")
        if (adContentSubject.value.isNoAd && !inTransition) return
        currentAdContent = null
        adContentSubject.value = JasperAdContent.noSSAIAd
        adBreakContentSubject.value = JasperAdBreakContent.noSSAIAd
        adPositionSubject.value = 0
        adCurrentTimeSubject.value = 0
        adDurationSubject.value = 0
        adBreakTotalAdsSubject.value = 0
        adClickThroughUrlSubject.value = ""
        adBreakSkippableSubject.value = false
        adSkipRequested = false
        currentAdBreakSubject.value = JasperAdBreak.noAd
        setInTransition(false)
    }

    /**
     * Keeps the field and its subject in step.
     */
    private fun setInTransition(value: Boolean) {
        inTransitionSubject.value = value
        inTransition = value
    }

    /**
     * Because events are data classes, monitoring drops an identical consecutive event, such as a
     * second DidStartAd for the same section. None carries no section and marks that no transition
     * is pending.
     */
    private sealed class Event(open val section: Section?) {
        data class DidStartAd(override val section: Section) : Event(section)
        data class DidFinishAd(override val section: Section, val adSkipped: Boolean) : Event(section)
        data class DidStartContentSection(override val section: Section) : Event(section)
        data class DidFinishContentSection(override val section: Section) : Event(section)
        data class DidStartAdSection(override val section: Section) : Event(section)
        data class DidFinishAdSection(override val section: Section) : Event(section)
        data class WillStartContentSection(override val section: Section) : Event(section)
        data class WillFinishContentSection(override val section: Section) : Event(section)
        data class WillStartAdSection(override val section: Section) : Event(section)
        data class WillFinishAdSection(override val section: Section) : Event(section)
        data object None : Event(null)
    }

    companion object
}
