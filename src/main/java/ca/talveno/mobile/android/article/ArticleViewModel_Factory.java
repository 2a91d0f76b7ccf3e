/*
 * Dagger factory that builds an ArticleViewModel in two steps. It first constructs the instance
 * with the article content use case, then sets the preferences and comments count use cases
 * through the members injector's static setters. Every get call asks each provider again, so each
 * call returns a new view model holding whatever the providers return at that moment.
 */
package ca.talveno.mobile.android.article;

import ca.talveno.mobile.android.domain.article.interactor.GetArticleContentUseCase;

import com.evtara.media.sdk.usecase.GetCommentsCountUseCase;
import com.evtara.media.sdk.usecase.UserPreferencesUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArticleViewModel_Factory implements Factory<ArticleViewModel> {
  // Supplies the only constructor argument.
  private final Provider<GetArticleContentUseCase> articleContentUseCaseProvider;

  private final Provider<UserPreferencesUseCase> userPreferencesUseCaseProvider;

  private final Provider<GetCommentsCountUseCase> commentsCountUseCaseProvider;

  public ArticleViewModel_Factory(
      Provider<GetArticleContentUseCase> articleContentUseCaseProvider,
      Provider<UserPreferencesUseCase> userPreferencesUseCaseProvider,
      Provider<GetCommentsCountUseCase> commentsCountUseCaseProvider) {
    this.articleContentUseCaseProvider = articleContentUseCaseProvider;
    this.userPreferencesUseCaseProvider = userPreferencesUseCaseProvider;
    this.commentsCountUseCaseProvider = commentsCountUseCaseProvider;
  }

  @Override
  public ArticleViewModel get() {
    // The constructor runs before the two setters below, so both injected fields are still null
    // while the view model is being constructed.
    ArticleViewModel instance = newInstance(articleContentUseCaseProvider.get());
    ArticleViewModel_MembersInjector.injectUserPreferencesUseCase(instance, userPreferencesUseCaseProvider.get());
    ArticleViewModel_MembersInjector.injectGetCommentsCountUseCase(instance, commentsCountUseCaseProvider.get());
    return instance;
  }

  // Only wraps the three providers; nothing is resolved until get is called.
  public static ArticleViewModel_Factory create(
      Provider<GetArticleContentUseCase> articleContentUseCaseProvider,
      Provider<UserPreferencesUseCase> userPreferencesUseCaseProvider,
      Provider<GetCommentsCountUseCase> commentsCountUseCaseProvider) {
    return new ArticleViewModel_Factory(articleContentUseCaseProvider, userPreferencesUseCaseProvider, commentsCountUseCaseProvider);
  }

  // Builds the instance without field injection, leaving userPreferencesUseCase and
  // getCommentsCountUseCase null for the caller to fill.
  public static ArticleViewModel newInstance(GetArticleContentUseCase getArticleContentUseCase) {
    return new ArticleViewModel(getArticleContentUseCase);
  }
}
