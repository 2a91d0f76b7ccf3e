/*
 * Contract for loading an article's content as a single asynchronous result, keyed by the request
 * object of GetArticleContentUseCase.
 */
package ca.talveno.mobile.android.domain.article.repository;

import ca.talveno.mobile.android.domain.article.entity.ArticleEntity;
import ca.talveno.mobile.android.domain.article.interactor.GetArticleContentUseCase;

import io.reactivex.Single;

public interface ArticleRepository {

    Single<ArticleEntity> getArticleContentById(GetArticleContentUseCase.GetArticleContentRequest getArticleContentRequest);
}
