package ca.zenvazo.jasper.dataprivacy

import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal object JasperDataPrivacyHelper {

  // Non-personalized ads are requested only when advertising consent is explicitly refused
  internal fun nonPersonalizedAdsToBooleanValue(dataPrivacy: JasperDataPrivacyConfiguration): Boolean =
    when (dataPrivacy.advertising) {
      false -> true
      // A null value counts as consent, so personalized ads stay enabled.
      true, null -> false
    }

  internal fun nonPersonalizedAdsToStringValue(dataPrivacy: JasperDataPrivacyConfiguration): String =
    when (dataPrivacy.advertising) {
      // Same rule as a string flag: "1" means non-personalized ads.
      false -> "1"
      true, null -> "0"
    }

  /**
   * A null configuration or any null field defaults to true, so the result never holds nulls.
   */
  internal fun setDefaultValuesForNulls(dataPrivacy: JasperDataPrivacyConfiguration?): JasperDataPrivacyConfiguration =
    JasperDataPrivacyConfiguration(
      personalization = dataPrivacy?.personalization ?: true,
      analytics = dataPrivacy?.analytics ?: true,
      advertising = dataPrivacy?.advertising ?: true,
      geolocation = dataPrivacy?.geolocation ?: true
    )

}
