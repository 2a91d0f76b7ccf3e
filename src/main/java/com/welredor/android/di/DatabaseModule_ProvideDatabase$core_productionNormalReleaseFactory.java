/*
 * Supplies the WelredorDb database from a name and an Android Context by calling the
 * DatabaseModule object. Both values are taken from providers on each get(), and a null database
 * raises a NullPointerException.
 */
package com.welredor.android.di;

import android.content.Context;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.common.room.WelredorDb;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * This class does not enforce the Singleton scope metadata, since each get() calls the module
 * again.
 */
@Instrumented
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "javax.inject.Named"
})
@DaggerGenerated
public final class DatabaseModule_ProvideDatabase$core_productionNormalReleaseFactory implements Factory<WelredorDb> {
  private final Provider<String> nameProvider;

  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideDatabase$core_productionNormalReleaseFactory(
      Provider<String> nameProvider, Provider<Context> contextProvider) {
    this.nameProvider = nameProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public WelredorDb get() {
    // Java evaluates arguments left to right, so the name provider is called before the context
    // provider. If the first throws, the second is never asked.
    return provideDatabase$core_productionNormalRelease(nameProvider.get(), contextProvider.get());
  }

  public static DatabaseModule_ProvideDatabase$core_productionNormalReleaseFactory create(
      Provider<String> nameProvider, Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideDatabase$core_productionNormalReleaseFactory(nameProvider, contextProvider);
  }

  public static WelredorDb provideDatabase$core_productionNormalRelease(String name,
      Context context) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDatabase$core_productionNormalRelease(name, context));
  }
}
