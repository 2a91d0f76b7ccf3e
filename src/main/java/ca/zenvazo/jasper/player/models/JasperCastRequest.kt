/*
 * Holds the content, player versions, playback start, language, features, ad and privacy settings
 * of a cast request as one immutable value, which kotlinx.serialization converts to and from its
 * serialized form.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.models.JasperApiDataSource
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * Equality and copy cover every property. When decoding, each property without a default must be
 * present, while the optional ones fall back to null and apiDataSource falls back to CAPI.
 */
@JasperInternalAPI
@Serializable
@Instrumented
data class JasperCastRequest(
    val contentId: String,
    val contentType: String,
    val configFileName: String,
    val senderPlayerVersion: String,
    val receiverPlayerVersion: String,
    val senderType: JasperCastRequestSenderType,
    val destinationCode: String,
    val autoPlay: Boolean,
    val startTimeInMs: Long,
    val isLive: Boolean,
    val language: JasperCastLanguage,
    val features: JasperCastFeatures,
    val encryptedLocation: String? = null,
    val ais: JasperCastAis? = null,
    val userManagement: JasperCastUserManagement? = null,
    val adUnit: JasperCastAdUnit,
    val dataPrivacy: JasperDataPrivacyConfiguration,
    val csaiParameters: JasperCastCSAIParameters,
    val dlarParameters: JasperCastDLARParameters? = null,
    val ssaiParameters: JasperCastSSAIParameters? = null,
    val apiDataSource: JasperApiDataSource = JasperApiDataSource.CAPI
)
