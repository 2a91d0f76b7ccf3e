/*
 * Turns video metadata into content details, and those details into display rows, formatting
 * dates, durations and timestamps along the way. toListItems orders the rows as header, broadcast
 * date, description, duration, then ratings.
 */
package ca.zenvazo.lib.vidi.player.info

import android.content.Context

import ca.zenvazo.lib.vidi.player.R
import ca.zenvazo.lib.vidi.player.metadata.Rating
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata
import ca.zenvazo.lib.vidi.player.utils.Language
import ca.zenvazo.lib.vidi.player.utils.PlayerUtil
import ca.zenvazo.lib.vidi.player.utils.getText
import ca.zenvazo.lib.vidi.player.utils.toLocale

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * A missing title or description becomes an empty string; duration, ratings and broadcast date
 * pass through unchanged.
 */
fun VideoMetadata.toContent(context: Context) = Info.Content(
    ContentInfo(
        title = PlayerUtil.formatVideoTitle(context, this) ?: "",
        description = description ?: "",
        duration = duration,
        ratings = ratings,
        broadcastDate = broadcastDate
    )
)

/**
 * Expects yyyy-MM-dd, and text that fails to parse throws. The result is the month string resource
 * fetched for the given language, filled with the day and year.
 */
fun String.toDateFormatString(context: Context, language: Language): String = Calendar.getInstance().apply {
    time = requireNotNull(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(this@toDateFormatString))
}.let {
    // Calendar months start at zero, so index 2 picks the March string.
    val month = when (it[Calendar.MONTH]) {
        0 -> R.string.bml_player_month_jan
        1 -> R.string.bml_player_month_feb
        2 -> R.string.bml_player_month_mar
        3 -> R.string.bml_player_month_apr
        4 -> R.string.bml_player_month_may
        5 -> R.string.bml_player_month_jun
        6 -> R.string.bml_player_month_jul
        7 -> R.string.bml_player_month_aug
        8 -> R.string.bml_player_month_sep
        9 -> R.string.bml_player_month_oct
        10 -> R.string.bml_player_month_nov
        11 -> R.string.bml_player_month_dec
        else -> throw IllegalArgumentException("Invalid Month")
    }

    context.getText(month, language, it[Calendar.DAY_OF_MONTH], it[Calendar.YEAR])
}

fun ContentInfo.toListItems(context: Context, language: Language): List<Pair<ContentInfoType, String>> {
    val list = mutableListOf<Pair<ContentInfoType, String>>()

    list.add(ContentInfoType.HEADER to title)

    broadcastDate?.let {
        // A broadcast date that fails to format drops its row instead of failing the whole list.
        try {
            list.add(ContentInfoType.BROADCAST_DATE to it.toDateFormatString(context, language))
        } catch (e: Exception) {
            // Ignore
        }
    }

    list.add(ContentInfoType.DESCRIPTION to description)

    list.add(ContentInfoType.DURATION to duration.toStringFormat())

    ratings?.let { details ->
        details[Rating.Type.AGVOT]?.let {
            // The AGVOT rating is formatted with English as the second language argument, and the
            // QFR rating with French.
            list.add(ContentInfoType.AGVOT_RATING to it.formattedContentRating(language, Language.EN, Rating.Type.AGVOT))
        }

        details[Rating.Type.QFR]?.let {
            list.add(ContentInfoType.QFR_RATING to it.formattedContentRating(language, Language.FR, Rating.Type.QFR))
        }
    }

    return list
}

/**
 * Reads the value as seconds. 3725 gives hours 1 and total minutes 62, shown as 1h 02m; 125 gives
 * 2 minutes and 5 leftover seconds, shown as 2m 05s.
 */
fun Long.toStringFormat(): String {
    val minutes = TimeUnit.SECONDS.toMinutes(this)
    val hours = TimeUnit.SECONDS.toHours(this)
    val hoursInMinutes = TimeUnit.HOURS.toMinutes(hours)

    return if (hours > 0) {
        String.format(Locale.getDefault(), "%dh %02dm", hours, minutes - hoursInMinutes)
    } else {
        val seconds = TimeUnit.SECONDS.toSeconds(this) - TimeUnit.MINUTES.toSeconds(minutes)
        String.format(Locale.getDefault(), "%dm %02ds", minutes - hoursInMinutes, seconds)
    }
}

/**
 * Parses a timestamp with a UTC offset and formats its time as 12-hour with a marker for English
 * or 24-hour for French; a null parse yields an empty string.
 */
fun String.toTimestampString(language: Language) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault()).parse(this)?.let {
    val format = when (language) {
        Language.EN -> SimpleDateFormat("hh:mm a", language.toLocale())
        Language.FR -> SimpleDateFormat("HH:mm", language.toLocale())
    }

    format.format(it)
}.orEmpty()
