/*
 * Supplies an RxJava Scheduler by asking the StateSyncManagerModule singleton for one and
 * rejecting a null result. One shared factory instance, which holds no state, is handed out by
 * create().
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
@Instrumented
public final class StateSyncManagerModule_ProvideSegmentEventScheduler$core_productionNormalReleaseFactory implements Factory<Scheduler> {
  /**
   * get() keeps nothing between calls, so each call asks the module for a scheduler again.
   */
  @Override
  public Scheduler get() {
    return provideSegmentEventScheduler$core_productionNormalRelease();
  }

  public static StateSyncManagerModule_ProvideSegmentEventScheduler$core_productionNormalReleaseFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static so callers can get the scheduler without a factory object; checkNotNullFromProvides
   * throws if the module method returns null.
   */
  public static Scheduler provideSegmentEventScheduler$core_productionNormalRelease() {
    return Preconditions.checkNotNullFromProvides(StateSyncManagerModule.INSTANCE.provideSegmentEventScheduler$core_productionNormalRelease());
  }

  /**
   * The JVM initialises this holder on the first create() call, so the factory is built lazily and
   * only once.
   */
  private static final class InstanceHolder {
    private static final StateSyncManagerModule_ProvideSegmentEventScheduler$core_productionNormalReleaseFactory INSTANCE = new StateSyncManagerModule_ProvideSegmentEventScheduler$core_productionNormalReleaseFactory();
  }
}
