/*
 * Supplies ArticleRepository to Dagger through TsnModule.providesArticleRepository. On every get()
 * call it resolves a Context and an ArticleService from their own providers and passes both, with
 * the stored module, to the static helper. The metadata records a Singleton scope and a Named
 * qualifier, but the factory itself keeps no instance, so any singleton caching happens in
 * whatever wraps it.
 */
package ca.talveno.mobile.android.di.modules;

import android.content.Context;

import ca.talveno.mobile.android.data.api.article.ArticleService;
import ca.talveno.mobile.android.domain.article.repository.ArticleRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class TsnModule_ProvidesArticleRepositoryFactory implements Factory<ArticleRepository> {
  private final TsnModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ArticleService> articleServiceProvider;

  public TsnModule_ProvidesArticleRepositoryFactory(TsnModule module,
      Provider<Context> contextProvider, Provider<ArticleService> articleServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.articleServiceProvider = articleServiceProvider;
  }

  @Override
  public ArticleRepository get() {
    // The arguments are evaluated left to right, so the context provider is read before the
    // article service provider on every call.
    return providesArticleRepository(module, contextProvider.get(), articleServiceProvider.get());
  }

  public static TsnModule_ProvidesArticleRepositoryFactory create(TsnModule module,
      Provider<Context> contextProvider, Provider<ArticleService> articleServiceProvider) {
    return new TsnModule_ProvidesArticleRepositoryFactory(module, contextProvider, articleServiceProvider);
  }

  public static ArticleRepository providesArticleRepository(TsnModule instance, Context context,
      ArticleService articleService) {
    // A null from the module method makes checkNotNullFromProvides throw a NullPointerException at
    // this point.
    return Preconditions.checkNotNullFromProvides(instance.providesArticleRepository(context, articleService));
  }
}
