package unnamed;

import com.welredor.android.config.ConfigProviderImpl_Factory;

/**
 * Holds the one ConfigProviderImpl_Factory, which needs no dependencies.
 */
public final class ConfigProviderImplFactoryHolder {
  public static final ConfigProviderImpl_Factory INSTANCE = new ConfigProviderImpl_Factory();

  private ConfigProviderImplFactoryHolder() {
  }
}
