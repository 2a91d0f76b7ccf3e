/*
 * Declares formatting of video time text: start and end ranges, time elapsed since publishing, and
 * combined metadata. Each has a separate accessibility variant, and the range methods treat times
 * as UTC unless told otherwise.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.usecase.viewdata.VideoViewData

interface VideoItemDataTimeMetaDataUseCase {
    fun formatStartAndEndTime(startTime: String?, endTime: String?, utc: Boolean = true): String
    fun formatStartAndEndTimeForAccessibility(startTime: String?, endTime: String?, utc: Boolean = true): String
    fun getElapsedTime(publishedDate: String): String
    fun getElapsedTimeForAccessibility(publishedDate: String): String
    fun getVideoTimeMetaData(videoViewData: VideoViewData): String
    fun getVideoTimeMetaDataForAccessibility(videoViewData: VideoViewData): String
}
