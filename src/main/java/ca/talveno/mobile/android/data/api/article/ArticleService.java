/*
 * Retrofit API that fetches article content from a full URL given at call time and emits one
 * parsed ArticleResponseData.
 */
package ca.talveno.mobile.android.data.api.article;

import ca.talveno.mobile.android.data.article.entity.ArticleResponseData;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ArticleService {

    @GET
    @NotNull
    Single<ArticleResponseData> getArticleContent(@Url String articleUrl);

}
