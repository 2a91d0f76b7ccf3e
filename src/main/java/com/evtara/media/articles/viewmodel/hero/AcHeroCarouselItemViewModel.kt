/*
 * Sealed view-model contract for hero carousel items, each identifiable content; the image variant
 * exposes a previewable image view model.
 */
package com.evtara.media.articles.viewmodel.hero

import com.evtara.media.articles.viewmodel.image.AcPreviewableImageViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
public sealed interface AcHeroCarouselItemViewModel : VMDViewModel, VMDIdentifiableContent {

    @Instrumented
    public interface Image : AcHeroCarouselItemViewModel {
        public val image: AcPreviewableImageViewModel
    }
}
