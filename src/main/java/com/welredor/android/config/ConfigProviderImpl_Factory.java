/*
 * Dagger factory that builds ConfigProviderImpl with its no-argument constructor and hands out its
 * own instance from a holder class.
 */
package com.welredor.android.config;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import unnamed.ConfigProviderImplFactoryHolder;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ConfigProviderImpl_Factory implements Factory<ConfigProviderImpl> {
  @Override
  public ConfigProviderImpl get() {
    // Builds a new object on each call despite the Singleton metadata, so this class does not
    // enforce single-instance reuse.
    return newInstance();
  }

  public static ConfigProviderImpl_Factory create() {
    return ConfigProviderImplFactoryHolder.INSTANCE;
  }

  public static ConfigProviderImpl newInstance() {
    return new ConfigProviderImpl();
  }
}
