/*
 * Contract that maps any Throwable to a message string.
 */
package com.evtara.media.articles.usecase

interface AcArticleErrorUseCase {
    fun mapToErrorMessage(throwable: Throwable): String
}
