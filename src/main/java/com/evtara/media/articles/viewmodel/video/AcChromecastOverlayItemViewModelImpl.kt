/*
 * Builds the casting overlay once, at construction, from a coroutine scope, a translation source
 * and an optional thumbnail URL. All three components are created in init and bound to the same
 * scope passed to the base class, so they share its lifetime; nothing is updated afterwards.
 */
package com.evtara.media.articles.viewmodel.video

import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.resource.AcImageResource
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl

import kotlinx.coroutines.CoroutineScope

class AcChromecastOverlayItemViewModelImpl(
    coroutineScope: CoroutineScope,
    i18N: I18N,
    imageUrl: String?
) :
    VMDViewModelImpl(coroutineScope),
    AcChromecastOverlayItemViewModel {

    override val chromecastVideoThumbnailImage: VMDImageViewModel
    override val chromecastIcon: VMDImageViewModel
    override val chromecastLabel: VMDTextViewModel

    init {
        // The remote image factory takes a non-null String, so a missing URL is passed as an empty
        // string with the article placeholder supplied alongside.
        val imageUrlText = imageUrl ?: ""
        chromecastVideoThumbnailImage =
            VMDComponents.Image.remote(imageUrlText, AcImageResource.ARTICLE_IMAGE_PLACEHOLDER, coroutineScope)

        chromecastIcon = VMDComponents.Image.local(AcImageResource.CHROMECAST_ICON, coroutineScope)

        // The translation is read and uppercased once here, so the label does not follow later
        // changes to the I18N source.
        val chromecastLabelText = i18N.get(AcKWordTranslation.AC_CHROMECAST_CASTING).uppercase()
        chromecastLabel = VMDComponents.Text.withContent(chromecastLabelText, coroutineScope)
    }
}
