/*
 * Supplies RadioViewModel objects for injection. get and newInstance each build a new
 * RadioViewModel with no arguments, while create returns one shared factory.
 */
package ca.talveno.mobile.android.audio.radio;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@Instrumented
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RadioViewModel_Factory implements Factory<RadioViewModel> {
  @Override
  public RadioViewModel get() {
    return newInstance();
  }

  public static RadioViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RadioViewModel newInstance() {
    return new RadioViewModel();
  }

  /**
   * Java initializes this holder, and so INSTANCE, only when create first reads it.
   */
  private abstract static class InstanceHolder {
    static final RadioViewModel_Factory INSTANCE = new RadioViewModel_Factory();
  }
}
