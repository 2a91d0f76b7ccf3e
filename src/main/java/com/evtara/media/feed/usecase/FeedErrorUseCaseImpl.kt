/*
 * Turns feed failures into localized text through the injected I18N. HTTP ResponseExceptions are
 * split by status code, and any other failure is treated as a connectivity problem.
 */
package com.evtara.media.feed.usecase

import com.evtara.media.feed.localization.FeedKWordTranslation
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import io.ktor.client.plugins.ResponseException
import io.ktor.http.HttpStatusCode
import org.koin.core.annotation.Single

@Instrumented
@Single
public class FeedErrorUseCaseImpl(
    private val i18N: I18N,
) : FeedErrorUseCase {
    override fun mapToErrorMessage(throwable: Throwable?): String {
        return if (throwable is ResponseException) {
            // For example, status 404 gives the not-found text, while 500 or 401 fall through to
            // the unknown-error text.
            when (throwable.response.status.value) {
                HttpStatusCode.NotFound.value -> i18N.get(FeedKWordTranslation.FEED_ERROR_NOT_FOUND)
                else -> i18N.get(FeedKWordTranslation.FEED_ERROR_UNKNOWN)
            }
        } else {
            // A null throwable is not a ResponseException, so it also gets the internet error
            // text.
            i18N.get(FeedKWordTranslation.FEED_ERROR_INTERNET)
        }
    }
}
