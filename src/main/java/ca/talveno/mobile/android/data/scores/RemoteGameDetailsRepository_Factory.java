/*
 * Dagger factory that builds RemoteGameDetailsRepository from a Provider of GameDetailsService.
 */
package ca.talveno.mobile.android.data.scores;

import ca.talveno.mobile.android.data.api.scores.GameDetailsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteGameDetailsRepository_Factory implements Factory<RemoteGameDetailsRepository> {
  /**
   * Held as a provider rather than resolved up front, so the service is looked up only when get()
   * runs.
   */
  private final Provider<GameDetailsService> gameDetailsServiceProvider;

  public RemoteGameDetailsRepository_Factory(Provider<GameDetailsService> gameDetailsServiceProvider) {
    this.gameDetailsServiceProvider = gameDetailsServiceProvider;
  }

  @Override
  public RemoteGameDetailsRepository get() {
    // Each get() asks the provider for a service and constructs a new repository, so no repository
    // instance is cached here.
    return provideInstance(gameDetailsServiceProvider);
  }

  public static RemoteGameDetailsRepository_Factory create(
      Provider<GameDetailsService> gameDetailsServiceProvider) {
    return new RemoteGameDetailsRepository_Factory(gameDetailsServiceProvider);
  }

  public static RemoteGameDetailsRepository provideInstance(
      Provider<GameDetailsService> gameDetailsServiceProvider) {
    return new RemoteGameDetailsRepository(gameDetailsServiceProvider.get());
  }

  /**
   * Builds a repository directly from an already resolved service, without going through a
   * provider.
   */
  public static RemoteGameDetailsRepository newRemoteGameDetailsRepository(
      GameDetailsService gameDetailsService) {
    return new RemoteGameDetailsRepository(gameDetailsService);
  }
}
