/*
 * Produces time texts for video items without parsing any date. getVideoTimeMetaData uses the
 * toString of lastModifiedDateTime, formatStartAndEndTime joins its two arguments with a dash, and
 * the elapsed time is always "Last week". Each accessibility method gives the same text as its
 * visual counterpart, either by delegating to it or by returning the same literal.
 */
package com.evtara.media.sdk.preview

import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import com.evtara.media.sdk.usecase.watchhub.VideoItemDataTimeMetaDataUseCase
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class VideoItemDataTimeMetaDataUseCasePreview : VideoItemDataTimeMetaDataUseCase {
    override fun getVideoTimeMetaData(videoViewData: VideoViewData): String {
        return videoViewData.lastModifiedDateTime.toString()
    }

    override fun formatStartAndEndTime(
        startTime: String?,
        endTime: String?,
        utc: Boolean
    ): String {
        // A null argument is interpolated as the text "null", so (null, "10:00") gives "null -
        // 10:00"; utc is not read.
        return "$startTime - $endTime"
    }

    override fun getElapsedTime(publishedDate: String): String {
        // publishedDate is not read, so every input gives the same text.
        return "Last week"
    }

    override fun getVideoTimeMetaDataForAccessibility(videoViewData: VideoViewData): String {
        return getVideoTimeMetaData(videoViewData)
    }

    override fun formatStartAndEndTimeForAccessibility(
        startTime: String?,
        endTime: String?,
        utc: Boolean
    ): String {
        return formatStartAndEndTime(startTime, endTime, utc)
    }

    override fun getElapsedTimeForAccessibility(publishedDate: String): String {
        return "Last week"
    }
}
