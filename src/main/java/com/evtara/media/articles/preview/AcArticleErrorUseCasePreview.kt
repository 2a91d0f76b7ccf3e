/*
 * Preview error mapper that returns one fixed message for any throwable and ignores its details.
 */
package com.evtara.media.articles.preview

import com.evtara.media.articles.usecase.AcArticleErrorUseCase

class AcArticleErrorUseCasePreview : AcArticleErrorUseCase {
    override fun mapToErrorMessage(throwable: Throwable): String = "Error"
}
