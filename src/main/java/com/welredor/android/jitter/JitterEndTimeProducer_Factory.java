/*
 * Dagger factory that builds a JitterEndTimeProducer from five providers. create() wraps the
 * providers without reading them, get() pulls one value from each, and newInstance() passes those
 * values straight to the constructor. All three must keep the constructor's argument order.
 */
package com.welredor.android.jitter;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.JitterDistributor;
import com.welredor.android.config.ConfigProvider;
import com.welredor.android.errorreporting.ErrorReporter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

/**
 * The scope metadata is empty, so nothing here caches and each get() yields a new producer. The
 * qualifier metadata shows that at least one dependency carries a javax.inject.Named qualifier.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@Instrumented
public final class JitterEndTimeProducer_Factory implements Factory<JitterEndTimeProducer> {
  private final Provider<BehaviorSubject<Long>> subjectProvider;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  private final Provider<JitterDistributor> distributorProvider;

  /**
   * Its value reaches the producer as currentTimeFunc; the factory only forwards the function and
   * never invokes it.
   */
  private final Provider<Function0<Long>> functionProvider;

  public JitterEndTimeProducer_Factory(
      Provider<BehaviorSubject<Long>> subjectProvider,
      Provider<ConfigProvider> configProvider,
      Provider<ErrorReporter> errorReporterProvider,
      Provider<JitterDistributor> distributorProvider,
      Provider<Function0<Long>> functionProvider) {
    this.subjectProvider = subjectProvider;
    this.configProvider = configProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.distributorProvider = distributorProvider;
    this.functionProvider = functionProvider;
  }

  @Override
  public JitterEndTimeProducer get() {
    // Java evaluates these arguments left to right, so the providers are asked in declared order,
    // once each per call.
    return newInstance(
        subjectProvider.get(),
        configProvider.get(),
        errorReporterProvider.get(),
        distributorProvider.get(),
        functionProvider.get());
  }

  public static JitterEndTimeProducer_Factory create(
      Provider<BehaviorSubject<Long>> subjectProvider,
      Provider<ConfigProvider> configProvider,
      Provider<ErrorReporter> errorReporterProvider,
      Provider<JitterDistributor> distributorProvider,
      Provider<Function0<Long>> functionProvider) {
    return new JitterEndTimeProducer_Factory(
        subjectProvider,
        configProvider,
        errorReporterProvider,
        distributorProvider,
        functionProvider);
  }

  /**
   * Builds the producer from values already in hand, with no Provider involved. get() routes
   * through it, so both paths share one constructor call.
   */
  public static JitterEndTimeProducer newInstance(
      BehaviorSubject<Long> subject,
      ConfigProvider configProvider,
      ErrorReporter errorReporter,
      JitterDistributor distributor,
      Function0<Long> currentTimeFunc) {
    return new JitterEndTimeProducer(
        subject, configProvider, errorReporter, distributor, currentTimeFunc);
  }
}
