/*
 * Dagger factory for NetworkConnectivityProviderImpl, a Singleton-scoped binding built from four
 * providers. get() resolves each provider and passes the values in order to newInstance(), which
 * calls the constructor, while create() only wraps the providers. Here the Function0 comes before
 * the BehaviorSubject in the argument list, the reverse of the other factories that take both.
 */
package com.welredor.android.network;

import android.content.Context;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.errorreporting.ErrorReporter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

/**
 * The factory does not enforce the Singleton scope; each get() constructs a new instance, so a
 * single shared instance depends on the caller caching it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@Instrumented
public final class NetworkConnectivityProviderImpl_Factory implements Factory<NetworkConnectivityProviderImpl> {
  /**
   * The Context is taken from this provider at each get(), so the instance receives whichever
   * Context the provider yields at that moment.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  private final Provider<Function0<Long>> functionProvider;

  private final Provider<BehaviorSubject<Long>> subjectProvider;

  public NetworkConnectivityProviderImpl_Factory(
      Provider<Context> contextProvider,
      Provider<ErrorReporter> errorReporterProvider,
      Provider<Function0<Long>> functionProvider,
      Provider<BehaviorSubject<Long>> subjectProvider) {
    this.contextProvider = contextProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.functionProvider = functionProvider;
    this.subjectProvider = subjectProvider;
  }

  @Override
  public NetworkConnectivityProviderImpl get() {
    return newInstance(
        contextProvider.get(),
        errorReporterProvider.get(),
        functionProvider.get(),
        subjectProvider.get());
  }

  public static NetworkConnectivityProviderImpl_Factory create(
      Provider<Context> contextProvider,
      Provider<ErrorReporter> errorReporterProvider,
      Provider<Function0<Long>> functionProvider,
      Provider<BehaviorSubject<Long>> subjectProvider) {
    return new NetworkConnectivityProviderImpl_Factory(
        contextProvider,
        errorReporterProvider,
        functionProvider,
        subjectProvider);
  }

  /**
   * Function0<Long> and BehaviorSubject<Long> are distinct types, so swapping their positions
   * fails to compile.
   */
  public static NetworkConnectivityProviderImpl newInstance(
      Context context,
      ErrorReporter errorReporter,
      Function0<Long> currentTimeFunc,
      BehaviorSubject<Long> subject) {
    return new NetworkConnectivityProviderImpl(
        context, errorReporter, currentTimeFunc, subject);
  }
}
