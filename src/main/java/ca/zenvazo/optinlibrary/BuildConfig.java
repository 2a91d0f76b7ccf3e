package ca.zenvazo.optinlibrary;

import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Automatically generated file. DO NOT MODIFY
 */
@Instrumented
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);

  
  public static final String LIBRARY_PACKAGE_NAME = "ca.zenvazo.optinlibrary";

  
  public static final String BUILD_TYPE = "release";

  
  public static final String FLAVOR = "production";

  
  public static final java.util.Date BUILD_TIME = new java.util.Date(1761857663860L);

  
  public static final boolean ENABLE_LOGS = Boolean.parseBoolean("false");

  
  public static final boolean ENABLE_STUB_MODE = Boolean.parseBoolean("false");

}
