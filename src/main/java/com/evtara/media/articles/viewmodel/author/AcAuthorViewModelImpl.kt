/*
 * Maps one article author onto the author view model, hiding each part whose source data is
 * missing and hiding the whole card when all parts are hidden.
 */
package com.evtara.media.articles.viewmodel.author

import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.viewmodel.image.AcResizableImageViewModelImpl
import com.evtara.media.articles.viewmodel.main.AcMainNavigationListener
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

class AcAuthorViewModelImpl(
    coroutineScope: CoroutineScope,
    author: ArticleViewData.Author,
    private val navigationListener: AcMainNavigationListener,
    private val analyticsContext: AcAnalyticsContext.ArticleContext
) : VMDViewModelImpl(coroutineScope), AcAuthorViewModel {

    /**
     * The identifier comes from the author's hashCode and is reused in the image key.
     */
    override val identifier: String = author.hashCode().toString()

    override val name: VMDTextViewModel = VMDComponents.Text.empty(coroutineScope) {
        text = author.fullName ?: ""
        isHidden = author.fullName == null
    }

    override val title: VMDTextViewModel = VMDComponents.Text.withContent(author.jobTitle ?: "", coroutineScope) {
        isHidden = author.jobTitle == null
    }

    /**
     * Uses the author placeholder image, and the image is hidden when the author has no
     * resizableImage.
     */
    override val image: AcResizableImageViewModelImpl =
        AcResizableImageViewModelImpl(
            author.resizableImage,
            AcImageResource.AUTHOR_IMAGE_PLACEHOLDER,
            null,
            coroutineScope,
            "author:${identifier}"
        ).apply { isHidden = author.resizableImage == null }

    /**
     * Null when the author has no url; otherwise the click navigates to that url with the article
     * analytics context.
     */
    override val onClick: (() -> Unit)? = author.url?.let {
        { navigationListener.navigateToUrl(it, analyticsContext) }
    }

    /**
     * Evaluated once at construction, so it must stay declared after name, title and image because
     * properties initialize in declaration order.
     */
    override var isHidden = name.isHidden && title.isHidden && image.isHidden
}
