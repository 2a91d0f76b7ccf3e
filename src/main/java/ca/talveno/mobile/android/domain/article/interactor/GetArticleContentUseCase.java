/*
 * Loads one article's content through an injected ArticleRepository and exposes it as an
 * Observable. The nested request carries the article id and a helper that puts that id into a URL
 * template. Callers create a request, set its id and pass it to execute, which hands the same
 * request object on to the repository.
 */
package ca.talveno.mobile.android.domain.article.interactor;

import ca.talveno.mobile.android.domain.article.entity.ArticleEntity;
import ca.talveno.mobile.android.domain.article.repository.ArticleRepository;
import ca.talveno.mobile.android.domain.common.UseCase;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GetArticleContentUseCase implements UseCase<GetArticleContentUseCase.GetArticleContentRequest, ArticleEntity> {

    private ArticleRepository repository;

    @Inject
    public GetArticleContentUseCase(ArticleRepository repository) {
        this.repository = repository;
    }

    @NotNull
    @Override
    public Observable<ArticleEntity> execute(@NotNull GetArticleContentRequest getContentRequest) {
        // The repository answers with a Single, so the returned Observable emits at most one
        // article and then completes, or it fails.
        return repository.getArticleContentById(getContentRequest).toObservable();
    }

    public final static class GetArticleContentRequest {
        public static final String KEY_ID = "{id}";

        private String id;

        @NotNull
        public static String resolveUrl(@Nullable String baseUrl, @NotNull GetArticleContentRequest articleContentRequest) {
            // A null base is treated as empty, so the checks below need no separate null guard.
            String url = baseUrl != null ? baseUrl : "";

            // The template is usable only if it contains the placeholder. For example,
            // "articles/{id}" with id "42" becomes "articles/42", and every occurrence of the
            // placeholder is replaced.
            boolean isUrlValid = !url.isEmpty() && url.contains(KEY_ID);
            boolean isIdValid = articleContentRequest.getId() != null && !articleContentRequest.getId().isEmpty();

            if (isUrlValid && isIdValid) {
                url = url.replace(KEY_ID, articleContentRequest.getId());
            } else {
                // An empty result covers every failed check: a null or empty base, a base without
                // "{id}", or a null or empty id.
                url = "";
            }

            return url;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
