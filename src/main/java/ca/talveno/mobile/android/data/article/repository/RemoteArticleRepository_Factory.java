/*
 * Dagger factory that builds a new RemoteArticleRepository on every get, taking an ArticleService
 * and a Configuration from their providers at that moment. create wraps the two providers for use
 * by a component, and newInstance builds the repository directly from values that are already
 * resolved. The factory itself caches nothing, so each get yields a separate repository.
 */
package ca.talveno.mobile.android.data.article.repository;

import ca.talveno.mobile.android.data.api.article.ArticleService;

import com.evtara.media.sdk.model.configuration.Configuration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RemoteArticleRepository_Factory implements Factory<RemoteArticleRepository> {
  private final Provider<ArticleService> mArticleServiceProvider;

  private final Provider<Configuration> appConfigurationProvider;

  public RemoteArticleRepository_Factory(Provider<ArticleService> mArticleServiceProvider,
      Provider<Configuration> appConfigurationProvider) {
    this.mArticleServiceProvider = mArticleServiceProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public RemoteArticleRepository get() {
    // Both providers are asked for their values on each call, not once when the factory is built.
    return newInstance(mArticleServiceProvider.get(), appConfigurationProvider.get());
  }

  public static RemoteArticleRepository_Factory create(
      Provider<ArticleService> mArticleServiceProvider,
      Provider<Configuration> appConfigurationProvider) {
    return new RemoteArticleRepository_Factory(mArticleServiceProvider, appConfigurationProvider);
  }

  public static RemoteArticleRepository newInstance(ArticleService mArticleService,
      Configuration appConfiguration) {
    return new RemoteArticleRepository(mArticleService, appConfiguration);
  }
}
