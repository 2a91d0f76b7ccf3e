/*
 * Builds the display state for the draft-processing screen, and every piece of it depends on
 * whether an expertId was given. Without one, the screen uses the generic title and animation, and
 * the seed picks one of three generic subtitles. With one, the screen uses the expert title and
 * animation. Its subtitle and image then follow the expert flow fetched once from GPExpertUseCase,
 * each mapping every emitted item's value().
 */
package com.zenvazo.grandpool.viewmodel.draft

import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.model.fullName
import com.zenvazo.grandpool.resource.GPImageResource
import com.zenvazo.grandpool.usecase.GPExpertUseCase
import com.zenvazo.grandpool.viewmodel.common.GPLottieImageViewModel
import com.zenvazo.grandpool.viewmodel.common.GPLottieImageViewModelImpl
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.math.abs
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map

@Instrumented
class GPDraftProcessingViewModelImpl(i18N: I18N,
                                     expertUseCase: GPExpertUseCase,
                                     coroutineScope: CoroutineScope,
                                     expertId: Int?,
                                     seed: Int = Random.Default.nextInt())
    : VMDViewModelImpl(coroutineScope),
        GPDraftProcessingViewModel {

    /**
     * This is requested even when expertId is null. The subtitle binds it only in the expert case,
     * while expertImage binds it in both cases.
     */
    private val expert = expertUseCase.getExpert(expertId)

    /**
     * The translation is resolved and uppercased once, at construction.
     */
    override val title: VMDTextViewModel = VMDComponents.Text.withContent(
            text = i18N.get(if (expertId == null) GPKWordTranslation.DRAFT_PROCESSING_TITLE else GPKWordTranslation.DRAFT_EXPERT_PROCESSING_TITLE).uppercase(),
            coroutineScope = coroutineScope
    )

    // Without an expert, the seed picks one of the generic subtitles
    override val subtitle: VMDTextViewModel = if (expertId == null) VMDComponents.Text.withContent(i18N.get(subtitles[abs(seed) % subtitles.size]), coroutineScope)
    else VMDComponents.Text.empty(coroutineScope) {
        bindText(expert.map {
            // A missing expert or fullName becomes an empty string, so the "expert" placeholder is
            // still filled.
            i18N.t(GPKWordTranslation.DRAFT_EXPERT_PROCESSING_SUBTITILE, "expert" to it.value()?.fullName.orEmpty())
        })
    }

    override val indicator: GPLottieImageViewModel = GPLottieImageViewModelImpl(coroutineScope).apply {
        // The same resource both selects the animation and supplies its name, so the two always
        // match.
        val resource = if (expertId == null) GPImageResource.DRAFT_PROCESSING
        else GPImageResource.DRAFT_EXPERT_PROCESSING
        image = VMDImageDescriptor.Local(resource)
        name = resource.name
    }

    override val expertImage: VMDImageViewModel = VMDComponents.Image.empty(coroutineScope) {
        // This is fixed at construction, so without an expert the image stays hidden even though
        // it is still bound.
        hidden = expertId == null
        bindImage(expert.map {
            // The placeholder is passed alongside the URL, which is null until the expert's value
            // carries one.
            VMDImageDescriptor.Remote(it.value()?.imageUrl, GPImageResource.PERFORMER_PLACEHOLDER)
        })
    }

    private companion object {
        /**
         * The seed indexes this list by abs(seed) % size, so a seed of -7 gives 7 % 3 = 1, the
         * second subtitle. Adding or reordering entries changes which seed maps to which subtitle.
         */
        private val subtitles = listOf(
                GPKWordTranslation.DRAFT_PROCESSING_SUBTITLE_FIRST,
                GPKWordTranslation.DRAFT_PROCESSING_SUBTITLE_SECOND,
                GPKWordTranslation.DRAFT_PROCESSING_SUBTITLE_THIRD
        )
    }
}
