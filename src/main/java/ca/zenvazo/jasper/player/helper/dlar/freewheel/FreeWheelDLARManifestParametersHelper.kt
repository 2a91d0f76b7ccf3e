package ca.zenvazo.jasper.player.helper.dlar.freewheel

import ca.zenvazo.jasper.api.capi.models.dlar.JasperDLARManifestQueryParameters
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import com.newrelic.agent.android.instrumentation.Instrumented

/** Builds the FreeWheel DLAR manifest query parameters. */
@Instrumented
interface FreeWheelDLARManifestParametersHelper {
    /**
     * Returns the DLAR query parameters for a manifest, or null if DLAR is not enabled for the
     * given content.
     */
    fun getParameters(
        contentMetadata: JasperContentMetadata,
        playerId: String,
        randomUUID: String,
        playerViewSize: JasperPlayerViewSize?,
        welredorCohorts: List<String>?,
        isInitiallyAirplayStreaming: Boolean,
    ): JasperDLARManifestQueryParameters?
}
