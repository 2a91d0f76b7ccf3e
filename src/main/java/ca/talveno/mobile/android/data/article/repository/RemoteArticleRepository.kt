/*
 * Fetches an article over the network and maps it to the domain article. The request URL is
 * resolved from the content template in the app configuration. The service returns a Single of the
 * response, and the response's article data then goes through a fresh ArticleMapper.
 */
package ca.talveno.mobile.android.data.article.repository

import ca.talveno.mobile.android.data.api.article.ArticleService
import ca.talveno.mobile.android.data.article.entity.ArticleResponseData
import ca.talveno.mobile.android.data.article.mapper.ArticleMapper
import ca.talveno.mobile.android.domain.article.entity.ArticleEntity
import ca.talveno.mobile.android.domain.article.interactor.GetArticleContentUseCase
import ca.talveno.mobile.android.domain.article.repository.ArticleRepository

import com.evtara.media.sdk.model.configuration.Configuration

import io.reactivex.Single

import javax.inject.Inject

class RemoteArticleRepository @Inject constructor(
    private val mArticleService: ArticleService,
    private val appConfiguration: Configuration?
) : ArticleRepository {

    internal fun getArticleEntity(articleResponseData: ArticleResponseData): ArticleEntity? {
        return ArticleMapper().mapFrom(articleResponseData.articleData)
    }

    private fun getRequestUrl(request: GetArticleContentUseCase.GetArticleContentRequest): String {
        // A null configuration or missing template passes null to resolveUrl.
        val articleTemplate = appConfiguration?.dynamicUrls?.content
        return GetArticleContentUseCase.GetArticleContentRequest.resolveUrl(articleTemplate, request)
    }

    override fun getArticleContentById(request: GetArticleContentUseCase.GetArticleContentRequest): Single<ArticleEntity> {
        return mArticleService.getArticleContent(getRequestUrl(request))
            .map(::getArticleEntity)
    }

}
