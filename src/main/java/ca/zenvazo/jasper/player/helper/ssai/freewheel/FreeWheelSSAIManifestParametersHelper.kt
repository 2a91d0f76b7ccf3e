/*
 * Declares the contract for building ad-insertion manifest query parameters for a piece of
 * content. The inputs are content metadata, player and session ids, view size, a cohort list,
 * privacy choices, whether streaming starts over AirPlay, and the UI language.
 */
package ca.zenvazo.jasper.player.helper.ssai.freewheel

import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.api.rte.model.ssai.JasperSSAIManifestQueryParameters
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.player.models.JasperUILanguage
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface FreeWheelSSAIManifestParametersHelper {
    /**
     * A null result means no manifest query parameters should be used for this playback.
     */
    fun getParameters(
        contentMetadata: JasperContentMetadata,
        playerId: String,
        randomUUID: String,
        playerViewSize: JasperPlayerViewSize?,
        welredorCohorts: List<String>?,
        dataPrivacy: JasperDataPrivacyConfiguration,
        isInitiallyAirplayStreaming: Boolean,
        uiLanguage: JasperUILanguage
    ): JasperSSAIManifestQueryParameters?
}
