package ca.zenvazo.jasper.api.model

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.licenseserver.model.LicenseServerPlaybackMetadata
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata.EventCallback.Companion.fromTypeValue
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.ad.JasperAdBreakType
import ca.zenvazo.jasper.player.models.ad.JasperSSAIError
import ca.zenvazo.jasper.player.models.ad.JasperSSAIErrorType
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/**
 * Models timecode metadata for a piece of video content, including normal program
 * (i.e. non-advertisement) timecodes, and server-side ad insertion timecodes (ads played dynamically at "breaks").
 */
@JasperInternalAPI
@Instrumented
data class JasperSSAIMetadata(private val rawTimeline: List<Section>) {

  /**
   * A content or ad break section of the timeline.
   *
   * @param duration Duration of the section in seconds.
   * @param breakId ID of the ad break, if this is an ad break.
   * @param error Error payload, if the ad server call failed.
   */
  @JasperInternalAPI
  @Instrumented
  data class Section(
    val type: Type,
    val duration: Double,
    val breakId: String? = null,
    val count: Int? = null,
    val ads: List<Ad>? = null,
    val error: SectionError? = null,
    val index: Int? = null,
    val tracking: List<AdBreakEventCallback>? = null
  ) {

    /**
     * Maps each recognised break callback name to a one-element URL list. Unknown names and null
     * URLs are dropped. The result is null when tracking is null. For repeated types, toMap keeps
     * the last.
     */
    internal val breakBeaconingUrls = tracking
      ?.mapNotNull { breakEventCallback ->
        val adEventCallbackType = breakEventCallback.fromTypeValue()
        val url = breakEventCallback.url
        if (adEventCallbackType != null && url != null) {
          adEventCallbackType to listOf(url)
        } else {
          null
        }
      }
      ?.toMap()

    /**
     * Computed once per Section instance; not part of equality.
     */
    private val adRanges by lazy { computeAdRanges(this) }

    private fun computeAdRanges(section: Section): List<AdWithRangeInSection> {
      // Builds consecutive half-open ranges from zero. Ads of 10s and 15s give [0s, 10s) and [10s,
      // 25s). Null ads give an empty list.
      return section.ads?.fold(
        Pair(emptyList<AdWithRangeInSection>(), Duration.ZERO)
      ) { (adsWithRange, elapsedTime), ad ->
        val adTimeRange = elapsedTime.rangeUntil(elapsedTime + ad.duration.seconds)
        val adWithRange = AdWithRangeInSection(ad, adTimeRange)
        Pair(adsWithRange + adWithRange, elapsedTime + ad.duration.seconds)
      }?.first ?: emptyList()
    }

    /**
     * Comparator for binarySearch. It relies on the ranges being sorted and non-overlapping, which
     * the fold guarantees. A zero-length range never returns 0.
     */
    private fun compareAdToTimestamp(timestamp: Duration, ad: AdWithRangeInSection): Int = when {
      ad.range.contains(timestamp) -> 0
      ad.range.start > timestamp -> 1
      else -> -1
    }

    /**
     * timestamp is absolute, so it is rebased to the break start. A miss makes binarySearch return
     * a negative index, and getOrNull turns that into null.
     */
    internal fun getAdAtTimestamp(timestamp: Duration, startOfAdBreak: Duration): Ad? {
      val timestampWithinAdBreak = timestamp - startOfAdBreak
      val index = adRanges.binarySearch { compareAdToTimestamp(timestampWithinAdBreak, it) }
      return adRanges.getOrNull(index)?.ad
    }

    @Instrumented
    data class AdWithRangeInSection(val ad: Ad, val range: OpenEndRange<Duration>)

    /**
     * Section type is either [CONTENT] or [BREAK].
     */
    @JasperInternalAPI
    @Instrumented
    enum class Type {
      /** Represents the ad break segments of the VOD content. */
      BREAK,

      /** Represents the normal, program (non-ad) segments of the VOD content. */
      CONTENT
    }
  }

  @JasperInternalAPI
  @Instrumented
  data class SectionError(val code: Int, val message: String)

  /**
   * Description of an individual advertisement within a section marked [Section.Type.BREAK].
   *
   * @param adId ID of the individual ad.
   * @param duration Duration of the ad in seconds.
   */
  @JasperInternalAPI
  @Instrumented
  data class Ad(
    val adId: String,
    val sequence: Int,
    val duration: Double,
    val eventCallbacks: List<EventCallback>,
    val verifications: List<AdVerification>
  ) {
    /**
     * Matches name exactly and case-sensitively, unlike fromTypeValue.
     */
    val clickThroughUrl = eventCallbacks.find {
      it.name == EventCallback.AdEventCallbackType.CLICK_THROUGH.type
    }?.url

    /**
     * The main url is appended after the tracking URLs. For repeated types the last callback wins.
     */
    val beaconingUrls = eventCallbacks.mapNotNull { eventCallback ->
      val adEventCallbackType = eventCallback.fromTypeValue()
      if (adEventCallbackType != null) {
        adEventCallbackType to (eventCallback.trackingUrls.map { it.value } + eventCallback.url)
      } else {
        null
      }
    }.toMap()
  }

  @JasperInternalAPI
  @Instrumented
  data class AdTrackingInformation(
    val beaconingUrls: Map<EventCallback.AdEventCallbackType, List<String>>,
    val verifications: List<AdVerification>
  )

  @JasperInternalAPI
  @Instrumented
  data class EventCallback(
    val name: String? = null,
    val url: String,
    val type: String,
    val use: String,
    val showBrowser: Boolean,
    val trackingUrls: List<TrackingUrl>
  ) {

    @Instrumented
    enum class AdEventCallbackType(val type: String) {
      MUTE("_mute"),
      UNMUTE("_un-mute"),
      PAUSE("_pause"),
      RESUME("_resume"),
      REWIND("_rewind"),
      EXPAND("_expand"),
      COLLAPSE("_collapse"),
      FIRST_QUARTILE("firstQuartile"),
      MIDPOINT("midpoint"),
      THIRD_QUARTILE("thirdQuartile"),
      COMPLETE("complete"),
      ACCEPT_INVITATION_LINEAR("_accept-invitation"),
      CLICK_THROUGH("clickThrough"),
      CLOSE("_close"),
      DEFAULT_IMPRESSION("defaultImpression"),
      GENERIC("generic"),
      BREAK_START("breakStart"),
      BREAK_END("breakEnd"),
      START("start")
    }

    @Instrumented
    companion object {

      /**
       * Entries are tried in declaration order, and each is checked against type or name ignoring
       * case. A null name never matches.
       */
      fun EventCallback.fromTypeValue(): AdEventCallbackType? {
        return AdEventCallbackType.entries.find {
          type.equals(it.type, ignoreCase = true) || name.equals(
            it.type,
            ignoreCase = true
          )
        }
      }

      /**
       * Break callbacks match on name only; a null name never matches.
       */
      fun AdBreakEventCallback.fromTypeValue(): AdEventCallbackType? {
        return AdEventCallbackType.entries.find {
          name.equals(
            it.type, ignoreCase = true
          )
        }
      }
    }
  }

  @JasperInternalAPI
  @Instrumented
  data class AdBreakEventCallback(
    val name: String?,
    val url: String?
  )

  @JasperInternalAPI
  @Instrumented
  data class TrackingUrl(val name: String, val value: String)

  @JasperInternalAPI
  @Instrumented
  data class AdVerification(val vendorKey: String?, val url: String?, val parameters: String?)

  @Instrumented
  data class SectionWithRange(val section: Section, val range: OpenEndRange<Duration>) {
    val startTimestamp: Duration
      get() = range.start

    val endTimestamp: Duration
      get() = range.endExclusive
  }

  /**
   * Timeline without errored or empty ad breaks, with each section tagged with its position in the raw timeline.
   */
  internal val timeline: List<Section> = rawTimeline.mapIndexedNotNull { index, section ->
    when (section.type) {
      Section.Type.BREAK -> {
        // Keep only ads with a positive duration
        val nonEmptyAds = section.ads?.filter { it.duration > 0 }?.ifEmpty { null }
        if (section.error != null || nonEmptyAds == null) {
          // Errored or empty breaks are left out of the timeline
          null
        } else {
          // Count and duration follow the remaining ads
          section.copy(
            duration = nonEmptyAds.sumOf { it.duration },
            count = nonEmptyAds.size,
            ads = nonEmptyAds,
            index = index
          )
        }
      }

      // index is the raw position, so it has gaps where breaks were dropped. It also keeps
      // otherwise identical sections unequal for watched sets and indexOfFirst.
      Section.Type.CONTENT -> {
        section.copy(index = index)
      }
    }
  }

  /**
   * Derived from timeline, so dropped breaks take no time on this clock.
   */
  internal val sectionsWithRange by lazy { computeSectionRanges(this) }

  /**
   * Represents the ad breaks for the player. Take note that any ad breaks that has a
   * duration of zero or has an error with it will be excluded.
   */
  internal val adBreaks by lazy { computeAdBreaks(this) }

  /**
   * Represents the ad breaks for the player.
   * Take note that this list only represents the raw ad breaks.
   * If you want to get the filtered ad breaks, use [adBreaks] instead.
   */
  val rawAdBreaks by lazy { computeRawAdBreaks(this) }

  internal val totalDuration by lazy { computeTotalDuration(this) }

  internal val contentDuration by lazy { computeContentDuration(this) }

  internal val adDuration by lazy { computeBreakDuration(this) }

  /**
   * Represents the errors that occurred during the creation of the ad breaks for the player.
   */
  internal val breakErrors by lazy { computeBreakErrors(this) }

  /**
   * The `timestamp` passed in refers to the actual elapsed duration within the video, INCLUDING ad breaks.
   * The `adjustedTimestamp` refers to the elapsed timecode WITHOUT ad breaks included.
   * The result of the computation is the `timestamp` + the sum of all ad break durations since the start of the video asset.
   */
  internal fun adjustTimestampForRealDuration(timestamp: Duration): Duration {
    // adBreaks starts are content-clock, so they compare directly with timestamp. A break starting
    // at exactly timestamp is counted, so a pre-roll always is. For breaks of 30s at 0 and 60s at
    // 600000 ms, a 10 min timestamp becomes 11.5 min.
    return timestamp + adBreaks
      .filter { it.timestampInMilliseconds <= timestamp.inWholeMilliseconds }
      .mapNotNull { it.durationInMilliseconds }
      .sum()
      .milliseconds
  }

  /**
   * The `timestamp` passed in refers to the actual elapsed duration within the video, INCLUDING ad breaks.
   * The `adjustedTimestamp` refers to the elapsed timecode WITHOUT ad breaks included.
   * The result of the computation is the `timestamp` - the sum of all ad break durations since the start of the video asset.
   */
  internal fun adjustedContentTimestamp(currentTimestamp: Duration): Duration {
    return currentTimestamp - computeAdTimeBefore(currentTimestamp)
  }

  /**
   * Retrieves the start of the ad break closest to [currentTimestamp] that starts before it, unless that break was watched.
   */
  internal fun closestUnwatchedAdBreakTimestamp(
    currentTimestamp: Duration,
    watchedAds: Set<Section>
  ): Duration? {
    // Picks the latest break whose start lies strictly before currentTimestamp, so a break
    // starting exactly at currentTimestamp is ignored. With no such break the result is null, and
    // a null start is never treated as watched.
    val adBreakStart = findNextBreakStart(currentTimestamp)
    return if (adBreakStart.isBreakWatched(watchedAds)) null else adBreakStart
  }

  /**
   * Returns the section, if any, for [currentTimestamp].
   */
  internal fun currentSection(currentTimestamp: Duration): Section? {
    return findSectionAt(currentTimestamp)
  }

  /**
   * Determines if [timestamp] (up to some tolerance) is within an ad break and has not been yet watched
   * @return the start position of the ad break
   */
  internal fun getBreakStartPositionIfAny(
    timestamp: Duration,
    tolerance: Duration,
    watchedAds: Set<Section>
  ): Duration? =
    getSectionsBetweenTimestamp(timestamp - tolerance, timestamp + tolerance).firstOrNull {
      // Returns the first unwatched break overlapping the inclusive window [timestamp - tolerance,
      // timestamp + tolerance].
      it.section.type == Section.Type.BREAK && !watchedAds.contains(it.section)
    }?.startTimestamp

  internal fun getSectionsBetweenTimestamp(
    startTimestamp: Duration,
    endTimestamp: Duration
  ): List<SectionWithRange> {
    return sectionsWithRange.filter { // rangeUntil is exclusive of the `endExclusive` field
      // Both ends are inclusive, so a section whose exclusive end equals startTimestamp still
      // matches; for example, break [60s, 90s) matches a window starting at 90s.
      it.endTimestamp >= startTimestamp && it.startTimestamp <= endTimestamp
    }
  }

  /**
   * Calculates the duration to advance over the given section and all preceding segments.
   */
  internal fun getSkipDurationAfterSection(section: Section?): Duration {
    if (section == null) return Duration.ZERO

    // Matching uses data class equality, including index. An unknown section sums the whole
    // timeline. For content 60s, break 30s, content 120s, passing the break gives 90s.
    val sectionIndex = timeline.indexOfFirst { it == section }
    val slice = if (sectionIndex == -1) {
      timeline
    } else {
      timeline.subList(0, sectionIndex + 1)
    }

    return slice.sumOf { it.duration }.seconds
  }

  /**
   *  Was an ad break seeked over while jumping from [currentTimestamp] to [adjustedTimestamp]?
   */
  internal fun hasSeekedOverBreak(currentTimestamp: Duration, adjustedTimestamp: Duration): Boolean {
    // Expects currentTimestamp <= adjustedTimestamp. If reversed, only a section spanning both
    // points matches.
    val sectionsInBetween = getSectionsBetweenTimestamp(currentTimestamp, adjustedTimestamp)
    return sectionsInBetween.any { it.section.type == Section.Type.BREAK }
  }

  private fun findNextBreakStart(currentTimestamp: Duration): Duration? {
    val runningTotalDuration = Duration.ZERO

    // Once the running start reaches currentTimestamp, the chosen start is kept and later sections
    // change nothing. Among earlier breaks, the later one always has the smaller delta and wins.
    return timeline
      .fold(Pair(runningTotalDuration, Pair(null as Duration?, Duration.INFINITE))) { (totalDuration, optimalBreak), section ->
        val sectionDuration = section.duration.seconds
        if (totalDuration >= currentTimestamp) {
          return@fold Pair(totalDuration, Pair(optimalBreak.first, Duration.INFINITE))
        }
        val optimalBreakDelta = optimalBreak.second
        if (section.type == Section.Type.BREAK) {
          val sectionDelta = (totalDuration - currentTimestamp).absoluteValue
          if (sectionDelta < optimalBreakDelta) {
            return@fold Pair(totalDuration + sectionDuration, Pair(totalDuration, sectionDelta))
          }
        }
        Pair(totalDuration + sectionDuration, optimalBreak)
      }
      .second.first
  }

  private fun findSectionAt(timestamp: Duration): Section? {
    // A timestamp equal to a section's end resolves to the next section. One at or past the total
    // duration gives null.
    val index = sectionsWithRange.binarySearch { compareSectionToTimestamp(timestamp, it) }
    return sectionsWithRange.getOrNull(index)?.section
  }

  private fun compareSectionToTimestamp(timestamp: Duration, section: SectionWithRange): Int {
    return when {
      section.range.contains(timestamp) -> 0
      section.range.start > timestamp -> 1
      else -> -1
    }
  }

  private fun Duration?.isBreakWatched(watchedAds: Set<Section>): Boolean {
    if (this == null) return false
    // Look one second past the break start to land inside the break
    val section = currentSection(this + 1.seconds)
    return watchedAds.contains(section)
  }

  private fun computeSectionRanges(metadata: JasperSSAIMetadata): List<SectionWithRange> = metadata
    .timeline
    .fold(Pair(emptyList<SectionWithRange>(), Duration.ZERO)) { (sectionsWithRange, elapsedTime), section ->
      val sectionTimeRange = elapsedTime.rangeUntil(elapsedTime + section.duration.seconds)
      val sectionWithRange = SectionWithRange(section, sectionTimeRange)
      Pair(sectionsWithRange + sectionWithRange, elapsedTime + section.duration.seconds)
    }.first

  private fun computeAdBreaks(metadata: JasperSSAIMetadata): List<JasperAdBreak> {

    data class Accumulator(
      val breaks: List<JasperAdBreak>,
      val durationPast: Duration,
      val breakDurationPast: Long
    )

    return metadata
      .timeline
      .fold(Accumulator(emptyList(), Duration.ZERO, 0L)) { acc, section ->

        val timestampPast = acc.durationPast + section.duration.seconds
        when (section.type) {
          Section.Type.BREAK -> {
            // Start is on the content clock: milliseconds before this break minus all earlier
            // break milliseconds. For content 60s, break 30s, content 120s, break 15s, the starts
            // are 60000 and 180000.
            val start = acc.durationPast.inWholeMilliseconds - acc.breakDurationPast
            // Only a break at elapsed zero is a pre-roll; every other break is a mid-roll.
            val breakType =
              if (acc.durationPast == Duration.ZERO) JasperAdBreakType.PRE_ROLL else JasperAdBreakType.MID_ROLL
            // Fractional seconds are truncated, so a 15.7s break counts as 15000 ms here and in
            // later starts.
            val breakDuration = section.duration.toLong() * 1000
            val jasperAdBreak = JasperAdBreak(start, breakType, breakDuration)
            Accumulator(
              breaks = acc.breaks + jasperAdBreak,
              durationPast = timestampPast,
              breakDurationPast = acc.breakDurationPast + breakDuration
            )
          }

          else -> {
            acc.copy(durationPast = timestampPast)
          }
        }
      }
      .breaks
  }

  private fun computeRawAdBreaks(metadata: JasperSSAIMetadata): List<JasperAdBreak> {
    data class Accumulator(val breaks: List<JasperAdBreak>, val durationPast: Duration)

    return metadata.timeline.fold(Accumulator(emptyList(), Duration.ZERO)) { acc, section ->
      val timestampPast = acc.durationPast + section.duration.seconds
      when (section.type) {
        Section.Type.BREAK -> {
          // Start is on the stream clock and includes earlier breaks. For the same 60/30/120/15
          // timeline the starts are 60000 and 210000.
          val start = acc.durationPast.inWholeMilliseconds
          val breakType =
            if (acc.durationPast == Duration.ZERO) JasperAdBreakType.PRE_ROLL else JasperAdBreakType.MID_ROLL
          val breakDuration = section.duration.toLong() * 1000
          val jasperAdBreak = JasperAdBreak(start, breakType, breakDuration)
          Accumulator(
            breaks = acc.breaks + jasperAdBreak,
            durationPast = timestampPast,
          )
        }

        else -> acc.copy(durationPast = timestampPast)
      }
    }.breaks
  }

  /**
   * Strict comparison: a break starting exactly at currentTimestamp adds no time yet.
   */
  private fun isBreakPassed(
    section: Section,
    durationPast: Duration,
    currentTimestamp: Duration
  ): Boolean = section.type == Section.Type.BREAK && durationPast < currentTimestamp

  /**
   * Only the played part of a break counts. For content 60s then break 30s, 75s gives 15s of ad
   * time, while 100s gives the full 30s.
   */
  private fun computeAdTimeBefore(currentTimestamp: Duration): Duration = timeline
    .fold(Triple(Duration.ZERO, Duration.ZERO, false)) { (adTimeBefore, durationPast, isInsideTheRange), section ->
      when {
        isInsideTheRange -> Triple(adTimeBefore, durationPast, true)
        else -> {
          val timestampPast = durationPast + section.duration.seconds
          val adTimeBeforeNew =
            when (isBreakPassed(section, durationPast, currentTimestamp)) {
              true -> {
                val breakDuration = section.duration.seconds
                /*
                 * If the break is past the current timestamp, we only need to calculate the amount
                 * of time past within that break. This is done by taking the current timestamp and subtracting
                 * the duration past. This gives you the amount of time past within that ad break. We don't
                 * want to count the full duration of the break since it might have not been played yet
                 * according to the timeline. If in case the current timestamp is past the whole ad duration
                 * of break, the ad time before must become the duration of break.
                 */
                val timePastInValidRange = minOf(
                  (currentTimestamp - durationPast).inWholeMilliseconds,
                  breakDuration.inWholeMilliseconds
                )
                adTimeBefore + timePastInValidRange.milliseconds
              }

              else -> {
                adTimeBefore
              }
            }
          // The flag turns on once a section ends at or after currentTimestamp, so every later
          // section is skipped.
          Triple(adTimeBeforeNew, timestampPast, timestampPast >= currentTimestamp)
        }
      }
    }
    .first

  private fun computeContentDuration(metadata: JasperSSAIMetadata): Duration = metadata.timeline
    .filter { it.type == Section.Type.CONTENT }
    .sumOf { it.duration }
    .seconds

  private fun computeBreakDuration(metadata: JasperSSAIMetadata): Duration = metadata.timeline
    .filter { it.type == Section.Type.BREAK }
    .sumOf { it.duration }
    .seconds

  private fun computeTotalDuration(metadata: JasperSSAIMetadata): Duration = metadata.timeline
    .sumOf { it.duration }
    .seconds

  /**
   * Reads rawTimeline so dropped breaks are reported. The timestamp is whole seconds on the raw
   * stream clock, counting the durations of all earlier raw sections. A server error takes
   * precedence over an empty ad list.
   */
  private fun computeBreakErrors(metadata: JasperSSAIMetadata): List<JasperSSAIError> {
    return metadata.rawTimeline
      .fold(Pair(emptyList<JasperSSAIError>(), Duration.ZERO)) { (breakErrors, totalDuration), section ->
        when {
          section.type == Section.Type.BREAK -> {
            val type = when {
              section.error != null -> JasperSSAIErrorType.SERVER
              // A break with at least one positive-duration ad produces no error entry.
              section.ads.orEmpty().any { it.duration > 0 } -> null
              else -> JasperSSAIErrorType.EMPTY_AD_LIST
            }

            Pair(
              breakErrors + listOfNotNull(
                type?.let {
                  JasperSSAIError(
                    section.breakId,
                    it,
                    section.error?.code,
                    section.error?.message,
                    totalDuration.inWholeSeconds
                  )
                }
              ),
              totalDuration + section.duration.seconds
            )
          }
          else -> {
            Pair(breakErrors, totalDuration + section.duration.seconds)
          }
        }
      }.first
  }

  @Instrumented
  companion object {

    /**
     * Factory method to create metadata from a license server response.
     *
     * @param metadata Ad server response payload.
     */
    internal fun fromLicenseServerPlaybackMetadata(
      metadata: LicenseServerPlaybackMetadata
    ): JasperSSAIMetadata =
      JasperSSAIMetadataFactory.fromLicenseServerPlaybackMetadata(metadata)
  }
}
