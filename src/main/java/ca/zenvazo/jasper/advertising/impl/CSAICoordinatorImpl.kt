/*
 * Starts CSAI ad handling for a piece of content when ads are enabled for its kind, live or VOD.
 * Each start cancels the work left by the previous start, through a CancellableManagerProvider. It
 * then gives one fresh manager to the volume, exclusion and stall use cases, so all three stop
 * together on the next start.
 */
package ca.zenvazo.jasper.advertising.impl

import ca.zenvazo.jasper.advertising.CSAIAdExclusionCoordinator
import ca.zenvazo.jasper.advertising.CSAIAdsVolumeUseCase
import ca.zenvazo.jasper.advertising.CSAICoordinator
import ca.zenvazo.jasper.advertising.CSAIErrorUseCase
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.isEnabledForLive
import ca.zenvazo.jasper.api.config.models.isEnabledForVOD
import ca.zenvazo.jasper.player.models.JasperContentMetadata

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class CSAICoordinatorImpl(
    private val adsVolumeUseCase: CSAIAdsVolumeUseCase,
    private val adExclusionCoordinator: CSAIAdExclusionCoordinator,
    private val adsErrorUseCase: CSAIErrorUseCase,
    private val configuration: JasperConfigurationProvider,
    private val cancellableManager: CancellableManager,
) : CSAICoordinator {
    /**
     * Registering the provider on the injected manager means cancelling that manager also cancels
     * whatever the latest start created.
     */
    private val cancellableManagerProvider = CancellableManagerProvider().also {
        cancellableManager.add(it)
    }

    override fun start(contentMetadata: JasperContentMetadata) {
        // Comparing with true treats a missing configuration as disabled.
        val isEnabledForVOD = !contentMetadata.isLive &&
            configuration.advertisingConfiguration?.videoAd?.isEnabledForVOD() == true
        val isEnabledForLive = contentMetadata.isLive &&
            configuration.advertisingConfiguration?.videoAd?.isEnabledForLive() == true
        // This is created before the enabled check so that starting content with ads disabled
        // still cancels monitoring left from the previous content.
        val cancellable = cancellableManagerProvider.cancelPreviousAndCreate()
        if (!isEnabledForVOD && !isEnabledForLive) return
        adsVolumeUseCase.handleAdsVolume(cancellable)
        adExclusionCoordinator.startMonitoring(cancellable)
        adsErrorUseCase.monitorAdStalls(cancellable)
    }
}
