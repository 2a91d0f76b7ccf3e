/*
 * Shows what is airing on a live channel. The first playing event starts a fetch of the channel's
 * schedule for the next twelve hours, and each result is sent to the plugin callback as live
 * content info. `whatsPlayingNow` finds the item that is airing now, posts its details and sets a
 * one-shot heartbeat for the next boundary. `onHeartBeat` runs the same check again when that
 * heartbeat fires. `liveSchedule`, `currentShowIndex` and `scheduleJustFetched` carry state
 * between these passes, and `setCallback` must supply a callback before any result is posted.
 */
package ca.zenvazo.lib.vidi.plugin

import android.os.Bundle
import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManagerProvider
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent
import ca.zenvazo.lib.shared.heartbeat.Heartbeat
import ca.zenvazo.lib.shared.heartbeat.HeartbeatProvider
import ca.zenvazo.lib.vidi.capi.affiliates.CapiChannelAffiliateSchedule
import ca.zenvazo.lib.vidi.capi.affiliates.CapiChannelAffiliateSchedules
import ca.zenvazo.lib.vidi.player.info.Info
import ca.zenvazo.lib.vidi.player.info.LiveContentInfo
import ca.zenvazo.lib.vidi.player.metadata.ContentRating
import ca.zenvazo.lib.vidi.player.metadata.Rating
import ca.zenvazo.lib.vidi.player.utils.PlayerUtil
import ca.zenvazo.lib.vidi.util.log.Log
import ca.zenvazo.lib.vidi.video.NetworkService
import java.text.ParseException
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.ceil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Fetches use `channelCode` as the channel key only when `isBond` is true and `channelCode` is
 * non-null; otherwise they use `channelId`.
 */
internal class LiveChannelScheduleVidiPlugin(
    private val isBond: Boolean,
    private val channelId: String,
    private val channelCode: String?,
    private val channelName: String,
    private val scope: CoroutineScope,
    private val networkService: NetworkService,
    private val channelAffiliateCode: String?,
    private val capiChannelName: String?
) : VidiPlugin, AnalyticsComponent, Heartbeat.Listener {

    private val heartbeat: Heartbeat = HeartbeatProvider.getInstance()
    /**
     * Stays null until a fetch returns a schedule, and while it is null the first-play event
     * starts a fetch.
     */
    var liveSchedule: CapiChannelAffiliateSchedules? = null
    /**
     * Scanning starts at this index, so items before it are never checked again; a new schedule
     * resets it to 0.
     */
    var currentShowIndex = 0
    /**
     * True only during the `whatsPlayingNow` pass that follows a fetch, so a fresh schedule with
     * nothing airing does not trigger another fetch at once.
     */
    private var scheduleJustFetched = false

    /**
     * `updateCurrentShow` throws if this was never set, so a non-null callback must arrive before
     * the first result.
     */
    private lateinit var pluginCallback: VidiPlugin.Callback

    override fun setCallback(pluginCallback: VidiPlugin.Callback?) {
        // A null argument is ignored and any earlier callback is kept.
        pluginCallback?.let { this.pluginCallback = it }
    }

    override fun initialize() {
        AnalyticsManagerProvider.getInstance().addAnalyticsComponent(this)
    }

    override fun refresh(bundle: Bundle?) {
        // Here to satisfy the interface. No work currently
        // done here
    }

    override fun getSupportedEvents(): List<String> {
        return listOf(
            "video_player_state_playing"
        )
    }

    override fun onEventPosted(event: AnalyticsEvent) {
        when (event.name) {
            "video_player_state_playing" -> {
                // `getBoolean` gives false when the key is absent, so only a first play with no
                // schedule loaded starts a fetch.
                if (liveSchedule == null && event.bundle.getBoolean("is_first_play")) {
                    getLiveChannelSchedule()
                }
            }
        }
    }

    /**
     * Builds the display title from the item's type. For an Episode named News with season 2,
     * episode "5" and title Pilot, the result is "News - S2 E5 Pilot". If either number is
     * missing, it is "News - Pilot".
     */
    private fun getFormattedShowName(show: CapiChannelAffiliateSchedule): String {
        when (show.entityType) {
            "Show" -> {
                return show.name
            }
            "Episode" -> {
                var result = "${show.name} -"

                // If these are absent do not show the show details
                if (!show.episodeNumber.isNullOrBlank() && show.seasonNumber != null) {
                    result = "$result S${show.seasonNumber} E${show.episodeNumber}"
                }
                return "$result ${show.title}"
            }
            "Movie" -> {
                return show.name
            }
            "Sports" -> {
                return "${show.name} - ${show.title}"
            }
            else -> return show.name
        }
    }

    private fun getLiveChannelSchedule() {
        try {
            // The request window runs in UTC from now to now plus twelve hours.
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            val startTime = "${PlayerUtil.getDateAsString(
                calendar.time,
                "yyyy-MM-dd'T'HH:mm:ssZ"
            )}Z"
            calendar.add(Calendar.HOUR_OF_DAY, 12)
            val endTime = "${PlayerUtil.getDateAsString(
                calendar.time,
                "yyyy-MM-dd'T'HH:mm:ssZ"
            )}Z"

            scope.launch {
                try {
                    val schedule = networkService.getLiveChannelSchedule(
                        if (isBond && channelCode != null) channelCode else channelId,
                        startTime,
                        endTime,
                        isBond,
                        channelAffiliateCode,
                        capiChannelName
                    )
                    // A null response is handled like a failure, and channel info is posted
                    // without show details.
                    if (schedule != null) {
                        liveSchedule = schedule
                        currentShowIndex = 0
                        scheduleJustFetched = true
                        whatsPlayingNow()
                        // The flag is cleared after the pass, so later heartbeat passes can fetch
                        // again.
                        scheduleJustFetched = false
                    } else {
                        updateCurrentShow()
                        Log.getInstance(this::class.simpleName).e("GetLiveChannelSchedule call failed")
                    }
                } catch (ex: CancellationException) {
                    throw ex
                } catch (ex: Exception) {
                    Log.getInstance(this::class.simpleName).e("GetLiveChannelSchedule call failed: ${ex.message}")
                    updateCurrentShow()
                }
            }
        } catch (ex: ParseException) {
            // If the timing are not able to be parsed then show
            // the standard information.
            updateCurrentShow()
        }
    }

    override fun release() {
        AnalyticsManagerProvider.getInstance().removeAnalyticsComponent(this)
        // Unregistering stops any pending heartbeat from calling back into a released plugin.
        heartbeat.unregister(this)
    }

    override fun onHeartBeat() {
        // The heartbeat is used one-shot: it is removed here, and `whatsPlayingNow` registers it
        // again with a new delay.
        heartbeat.unregister(this)
        whatsPlayingNow()
    }

    private fun whatsPlayingNow() {
        // An empty or missing schedule posts channel-only info with no timer.
        if (liveSchedule?.items.isNullOrEmpty()) {
            updateCurrentShow()
            return
        }
        for (index in currentShowIndex until liveSchedule!!.items.size) {
            val item = liveSchedule!!.items[index]

            // The item is airing now, so the heartbeat waits until its end time. `ceil` rounds a
            // fractional wait up, so 90.2 becomes 91 and the check never fires early.
            if (PlayerUtil.isTimeWithin(item.startTime, item.endTime, "yyyy-MM-dd'T'HH:mm:ssZ")) {
                heartbeat.register(
                    this,
                    ceil(
                        PlayerUtil.timeTillNextShow(
                            item.endTime,
                            "yyyy-MM-dd'T'HH:mm:ssZ"
                        )
                    ).toInt()
                )
                currentShowIndex = index
                updateCurrentShow(
                    currentShowName = getFormattedShowName(item),
                    startTime = item.startTime,
                    endTime = item.endTime,
                    ratings = item.ratings
                )
                return
            } else if (liveSchedule!!.items.size > index + 1 && PlayerUtil.isTimeWithin(
                    item.endTime,
                    liveSchedule!!.items[index + 1].startTime,
                    "yyyy-MM-dd'T'HH:mm:ssZ"
                )
            ) {
                heartbeat.register(
                    this,
                    ceil(
                        PlayerUtil.timeTillNextShow(
                            liveSchedule!!.items[index + 1].startTime,
                            "yyyy-MM-dd'T'HH:mm:ssZ"
                        )
                    ).toInt()
                )
                currentShowIndex = index
                // If there is a change in the schedule we will assume that we are no
                // longer running the correct or what is being displayed.
                // TODO: Consider some code to check if there is a new show NOT just blank between now and what is displayed
                updateCurrentShow()
                return
            }
        }
        // No show is currently playing. If the first show is still to come, check again when it
        // starts; otherwise update the schedule and check again, unless it was just fetched.
        val untilFirstShow = PlayerUtil.timeTillNextShow(
            liveSchedule!!.items[0].startTime,
            "yyyy-MM-dd'T'HH:mm:ssZ"
        )
        // A positive wait means the first item has not started yet.
        if (untilFirstShow > 0) {
            heartbeat.register(this, ceil(untilFirstShow).toInt())
            updateCurrentShow()
        } else if (scheduleJustFetched) {
            updateCurrentShow()
        } else {
            // The new fetch calls `whatsPlayingNow` again with `scheduleJustFetched` set, so each
            // pass triggers at most one extra fetch.
            getLiveChannelSchedule()
        }
    }

    private fun updateCurrentShow(
        currentShowName: String? = null,
        startTime: String? = null,
        endTime: String? = null,
        ratings: Array<CapiChannelAffiliateSchedule.Rating>? = null
    ) {
        val bundle = Bundle()
        val info = LiveContentInfo(
            currentShowName ?: "",
            startTime,
            endTime,
            channelName,
            ratings?.toContentRatingMap()
        )
        // Consumers of the callback read the result under this key.
        bundle.putSerializable("bml_live_info", Info.LiveContent(info))
        pluginCallback.onResult(bundle, this)
    }

    /**
     * The rating body becomes the only entry in the descriptor list.
     */
    private fun CapiChannelAffiliateSchedule.Rating.toContentRating() = ContentRating(this.code, listOf(this.body))

    /**
     * Keeps only AGVOT and QFR codes, and only the first match of each. All other codes are
     * dropped.
     */
    private fun Array<CapiChannelAffiliateSchedule.Rating>?.toContentRatingMap(): Map<Rating.Type, Rating> {
        val result = mutableMapOf<Rating.Type, Rating>()
        this?.firstOrNull { rating -> rating.code == Rating.Type.AGVOT.name }?.toContentRating()?.let { contentRating ->
            result[Rating.Type.AGVOT] = contentRating
        }
        this?.firstOrNull { rating -> rating.code == Rating.Type.QFR.name }?.toContentRating()?.let { contentRating ->
            result[Rating.Type.QFR] = contentRating
        }

        return result
    }
}
