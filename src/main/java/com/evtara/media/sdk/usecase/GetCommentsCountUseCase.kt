/*
 * Publishes an article's comment count as a String in a DataState; the nested CommentsHidden is a
 * Throwable, so it fits the error slot.
 */
package com.evtara.media.sdk.usecase

import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface GetCommentsCountUseCase {
    class CommentsHidden : Throwable()

    fun getCommentsCount(articleId: String): Publisher<DataState<String, Throwable>>
}
