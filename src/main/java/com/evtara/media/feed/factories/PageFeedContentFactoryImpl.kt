package com.evtara.media.feed.factories

import com.evtara.media.feed.usecase.model.StorySettings
import com.evtara.media.feed.viewmodel.content.ClusterLayoutSettings

/**
 * Only showBottomBorder is carried from the story settings into the cluster layout.
 */
internal fun StorySettings.toClusterLayoutSettings(): ClusterLayoutSettings {
  return ClusterLayoutSettings(
    showBottomBorder = showBottomBorder
  )
}
