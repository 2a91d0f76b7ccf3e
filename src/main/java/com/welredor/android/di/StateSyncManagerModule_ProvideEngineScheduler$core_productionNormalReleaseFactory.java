/*
 * Supplies a Scheduler to Dagger from StateSyncManagerModule.INSTANCE with no inputs. With no
 * state to hold, create hands out one shared factory object, and get simply calls the static
 * helper.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@Instrumented
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StateSyncManagerModule_ProvideEngineScheduler$core_productionNormalReleaseFactory implements Factory<Scheduler> {
  @Override
  public Scheduler get() {
    // Calls the module on each get. This factory does not keep any Scheduler.
    return provideEngineScheduler$core_productionNormalRelease();
  }

  public static StateSyncManagerModule_ProvideEngineScheduler$core_productionNormalReleaseFactory create(
      ) {
    // Returns the same object every time, held by InstanceHolder below.
    return InstanceHolder.INSTANCE;
  }

  public static Scheduler provideEngineScheduler$core_productionNormalRelease() {
    // Throws NullPointerException if the module returns a null Scheduler.
    return Preconditions.checkNotNullFromProvides(StateSyncManagerModule.INSTANCE.provideEngineScheduler$core_productionNormalRelease());
  }

  // The nested holder class is initialised on first access to INSTANCE. Java class initialisation
  // then guarantees that one factory is built, even with concurrent create calls.
  private static final class InstanceHolder {
    private static final StateSyncManagerModule_ProvideEngineScheduler$core_productionNormalReleaseFactory INSTANCE = new StateSyncManagerModule_ProvideEngineScheduler$core_productionNormalReleaseFactory();
  }
}
