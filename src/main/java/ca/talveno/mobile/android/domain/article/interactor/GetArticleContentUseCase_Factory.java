/*
 * Dagger factory that builds a GetArticleContentUseCase from an ArticleRepository taken from the
 * given provider. create wraps a provider once for wiring, get builds a use case on demand, and
 * newInstance serves callers that already hold a repository.
 */
package ca.talveno.mobile.android.domain.article.interactor;

import ca.talveno.mobile.android.domain.article.repository.ArticleRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetArticleContentUseCase_Factory implements Factory<GetArticleContentUseCase> {
  private final Provider<ArticleRepository> repositoryProvider;

  public GetArticleContentUseCase_Factory(
      Provider<ArticleRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetArticleContentUseCase get() {
    // The provider is asked on every call, so each get returns a new use case. Whether the
    // repository itself is shared depends on how the provider is bound.
    return newInstance(repositoryProvider.get());
  }

  public static GetArticleContentUseCase_Factory create(
      Provider<ArticleRepository> repositoryProvider) {
    return new GetArticleContentUseCase_Factory(repositoryProvider);
  }

  public static GetArticleContentUseCase newInstance(ArticleRepository repository) {
    return new GetArticleContentUseCase(repository);
  }
}
