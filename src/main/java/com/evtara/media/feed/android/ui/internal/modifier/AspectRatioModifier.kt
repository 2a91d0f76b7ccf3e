/*
 * Turns the feed's aspect-ratio type into a Compose modifier: Ratio applies the standard
 * aspectRatio modifier, while Auto returns the chain unchanged.
 */
package com.evtara.media.feed.android.ui.internal.modifier

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier
import com.evtara.media.feed.viewmodel.content.FeedAspectRatio

@Stable
internal fun Modifier.aspectRatio(aspectRatio: FeedAspectRatio): Modifier =
    when (aspectRatio) {
        is FeedAspectRatio.Ratio -> aspectRatio(aspectRatio.ratio)
        FeedAspectRatio.Auto -> this
    }
