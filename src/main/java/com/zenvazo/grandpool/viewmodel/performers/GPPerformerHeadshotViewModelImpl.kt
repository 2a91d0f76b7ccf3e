/*
 * Builds a performer headshot from two optional remote image URLs and a headshot type. The main
 * image loads from its URL as given. The secondary image is hidden when its URL is null. The
 * injury logo starts empty and gets a local injured image only for the INJURED type. Each
 * component is set up inside its factory's configuration block.
 */
package com.zenvazo.grandpool.viewmodel.performers

import com.zenvazo.grandpool.resource.GPImageResource
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalStdlibApi::class)
@Instrumented
class GPPerformerHeadshotViewModelImpl(
    coroutineScope: CoroutineScope,
    mainImageUrl: String?,
    secondaryImageUrl: String?,
    override val headshotType: GPPerformerHeadshotType = GPPerformerHeadshotType.NORMAL
) :
    VMDViewModelImpl(coroutineScope),
    GPPerformerHeadshotViewModel {
    override val mainImage = VMDComponents.Image.remote(mainImageUrl, coroutineScope = coroutineScope)
    override val secondaryImage: VMDImageViewModel =
        VMDComponents.Image.remote(secondaryImageUrl, coroutineScope = coroutineScope) {
            configureSecondaryImage(secondaryImageUrl, this)
        }
    override val injuryLogo: VMDImageViewModel = VMDComponents.Image.empty(coroutineScope) {
        // headshotType is a primary-constructor property, so it is already assigned when this
        // initializer runs and the logo reads the final type.
        configureInjuryLogo(this@GPPerformerHeadshotViewModelImpl, this)
    }

    private fun configureInjuryLogo(
        gpPerformerHeadshotViewModelImpl: GPPerformerHeadshotViewModelImpl,
        imageViewModel: VMDImageViewModelImpl
    ) {
        if (gpPerformerHeadshotViewModelImpl.headshotType == GPPerformerHeadshotType.INJURED) {
            imageViewModel.image = VMDImageDescriptor.Local(GPImageResource.INJURED)
        }
        // NORMAL and RECOMMENDATION both leave the logo hidden with no image set.
        imageViewModel.hidden = gpPerformerHeadshotViewModelImpl.headshotType != GPPerformerHeadshotType.INJURED
    }

    private fun configureSecondaryImage(
        secondaryImageUrl: String?,
        imageViewModel: VMDImageViewModelImpl
    ) {
        // Only null hides it; an empty string leaves the image visible.
        imageViewModel.hidden = secondaryImageUrl == null
    }
}
