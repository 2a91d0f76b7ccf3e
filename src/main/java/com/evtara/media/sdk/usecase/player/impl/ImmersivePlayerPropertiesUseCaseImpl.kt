/*
 * Builds the option maps given to the player for large and small immersive views. Each build
 * starts from a shared base of fixed options, sync options and optional proxy options. The sync
 * and proxy options are read from the repository's current environment on every call. The build
 * then adds one bandwidth entry that depends on the view.
 */
package com.evtara.media.sdk.usecase.player.impl

import com.evtara.media.sdk.environment.SportsEnvironment
import com.evtara.media.sdk.extensions.toInt
import com.evtara.media.sdk.helper.unit.DataUnit
import com.evtara.media.sdk.model.nexplayer.NexPlayerProperty
import com.evtara.media.sdk.repository.EnvironmentRepository
import com.evtara.media.sdk.usecase.player.ImmersivePlayerPropertiesUseCase
import org.koin.core.annotation.Single

@Single
class ImmersivePlayerPropertiesUseCaseImpl(
    private val environmentRepository: EnvironmentRepository
) : ImmersivePlayerPropertiesUseCase {

    /**
     * Base properties for player configuration
     */
    private fun basePlayerProperties(): Map<NexPlayerProperty, Any> {
        val basicProperties = mapOf(
            NexPlayerProperty.PREFER_AV to 1,
            NexPlayerProperty.MIN_BW to 0,
            NexPlayerProperty.PARTIAL_PREFETCH to 1,
            NexPlayerProperty.ENABLE_DECODER_SEAMLESS to 1
        )

        val spdProperties = spdSyncProperties(environmentRepository.currentEnvironment)
        val proxyProperties = proxyProperties(environmentRepository.currentEnvironment)
        // Map plus keeps the right-hand value when a key repeats. The three parts use different
        // keys, so nothing is overwritten here.
        return basicProperties + spdProperties + proxyProperties
    }

    private fun proxyProperties(environment: SportsEnvironment): Map<NexPlayerProperty, Any> =
        with(environment){
            val proxyPort = proxyPort.toIntOrNull()
            // A port such as "abc" or "" parses to null, and that drops the proxy. A blank address
            // also drops it. Either way neither proxy key is sent, so one is never sent without
            // the other.
            if(proxyPort != null && proxyAddress.isNotBlank()){
                mapOf(
                    NexPlayerProperty.PROXY_PORT to proxyPort,
                    NexPlayerProperty.PROXY_ADDRESS to proxyAddress
                )
            } else {
                mapOf()
            }
    }
    /**
     * SPD synchronization properties
     */
    private fun spdSyncProperties(environment: SportsEnvironment): Map<NexPlayerProperty, Any> = environment.run {
        // One converted flag drives both global-time and device-time sync, so the two are always
        // on or off together. The two timing values are fixed.
        val enableSpd = nexPlayerEnableSpd.toInt()
        mapOf(
            NexPlayerProperty.ENABLE_SPD_SYNC_TO_GLOBAL_TIME to enableSpd,
            NexPlayerProperty.ENABLE_SPD_SYNC_TO_DEVICE_TIME to enableSpd,
            NexPlayerProperty.SET_SPD_SYNC_DIFF_TIME to 500,
            NexPlayerProperty.SET_SPD_TOO_MUCH_DIFF_TIME to 5000
        )
    }

    override fun buildLargePlayerProperties(): Map<NexPlayerProperty, Any> {
        // The large view gets a starting bandwidth and no MAX_BW cap.
        return basePlayerProperties() + mapOf(
            NexPlayerProperty.START_NEARESTBW to DataUnit.KILOBYTES.toBytes(4500L, DataUnit.System.BINARY).toInt()
        )
    }

    override fun buildSmallPlayerProperties(selected: Boolean): Map<NexPlayerProperty, Any> {
        // A selected small view is capped at the same 4500 kilobyte figure the large view starts
        // at. An unselected one is capped at 800.
        val maxKilobyte = if (selected) {
            4500L
        } else {
            800L
        }

        return basePlayerProperties() + mapOf(
            NexPlayerProperty.MAX_BW to DataUnit.KILOBYTES.toBytes(maxKilobyte, DataUnit.System.BINARY).toInt()
        )
    }
}
