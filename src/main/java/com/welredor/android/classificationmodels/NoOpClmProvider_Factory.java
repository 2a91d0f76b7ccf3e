/*
 * Dagger factory for NoOpClmProvider: get() delegates to newInstance(), which calls the
 * no-argument constructor, so each request yields a new provider.
 */
package com.welredor.android.classificationmodels;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import unnamed.NoOpClmProviderFactoryHolder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NoOpClmProvider_Factory implements Factory<NoOpClmProvider> {
  @Override
  public NoOpClmProvider get() {
    return newInstance();
  }

  public static NoOpClmProvider_Factory create() {
    // Hands back the holder's static instance instead of allocating a factory.
    return NoOpClmProviderFactoryHolder.INSTANCE;
  }

  public static NoOpClmProvider newInstance() {
    return new NoOpClmProvider();
  }
}
