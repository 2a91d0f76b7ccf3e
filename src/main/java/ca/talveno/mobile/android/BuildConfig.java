package ca.talveno.mobile.android;

import com.evtara.media.sdk.brand.Brand;
import com.evtara.media.sdk.brand.Brands;
import com.evtara.media.sdk.environment.EnvironmentId;

/**
 * The app's build constants (what the Android build writes into each app): its environment and brand.
 */
public final class BuildConfig {
  public static final String APPLICATION_ID = "ca.talveno.mobile.android";

  public static final EnvironmentId ENVIRONMENT_ID = EnvironmentId.PRODUCTION;

  public static final Brand BRAND = Brands.TSN;
}
