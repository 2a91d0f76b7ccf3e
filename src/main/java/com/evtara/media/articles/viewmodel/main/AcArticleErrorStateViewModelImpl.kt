/*
 * Builds the error state of an article page from a failure. The message text comes from the error
 * use case mapping the given throwable. The icon and the carousel placeholder are fixed local
 * images. The retry button shows a translated label and runs the block supplied by the caller.
 * Every child component is created once, at construction, in the given coroutine scope.
 */
package com.evtara.media.articles.viewmodel.main

import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.articles.usecase.AcArticleErrorUseCase
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

@Instrumented
internal class AcArticleErrorStateViewModelImpl(
    coroutineScope: CoroutineScope,
    i18N: I18N,
    throwable: Throwable,
    articleErrorUseCase: AcArticleErrorUseCase,
    retryActionBlock: () -> Unit,
) : VMDViewModelImpl(coroutineScope), AcArticleStateViewModel.Error {
    override val carouselPlaceholderImage: VMDImageViewModel = VMDComponents.Image.local(
        AcImageResource.ARTICLE_IMAGE_PLACEHOLDER,
        coroutineScope,
    )
    /**
     * mapToErrorMessage runs only during construction and the throwable is not kept, so showing a
     * different error needs a new instance.
     */
    override val message: VMDTextViewModel = VMDComponents.Text.withContent(
        articleErrorUseCase.mapToErrorMessage(throwable),
        coroutineScope,
    )
    override val image: VMDImageViewModel = VMDComponents.Image.local(
        AcImageResource.ARTICLE_ERROR_ICON,
        coroutineScope,
    )
    override val retryButton: VMDButtonViewModel<VMDTextContent> = VMDComponents.Button.withText(
        i18N[AcKWordTranslation.AC_RETRY_BUTTON],
        coroutineScope,
    ) {
        // The block is stored as given. Tapping retry only runs the owner's logic, and this class
        // changes no state of its own.
        actionBlock = retryActionBlock
    }
}
