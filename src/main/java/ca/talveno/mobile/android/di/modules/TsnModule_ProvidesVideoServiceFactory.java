/*
 * Supplies VideosService to Dagger by passing a SportsEnvironment, taken from its provider on each
 * get() call, to TsnModule.providesVideoService. The static helper rejects a null result, and
 * create() just wraps the constructor. This class stores only the module and the provider, so any
 * Singleton caching happens outside it.
 */
package ca.talveno.mobile.android.di.modules;

import ca.talveno.mobile.android.data.api.video.VideosService;

import com.evtara.media.sdk.environment.SportsEnvironment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope with an empty qualifier list, unlike the article factories, which list
 * javax.inject.Named.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TsnModule_ProvidesVideoServiceFactory implements Factory<VideosService> {
  private final TsnModule module;

  private final Provider<SportsEnvironment> sportsEnvironmentProvider;

  public TsnModule_ProvidesVideoServiceFactory(TsnModule module,
      Provider<SportsEnvironment> sportsEnvironmentProvider) {
    this.module = module;
    this.sportsEnvironmentProvider = sportsEnvironmentProvider;
  }

  @Override
  public VideosService get() {
    return providesVideoService(module, sportsEnvironmentProvider.get());
  }

  public static TsnModule_ProvidesVideoServiceFactory create(TsnModule module,
      Provider<SportsEnvironment> sportsEnvironmentProvider) {
    return new TsnModule_ProvidesVideoServiceFactory(module, sportsEnvironmentProvider);
  }

  public static VideosService providesVideoService(TsnModule instance,
      SportsEnvironment sportsEnvironment) {
    // The NullPointerException thrown by checkNotNullFromProvides on a null result stops a missing
    // service from being injected.
    return Preconditions.checkNotNullFromProvides(instance.providesVideoService(sportsEnvironment));
  }
}
