/*
 * Lists the environment properties that can be configured, each tagged with the kind of value it
 * holds. Constants that pass no type argument take the default STRING type.
 */
package com.evtara.media.sdk.model.domain

import kotlinx.serialization.Serializable

/**
 * With no SerialName on the constants, kotlinx.serialization encodes each value by its constant
 * name, so renaming a constant changes its serialized form.
 */
@Serializable
enum class EnvironmentPropertyKey(val type: PropertyKeyType = PropertyKeyType.STRING) {
  UM_BASE_URL,
  BDU_URN,
  BDU_RESPONSE_TARGET,
  CAPI_BASE_URL,
  DATA_CRUNCH_BASE_URL,
  NEXT_GEN_SPORTS_BASE_URL,
  DAPI_BASE_URL,
  CONFIGURATION_URL,
  GRAND_POOL_CONFIGURATION_URL,
  REFRESH_TOKEN_TIME_REMAINING_RATIO(type = PropertyKeyType.DECIMAL),
  WEBAPPS_BASE_URL,
  VIDI_PLAYER_CONFIG_FILENAME,
  IAP_MOCKS(type = PropertyKeyType.BOOLEAN),
  SHOW_ADS(type = PropertyKeyType.BOOLEAN),
  SHOW_AD_UNITS(type = PropertyKeyType.BOOLEAN),
  TEST_EXTRA_VIEW(type = PropertyKeyType.BOOLEAN),
  NSI_BASE_URL,
  NSI_SUB_ID_EXPIRATION_IN_MINUTES(type = PropertyKeyType.DECIMAL),
  NAGRA_TENANT_ID,
  NAGRA_OP_VAULT_FILENAME,
  WIDEVINE_LICENSE_SERVER,
  APP_DEBUG_LOGS(type = PropertyKeyType.BOOLEAN),
  FORCE_LIVE_EVENT(type = PropertyKeyType.BOOLEAN),
  NEXPLAYER_DEBUG_LOGS(type = PropertyKeyType.BOOLEAN),
  NEXPLAYER_ENABLE_SPD(type = PropertyKeyType.BOOLEAN),
  NAGRA_DEBUG_LOGS(type = PropertyKeyType.BOOLEAN),
  FDPLAYER_DEBUG_LOGS(type = PropertyKeyType.BOOLEAN),
  PREVENT_VIDEO_CAPTURE(type = PropertyKeyType.BOOLEAN),
  ANDROID_NEX_PLAYER_INSTANCE_LIMIT(type = PropertyKeyType.BOOLEAN),
  /**
   * PROXY_PORT passes no type, so it stays STRING, and any numeric parsing is left to whoever
   * reads the value.
   */
  PROXY_PORT,
  PROXY_ADDRESS,
  SKIP_5G_DEVICE_VERIFICATION(type = PropertyKeyType.BOOLEAN),
  DEVICE_IDENTIFIER
}
