/*
 * Supplies ArticleService to Dagger by passing a SportsEnvironment, taken from its provider on
 * every get() call, to TsnModule.providesArticleService. The static helper can also be called
 * directly with an existing module and environment, bypassing the providers. Its metadata marks
 * the binding Singleton-scoped with a Named qualifier, but no instance is held in this class.
 */
package ca.talveno.mobile.android.di.modules;

import ca.talveno.mobile.android.data.api.article.ArticleService;

import com.evtara.media.sdk.environment.SportsEnvironment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class TsnModule_ProvidesArticleServiceFactory implements Factory<ArticleService> {
  private final TsnModule module;

  private final Provider<SportsEnvironment> sportsEnvironmentProvider;

  public TsnModule_ProvidesArticleServiceFactory(TsnModule module,
      Provider<SportsEnvironment> sportsEnvironmentProvider) {
    this.module = module;
    this.sportsEnvironmentProvider = sportsEnvironmentProvider;
  }

  @Override
  public ArticleService get() {
    // The environment is fetched fresh from its provider on each call and is not stored in a
    // field.
    return providesArticleService(module, sportsEnvironmentProvider.get());
  }

  public static TsnModule_ProvidesArticleServiceFactory create(TsnModule module,
      Provider<SportsEnvironment> sportsEnvironmentProvider) {
    return new TsnModule_ProvidesArticleServiceFactory(module, sportsEnvironmentProvider);
  }

  public static ArticleService providesArticleService(TsnModule instance,
      SportsEnvironment sportsEnvironment) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesArticleService(sportsEnvironment));
  }
}
