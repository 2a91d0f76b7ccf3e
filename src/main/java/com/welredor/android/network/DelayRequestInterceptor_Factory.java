/*
 * Dagger factory for DelayRequestInterceptor, built from a BehaviorSubject<Long> and a
 * Function0<Long> that the interceptor receives as currentTimeFunc. get() resolves both providers
 * on each call and goes through newInstance(), which calls the constructor, so every call returns
 * a new interceptor.
 */
package com.welredor.android.network;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@Instrumented
public final class DelayRequestInterceptor_Factory implements Factory<DelayRequestInterceptor> {
  /**
   * The jitter and connectivity factories also ask for a BehaviorSubject<Long>. Whether they all
   * get one subject depends on what each provider yields, which this factory never checks.
   */
  private final Provider<BehaviorSubject<Long>> subjectProvider;

  private final Provider<Function0<Long>> functionProvider;

  public DelayRequestInterceptor_Factory(
      Provider<BehaviorSubject<Long>> subjectProvider,
      Provider<Function0<Long>> functionProvider) {
    this.subjectProvider = subjectProvider;
    this.functionProvider = functionProvider;
  }

  @Override
  public DelayRequestInterceptor get() {
    return newInstance(subjectProvider.get(), functionProvider.get());
  }

  public static DelayRequestInterceptor_Factory create(
      Provider<BehaviorSubject<Long>> subjectProvider,
      Provider<Function0<Long>> functionProvider) {
    return new DelayRequestInterceptor_Factory(subjectProvider, functionProvider);
  }

  public static DelayRequestInterceptor newInstance(
      BehaviorSubject<Long> subject, Function0<Long> currentTimeFunc) {
    return new DelayRequestInterceptor(subject, currentTimeFunc);
  }
}
