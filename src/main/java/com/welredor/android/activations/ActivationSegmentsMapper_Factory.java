/*
 * Dagger factory that builds ActivationSegmentsMapper with its no-argument constructor, and whose
 * create() returns a factory object kept in a holder class.
 */
package com.welredor.android.activations;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import unnamed.ActivationSegmentsMapperFactoryHolder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ActivationSegmentsMapper_Factory implements Factory<ActivationSegmentsMapper> {
  @Override
  public ActivationSegmentsMapper get() {
    // Each call builds a new mapper; nothing is cached here.
    return newInstance();
  }

  public static ActivationSegmentsMapper_Factory create() {
    return ActivationSegmentsMapperFactoryHolder.INSTANCE;
  }

  public static ActivationSegmentsMapper newInstance() {
    return new ActivationSegmentsMapper();
  }
}
