/*
 * Declares how immersive AR header view data is obtained: three nullable texts and an action go
 * in, and a Publisher of view data comes out.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.usecase.viewdata.ImmersiveARHeaderViewData
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackResourceCodesAuthenticationAction
import org.reactivestreams.Publisher

interface ImmersiveARHeaderUseCase {
    fun getImmersiveARViewData(
        title: String?,
        subtitle: String?,
        buttonTitle: String?,
        action: PlaybackResourceCodesAuthenticationAction
    ): Publisher<ImmersiveARHeaderViewData>
}
