/*
 * Builds ThirdPartyDataProviderImpl objects from an audience-matching API, a session id provider,
 * a repository adapter, a network error handler and a user id provider. get() draws one value from
 * each of the five providers and passes them through newInstance to the constructor, creating a
 * new object on every call. The qualifier metadata lists javax.inject.Named, so at least one of
 * these dependencies is bound by name, and that named binding must be supplied.
 */
package com.welredor.android.thirdparty;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.common.NamedRepositoryAdapter;
import com.welredor.android.event.SessionIdProvider;
import com.welredor.android.identify.UserIdProvider;
import com.welredor.android.network.NetworkErrorHandler;
import com.welredor.android.thirdparty.api.AudienceMatchingApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import kotlin.Pair;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@Instrumented
public final class ThirdPartyDataProviderImpl_Factory implements Factory<ThirdPartyDataProviderImpl> {
  private final Provider<AudienceMatchingApi> audienceMatchingApiProvider;

  private final Provider<SessionIdProvider> sessionIdProvider;

  /**
   * The adapter stores a pair of maps. The first maps strings to strings, and the second maps
   * strings to lists of strings. The full nested type must match the bound adapter exactly,
   * because generic arguments are part of the key Dagger resolves.
   */
  private final Provider<NamedRepositoryAdapter<Pair<Map<String, String>, Map<String, List<String>>>>> adapterProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<UserIdProvider> userIdProvider;

  public ThirdPartyDataProviderImpl_Factory(
      Provider<AudienceMatchingApi> audienceMatchingApiProvider,
      Provider<SessionIdProvider> sessionIdProvider,
      Provider<NamedRepositoryAdapter<Pair<Map<String, String>, Map<String, List<String>>>>> adapterProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<UserIdProvider> userIdProvider) {
    this.audienceMatchingApiProvider = audienceMatchingApiProvider;
    this.sessionIdProvider = sessionIdProvider;
    this.adapterProvider = adapterProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.userIdProvider = userIdProvider;
  }

  /**
   * The five providers are read in the order of newInstance's parameters. If any throws, no object
   * is built and the exception reaches the caller.
   */
  @Override
  public ThirdPartyDataProviderImpl get() {
    return newInstance(audienceMatchingApiProvider.get(), sessionIdProvider.get(), adapterProvider.get(), networkErrorHandlerProvider.get(), userIdProvider.get());
  }

  public static ThirdPartyDataProviderImpl_Factory create(
      Provider<AudienceMatchingApi> audienceMatchingApiProvider,
      Provider<SessionIdProvider> sessionIdProvider,
      Provider<NamedRepositoryAdapter<Pair<Map<String, String>, Map<String, List<String>>>>> adapterProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<UserIdProvider> userIdProvider) {
    return new ThirdPartyDataProviderImpl_Factory(audienceMatchingApiProvider, sessionIdProvider, adapterProvider, networkErrorHandlerProvider, userIdProvider);
  }

  /**
   * A direct construction path that bypasses the providers. get() also goes through here, so this
   * is the single place to change if the constructor's parameters change.
   */
  public static ThirdPartyDataProviderImpl newInstance(AudienceMatchingApi audienceMatchingApi,
      SessionIdProvider sessionIdProvider,
      NamedRepositoryAdapter<Pair<Map<String, String>, Map<String, List<String>>>> adapter,
      NetworkErrorHandler networkErrorHandler, UserIdProvider userIdProvider) {
    return new ThirdPartyDataProviderImpl(audienceMatchingApi, sessionIdProvider, adapter, networkErrorHandler, userIdProvider);
  }
}
