/*
 * Fetches an article's comments summary and reduces it to a display count, keeping the
 * repository's data state through mapDataState. When the summary's settings mark comments as
 * hidden, the result is an error state carrying CommentsHidden instead of a count.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.model.viafoura.ViafouraCommentsSummary
import com.evtara.media.sdk.repository.ViafouraRepository
import com.evtara.media.sdk.usecase.GetCommentsCountUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapDataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
internal class GetCommentsCountUseCaseImpl(
    private val viafouraRepository: ViafouraRepository
) : GetCommentsCountUseCase {

    override fun getCommentsCount(articleId: String): Publisher<DataState<String, Throwable>> {
        return viafouraRepository.getCommentsSummary(articleId).mapDataState { it.toCommentsCountState() }
    }

    companion object {
        /**
         * Counts above 99 are capped to the text 99+; for example, 150 gives 99+, 99 gives 99 and
         * 0 gives 0.
         */
        private fun ViafouraCommentsSummary.toCommentsCountState(): DataState<String, Throwable> {
            return if (settings.isHidden) {
                DataState.error(GetCommentsCountUseCase.CommentsHidden())
            } else {
                DataState.data(if (totalVisibleContent > 99) "99+" else totalVisibleContent.toString())
            }
        }
    }
}
