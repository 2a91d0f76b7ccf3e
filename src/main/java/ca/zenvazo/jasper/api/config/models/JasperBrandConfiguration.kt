package ca.zenvazo.jasper.api.config.models

import ca.zenvazo.jasper.player.models.JasperAutoPlayStrategy
import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every section is nullable with a null default, so a JSON document missing a key such as "player"
 * still decodes. Note the errors section is keyed "error".
 */
@Instrumented
@Serializable
data class JasperBrandConfiguration(
  @SerialName("player")
	val playerConfiguration: JasperBrandPlayerConfiguration? = null,

  @SerialName("advertising")
	val advertisingConfiguration: JasperBrandAdvertisingConfiguration? = null,

  @SerialName("chromecast")
	val chromecastConfiguration: JasperBrandChromecastConfiguration? = null,

  @SerialName("analytics")
	val analyticsConfiguration: JasperBrandAnalyticsConfiguration? = null,

  @SerialName("api")
	val apiConfiguration: JasperBrandApiConfiguration? = null,

  @SerialName("error")
	val errorsConfiguration: JasperBrandErrorsConfiguration? = null
) {

	companion object {
		/**
		 * Every section is present with its constructor defaults. This differs from notConfigured,
		 * where every section is null.
		 */
		val default =
			JasperBrandConfiguration(
				playerConfiguration = JasperBrandPlayerConfiguration(),
				advertisingConfiguration = JasperBrandAdvertisingConfiguration(),
				chromecastConfiguration = JasperBrandChromecastConfiguration(),
				analyticsConfiguration = JasperBrandAnalyticsConfiguration(),
				apiConfiguration = JasperBrandApiConfiguration(),
				errorsConfiguration = JasperBrandErrorsConfiguration()
			)

		/**
		 * All sections null; as the dominant side of mergeWith it changes nothing.
		 */
		val notConfigured = JasperBrandConfiguration()

		/**
		 * Only the analytics section is set, with New Relic enabled; every other section is null.
		 */
		val unavailable =
			JasperBrandConfiguration(
				analyticsConfiguration =
					JasperBrandAnalyticsConfiguration(
						newRelic =
							JasperBrandNewRelicAnalyticsConfiguration(
								enabled = true
							)
					)
			)

		/**
		 * Returns a [JasperBrandConfiguration] with offline-compatible feature overrides.
		 *
		 * Only the features listed below are overridden; the provided [brandConfiguredUpNextDisplayType]
		 * from configuration is supported as DISABLED or ENABLED_WITHOUT_UI, while the current behavior
		 * otherwise remains unchanged:
		 * - Disables any downloads waiting for WiFi to complete.
		 * - Sets up up next display type from actual configuration or as [JasperUpNextDisplayType.ENABLED_WITHOUT_UI] otherwise.
		 * - Disables content switcher.
		 * - Disable bookmarks.
		 * - Disable blackout.
		 * - Disable airplay.
		 * - Disable Picture-in-picture mode.
		 * - Disable watch preferences.
		 * - Disable video remote control notification.
		 * - Configures ads from the usual defaults: ad unit type [JasperAdUnitType.DEFAULT].
		 * - Disables banner ads, pause ads, and video ads served by client (CSAI) or server (SSAI).
		 * - Disables Chromecast.
		 * - Disable all analytics.
		 */
		internal fun offlineFeaturesOverride(brandConfiguredUpNextDisplayType: String?): JasperBrandConfiguration {
			// Null input, an unrecognised value, or any display type other than the two accepted
			// below ends up null here, which falls back to ENABLED_WITHOUT_UI further down.
			val configuredUpNextDisplayType: JasperUpNextDisplayType? =
				(JasperUpNextDisplayType.fromConfigValue(brandConfiguredUpNextDisplayType))
					?.takeIf {
						// Only these two display types survive the filter; any other configured
						// type is dropped rather than passed through.
						it == JasperUpNextDisplayType.DISABLED ||
							it == JasperUpNextDisplayType.ENABLED_WITHOUT_UI
					}

			// apiConfiguration and errorsConfiguration stay null, so when this result is the
			// dominant side of mergeWith those sections come unchanged from the base.
			return JasperBrandConfiguration(
				playerConfiguration = JasperBrandPlayerConfiguration(
					isWifiOnlyDownloadsEnabled = false,
					autoPlayStrategy = JasperAutoPlayStrategy.ALWAYS.autoPlayStrategy,
					contentSwitcher = JasperBrandPlayerContentSwitcherConfiguration(
						vod = JasperBrandPlayerVodContentSwitcherConfiguration(
							isEnabled = false)
					),
					upNext = JasperBrandPlayerUpNextConfiguration(
						displayType = (configuredUpNextDisplayType
							?: JasperUpNextDisplayType.ENABLED_WITHOUT_UI)
							.displayType,
						isAutoPlayEnabled = false
					),
					bookmark = JasperBrandPlayerBookmarkConfiguration(enabled = false),
					blackout = JasperBrandPlayerBlackoutConfiguration(enabled = false),
					airplay = JasperBrandPlayerAirplayConfiguration(isEnabled = false, isChromecastEnabled = false),
					pictureInPicture = JasperBrandPlayerPictureInPictureConfiguration(enabled = false),
					isVideoRemoteControlNotificationEnabled = false,
					watchPreferences = JasperBrandPlayerWatchPreferencesConfiguration(false),
				),
				advertisingConfiguration = JasperBrandAdvertisingConfiguration(
					JasperBrandAdvertisingAdUnitConfiguration(
						pathSegment = JasperAdUnitType.DEFAULT.key()
					),
					JasperBrandAdvertisingBannerAdConfiguration(
						isEnabled = false,
						skipIfIsPlayingUpdatedStream = false
					),
					JasperBrandAdvertisingPauseAdConfiguration(
						isEnabled = false,
						hasClickThrough = false
					),
					JasperBrandAdvertisingVideoAdConfiguration(
						JasperBrandAdvertisingVideoAdCSAIConfiguration(
							enabledForVOD = false,
							enabledForLive = false
						),
						ssai = JasperBrandAdvertisingVideoAdSSAIConfiguration(
							isEnabled = false
						)
					)
				),
				chromecastConfiguration = JasperBrandChromecastConfiguration(
					isChromecastEnabled = false
				),
				analyticsConfiguration = JasperBrandAnalyticsConfiguration(
					braze = JasperBrandBrazeAnalyticsConfiguration(
						enabled = false
					),
					comscore = JasperBrandComscoreAnalyticsConfiguration(
						enabled = false
					),
					mParticle = JasperMParticleAnalyticsConfiguration(
						enabled = false
					),
					welredor = JasperBrandWelredorAnalyticsConfiguration(
						enabled = false
					),
					newRelic = JasperBrandNewRelicAnalyticsConfiguration(
						enabled = false
					)
				)
			)
		}
	}

	/** Returns a new [JasperBrandConfiguration] object, which is this configuration
	 * object merged with [dominant].
	 * Sections set in [dominant] take precedence; sections present in both are merged. */
	fun mergeWith(dominant: JasperBrandConfiguration): JasperBrandConfiguration {
		// Per section: if both sides have it, the section's own mergeWith combines them with
		// dominant as argument. If only one side has it, that one is used. A null section in
		// dominant never clears this one's, so merging notConfigured returns an equal copy.
		return JasperBrandConfiguration(
			playerConfiguration = dominant.playerConfiguration
				?.let { playerConfiguration?.mergeWith(it) ?: it }
				?: playerConfiguration,
			advertisingConfiguration = dominant.advertisingConfiguration
				?.let { advertisingConfiguration?.mergeWith(it) ?: it }
				?: advertisingConfiguration,
			chromecastConfiguration = dominant.chromecastConfiguration
				?.let { chromecastConfiguration?.mergeWith(it) ?: it }
				?: chromecastConfiguration,
			analyticsConfiguration = dominant.analyticsConfiguration
				?.let { analyticsConfiguration?.mergeWith(it) ?: it }
				?: analyticsConfiguration,
			apiConfiguration = dominant.apiConfiguration
				?.let { apiConfiguration?.mergeWith(it) ?: it }
				?: apiConfiguration,
			errorsConfiguration = dominant.errorsConfiguration
				?.let { errorsConfiguration?.mergeWith(it) ?: it }
				?: errorsConfiguration
		)
	}
}
