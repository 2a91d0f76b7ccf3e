/*
 * Builds FetchingUserIdProviderImpl objects from a UserIdProviderImpl, a string repository
 * adapter, a logger and a function returning a String. The same UserIdProviderImpl type is built,
 * with no arguments, by UserIdProviderImpl_Factory. Each get() resolves the four providers in
 * order and passes them to newInstance, which calls the constructor.
 */
package com.welredor.android.identify;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.common.NamedRepositoryAdapter;
import com.welredor.android.logging.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

@Instrumented
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
public final class FetchingUserIdProviderImpl_Factory implements Factory<FetchingUserIdProviderImpl> {
  /**
   * Holds a Provider rather than the object, so the UserIdProviderImpl is not resolved until get()
   * runs.
   */
  private final Provider<UserIdProviderImpl> userIdProviderImplProvider;

  private final Provider<NamedRepositoryAdapter<String>> adapterProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Carries the function that newInstance calls generateUUID. The factory passes it along and
   * never calls it, so no string is produced at construction time.
   */
  private final Provider<Function0<String>> function0Provider;

  public FetchingUserIdProviderImpl_Factory(
          Provider<UserIdProviderImpl> userIdProviderImplProvider,
          Provider<NamedRepositoryAdapter<String>> adapterProvider,
          Provider<Logger> loggerProvider, Provider<Function0<String>> function0Provider) {
    this.userIdProviderImplProvider = userIdProviderImplProvider;
    this.adapterProvider = adapterProvider;
    this.loggerProvider = loggerProvider;
    this.function0Provider = function0Provider;
  }

  @Override
  public FetchingUserIdProviderImpl get() {
    // Providers are called left to right in the order the constructor lists them. If one throws,
    // the remaining ones are skipped.
    return newInstance(userIdProviderImplProvider.get(), adapterProvider.get(), loggerProvider.get(), function0Provider.get());
  }

  public static FetchingUserIdProviderImpl_Factory create(
          Provider<UserIdProviderImpl> userIdProviderImplProvider,
          Provider<NamedRepositoryAdapter<String>> adapterProvider,
          Provider<Logger> loggerProvider, Provider<Function0<String>> function0Provider) {
    return new FetchingUserIdProviderImpl_Factory(userIdProviderImplProvider, adapterProvider, loggerProvider, function0Provider);
  }

  public static FetchingUserIdProviderImpl newInstance(UserIdProviderImpl userIdProviderImpl,
                                                              NamedRepositoryAdapter<String> adapter, Logger logger,
                                                              Function0<String> generateUUID) {
    return new FetchingUserIdProviderImpl(userIdProviderImpl, adapter, logger, generateUUID);
  }
}
