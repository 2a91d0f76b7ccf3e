/*
 * Implements the time-slice button with a fixed logo built from the immersive experience image
 * resource. It holds no state or streams.
 */
package com.evtara.media.sdk.viewmodel.player.immersive.multiview

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.imageResource
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

open class MultiViewTimeSliceButtonViewModelImpl : MutableViewModel(), MultiViewTimeSliceButtonViewModel {

    override val immersiveLogo =
        imageResource(
            ZenvaZoImageResources.IMMERSIVE_EXPERIENCE_LOGO,
        )
}
