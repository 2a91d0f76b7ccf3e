/*
 * Turns an article-loading failure into a localized message by choosing a translation key from the
 * throwable's type and, for HTTP response errors, its status code.
 */
package com.evtara.media.articles.arcxp.usecase

import com.evtara.media.articles.exceptions.AcArticleNoLongerAvailableException
import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.usecase.AcArticleErrorUseCase
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import io.ktor.client.plugins.ResponseException
import io.ktor.http.HttpStatusCode
import org.koin.core.annotation.Single

@Single
@Instrumented
class AcArcXpArticleErrorUseCase(
    private val i18N: I18N,
) : AcArticleErrorUseCase {
    /**
     * Any throwable other than the two handled types gets the internet-error text, so unrelated
     * failures show it too.
     */
    override fun mapToErrorMessage(throwable: Throwable): String =
        when (throwable) {
            is ResponseException -> {
                // Only 404 gives the not-found text; a 500, for example, gets the unknown-error
                // text.
                if (throwable.response.status.value == HttpStatusCode.NotFound.value) {
                    i18N.get(AcKWordTranslation.AC_ERROR_NOT_FOUND)
                } else {
                    i18N.get(AcKWordTranslation.AC_ERROR_UNKNOWN)
                }
            }

            is AcArticleNoLongerAvailableException -> i18N.get(AcKWordTranslation.AC_ERROR_BOOKMARK_NO_LONGER_AVAILABLE)
            else -> i18N.get(AcKWordTranslation.AC_ERROR_INTERNET)
        }
}
