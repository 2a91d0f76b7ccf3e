/*
 * Holds the Conviva customer key and also serves as the plugin factory. getPlugin takes the key
 * from the analytics data, builds a fresh config through the Builder, and wraps it in a
 * ConvivaAnalyticsComponent.
 */
package ca.zenvazo.lib.vidi.analytics.conviva;

import android.content.Context;
import android.text.TextUtils;

import ca.zenvazo.lib.shared.analytics.data.AnalyticsData;
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent;
import ca.zenvazo.lib.shared.analytics.plugin.PluginConfig;
import ca.zenvazo.lib.shared.analytics.plugin.PluginConfigBuilder;
import ca.zenvazo.lib.shared.exception.BMIllegalStateException;

public class ConvivaConfig implements PluginConfig {

  @Override
  public AnalyticsComponent getPlugin(Context context, AnalyticsData data) {
    // Null data, or data with an empty key, yields no component rather than an exception.
    if (data == null) {
      return null;
    }

    String key = data.getKey();
    AnalyticsComponent component = null;

    if (!TextUtils.isEmpty(key)) {
      ConvivaConfig config = new ConvivaConfig.Builder()
          .customerKey(key)
          .build();

      component = new ConvivaAnalyticsComponent(context, config);
    }

    return component;
  }

  public String customer_key;

  private ConvivaConfig(Builder builder) {
    this.customer_key = builder.customerKey;
  }

  /**
   * Package-private no-argument constructor that leaves customer_key null.
   */
  ConvivaConfig() {
  }

  public static final class Builder implements PluginConfigBuilder<ConvivaConfig> {

    private String customerKey;

    @Override
    public ConvivaConfig build() throws BMIllegalStateException {

      // Rejects a null or empty key, so every config built through the Builder carries a non-empty
      // key.
      if (TextUtils.isEmpty(customerKey)) {
        throw new BMIllegalStateException("customerKey");
      }

      return new ConvivaConfig(this);
    }

    /**
     * {@see ConvivaConfig#customer_key}
     */
    public Builder customerKey(String val) {
      customerKey = val;
      return this;
    }
  }
}
