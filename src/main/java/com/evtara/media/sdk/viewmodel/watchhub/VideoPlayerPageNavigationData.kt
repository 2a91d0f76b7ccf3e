/*
 * Serializable data for opening a video player page: a sealed contract with optional video and
 * widget analytics and a recommendations flag, a data class that bundles a video's view data with
 * both analytics records, and fixed preview instances with placeholder values.
 */
package com.evtara.media.sdk.viewmodel.watchhub

import com.evtara.media.sdk.usecase.analytics.receiver.AnalyticsReceiver
import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import kotlinx.serialization.Serializable

@Serializable
sealed interface VideoPlayerPageNavigationData {
  /**
   * Each implementation supplies both analytics records, and either one may be null.
   */
  val videoAnalyticsData: VideoAnalyticsData?
  val videoWidgetAnalyticsData: VideoWidgetAnalyticsData?
  val showRecommendations: Boolean

  /**
   * Carries the same two analytics records but does not implement the sealed interface and has no
   * recommendations flag.
   */
  @Serializable
  data class VideoViewDataAndAnalytics(
    val videoViewData: VideoViewData,
    val videoAnalyticsData: VideoAnalyticsData?,
    val videoWidgetAnalyticsData: VideoWidgetAnalyticsData?,
  )

  @Serializable
  data class VideoAnalyticsData(
    val videoPosition: Int,
    val contentCategory: String,
    val name: String? = null,
    val mediaId: Int? = null,
    val contentId: String? = null,
  ) {
    companion object {
      /**
       * Uses position -1 and an empty category, and leaves the other fields at their null
       * defaults.
       */
      val PREVIEW = VideoAnalyticsData(
        videoPosition = -1,
        contentCategory = "",
      )
    }
  }

  @Serializable
  data class VideoWidgetAnalyticsData(
    val videoCollectionTitle: String? = null,
    val tabName: String? = null,
    val widgetPosition: Int? = null,
    val shelfType: AnalyticsReceiver.ShelfType? = null,
    val interactionType: AnalyticsReceiver.InteractionType = AnalyticsReceiver.InteractionType.PAGE_SCREEN,
    val url: String? = null,
    val collectionId: String? = null,
  ) {
    // The url with its "{collectionId}" placeholder filled in, or empty without a url
    val fullCollectionId: String = url?.replace("{collectionId}", collectionId ?: "").orEmpty()

    companion object {
      // Marks a widget position that is not known; PREVIEW uses 0 instead.
      const val UNKNOWN_WIDGET_POSITION = -1
      // Every string here is empty, so this preview's fullCollectionId is an empty string.
      val PREVIEW = VideoWidgetAnalyticsData(
        videoCollectionTitle = "",
        tabName = "",
        widgetPosition = 0,
        shelfType = AnalyticsReceiver.ShelfType.ROTATOR,
        interactionType = AnalyticsReceiver.InteractionType.PLAYTHROUGH,
        url = "",
        collectionId = "",
      )
    }
  }
}
