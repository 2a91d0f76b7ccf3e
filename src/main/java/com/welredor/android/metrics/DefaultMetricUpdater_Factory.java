/*
 * Dagger factory for DefaultMetricUpdater, which takes no dependencies. Because the factory holds
 * no state, create() hands out one shared factory from a nested holder, while get() builds a new
 * updater on every call.
 */
package com.welredor.android.metrics;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Instrumented
public final class DefaultMetricUpdater_Factory implements Factory<DefaultMetricUpdater> {
  @Override
  public DefaultMetricUpdater get() {
    return newInstance();
  }

  public static DefaultMetricUpdater_Factory create() {
    return InstanceHolder.instance();
  }

  public static DefaultMetricUpdater newInstance() {
    return new DefaultMetricUpdater();
  }

  /**
   * The JVM initializes this class once, on the first call to instance(), so INSTANCE is created
   * lazily and every caller sees the same object.
   */
  private abstract static class InstanceHolder {
    private static final DefaultMetricUpdater_Factory INSTANCE =
        new DefaultMetricUpdater_Factory();

    static DefaultMetricUpdater_Factory instance() {
      return INSTANCE;
    }
  }
}
