/*
 * Dagger Factory that returns a BehaviorSubject carrying Pair<String, QueryStates> values from
 * SdkModule.provideQueryStatesSubject. A Singleton scope is recorded but no qualifier. Each get()
 * still calls the module, so one shared stream depends on the module or on scoping applied around
 * this factory.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.queryengine.queries.QueryStates;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.subjects.BehaviorSubject;

import kotlin.Pair;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@Instrumented
public final class SdkModule_ProvideQueryStatesSubjectFactory implements Factory<BehaviorSubject<Pair<String, QueryStates>>> {
  private final SdkModule module;

  public SdkModule_ProvideQueryStatesSubjectFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public BehaviorSubject<Pair<String, QueryStates>> get() {
    return provideQueryStatesSubject(module);
  }

  public static SdkModule_ProvideQueryStatesSubjectFactory create(SdkModule module) {
    return new SdkModule_ProvideQueryStatesSubjectFactory(module);
  }

  public static BehaviorSubject<Pair<String, QueryStates>> provideQueryStatesSubject(
      SdkModule instance) {
    // Only the subject reference is null-checked. Items later emitted through it are not inspected
    // here.
    return Preconditions.checkNotNullFromProvides(instance.provideQueryStatesSubject());
  }
}
