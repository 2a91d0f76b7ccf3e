package unnamed;

import com.welredor.android.classificationmodels.NoOpClmProvider_Factory;

/**
 * Holds the one NoOpClmProvider_Factory, which needs no dependencies.
 */
public final class NoOpClmProviderFactoryHolder {
  public static final NoOpClmProvider_Factory INSTANCE = new NoOpClmProvider_Factory();

  private NoOpClmProviderFactoryHolder() {
  }
}
