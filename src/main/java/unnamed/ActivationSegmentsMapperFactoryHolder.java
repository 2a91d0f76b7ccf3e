package unnamed;

import com.welredor.android.activations.ActivationSegmentsMapper_Factory;

/**
 * Holds the one ActivationSegmentsMapper_Factory, which needs no dependencies.
 */
public final class ActivationSegmentsMapperFactoryHolder {
  public static final ActivationSegmentsMapper_Factory INSTANCE = new ActivationSegmentsMapper_Factory();

  private ActivationSegmentsMapperFactoryHolder() {
  }
}
