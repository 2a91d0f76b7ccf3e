/*
 * Builds the debug overlay as a label whose text is rebuilt from each video metadata state, and
 * hides the whole overlay unless the debug flag is set. The content id comes from navigation data
 * fixed at construction, while the DRM and package fields follow the publisher.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice

import com.evtara.media.sdk.usecase.TimeSlicePlaybackAuthenticationUseCase
import com.evtara.media.sdk.viewmodel.components.MutableRawValueViewModel
import com.evtara.media.sdk.viewmodel.components.label
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import org.reactivestreams.Publisher

class TimeSliceDebugViewModelImpl(
    debugTimeSlice: Boolean,
    navigationData: TimeSlicePlayerNavigationData,
    videosMetadata: Publisher<DataState<TimeSlicePlaybackAuthenticationUseCase.VideosMetadata, Throwable>>
) : MutableRawValueViewModel(hidden = !debugTimeSlice), TimeSliceDebugViewModel {

    override val content: MutableLabelViewModel = label {
        // When a state carries no value yet, the safe calls yield null and the line reads null
        // instead of failing.
        text = videosMetadata.map { data ->
            """
                OTHER
                is_drm:             ${data.value?.fdVideoMetadata?.isDRM}
                content_id:         ${navigationData.timeSliceContentId}
                content_package_id: ${data.value?.fdVideoMetadata?.contentPackageId}
            """.trimIndent()
        }
    }
}
