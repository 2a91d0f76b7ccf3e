/*
 * Creates ThirdPartyDataUsageRecorder objects from a BehaviorSubject of String and QueryStates
 * pairs, configuration, an error reporter, the third-party data DAO, a logger and a date function.
 * get() resolves all six providers and forwards them through newInstance to the constructor. The
 * subject and the date function are passed as objects, not read here, so no item is emitted and no
 * date is taken during construction.
 */
package com.welredor.android.thirdparty;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.config.ConfigProvider;
import com.welredor.android.errorreporting.ErrorReporter;
import com.welredor.android.logging.Logger;
import com.welredor.android.thirdparty.db.ThirdPartyDataDao;
import com.welredor.queryengine.queries.QueryStates;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.subjects.BehaviorSubject;

import java.util.Date;

import javax.inject.Provider;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Instrumented
public final class ThirdPartyDataUsageRecorder_Factory implements Factory<ThirdPartyDataUsageRecorder> {
  /**
   * The recorder receives whatever subject this provider yields. A BehaviorSubject replays its
   * latest item to each new subscriber, so if the binding is shared, later subscribers see the
   * last pair emitted.
   */
  private final Provider<BehaviorSubject<Pair<String, QueryStates>>> subjectProvider;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<ErrorReporter> errorReporterProvider;

  private final Provider<ThirdPartyDataDao> thirdPartyDataDaoProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * A function returning Date, not a Date. Binding one that returns a fixed Date lets tests
   * control the time the recorder sees, since no date is captured here.
   */
  private final Provider<Function0<Date>> dateProvider;

  public ThirdPartyDataUsageRecorder_Factory(
      Provider<BehaviorSubject<Pair<String, QueryStates>>> subjectProvider,
      Provider<ConfigProvider> configProvider, Provider<ErrorReporter> errorReporterProvider,
      Provider<ThirdPartyDataDao> thirdPartyDataDaoProvider, Provider<Logger> loggerProvider,
      Provider<Function0<Date>> dateProvider) {
    this.subjectProvider = subjectProvider;
    this.configProvider = configProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.thirdPartyDataDaoProvider = thirdPartyDataDaoProvider;
    this.loggerProvider = loggerProvider;
    this.dateProvider = dateProvider;
  }

  /**
   * The six providers are read in parameter order on every call, so each call yields a new
   * recorder.
   */
  @Override
  public ThirdPartyDataUsageRecorder get() {
    return newInstance(subjectProvider.get(), configProvider.get(), errorReporterProvider.get(), thirdPartyDataDaoProvider.get(), loggerProvider.get(), dateProvider.get());
  }

  public static ThirdPartyDataUsageRecorder_Factory create(
      Provider<BehaviorSubject<Pair<String, QueryStates>>> subjectProvider,
      Provider<ConfigProvider> configProvider, Provider<ErrorReporter> errorReporterProvider,
      Provider<ThirdPartyDataDao> thirdPartyDataDaoProvider, Provider<Logger> loggerProvider,
      Provider<Function0<Date>> dateProvider) {
    return new ThirdPartyDataUsageRecorder_Factory(subjectProvider, configProvider, errorReporterProvider, thirdPartyDataDaoProvider, loggerProvider, dateProvider);
  }

  /**
   * Bypasses the providers for callers that already hold the six dependencies. The subject
   * parameter must carry exactly Pair<String, QueryStates> as its item type.
   */
  public static ThirdPartyDataUsageRecorder newInstance(
      BehaviorSubject<Pair<String, QueryStates>> subject, ConfigProvider configProvider,
      ErrorReporter errorReporter, ThirdPartyDataDao thirdPartyDataDao, Logger logger,
      Function0<Date> dateProvider) {
    return new ThirdPartyDataUsageRecorder(subject, configProvider, errorReporter, thirdPartyDataDao, logger, dateProvider);
  }
}
