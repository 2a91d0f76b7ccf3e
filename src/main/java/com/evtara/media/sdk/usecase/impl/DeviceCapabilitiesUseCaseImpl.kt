/*
 * Answers device-capability questions by combining the environment, a device provider, a remote
 * list of 5G devices and user preferences. deviceIdentifier supplies the identifier that
 * is5GCapable looks up case-insensitively in the fetched list. persist5GCapability records the
 * capability in preferences and does not depend on the lookup result.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.extensions.mapDataStateValue
import com.evtara.media.sdk.extensions.minimumDelay
import com.evtara.media.sdk.repository.DeviceCapabilitiesRepository
import com.evtara.media.sdk.repository.EnvironmentRepository
import com.evtara.media.sdk.repository.UserPreferencesRepository
import com.evtara.media.sdk.usecase.DeviceCapabilitiesProvider
import com.evtara.media.sdk.usecase.DeviceCapabilitiesUseCase
import com.dralanor.trikot.datasources.DataState
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Single
class DeviceCapabilitiesUseCaseImpl constructor(
    private val deviceCapabilitiesProvider: DeviceCapabilitiesProvider,
    private val deviceCapabilitiesRepository: DeviceCapabilitiesRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val environmentRepository: EnvironmentRepository
) : DeviceCapabilitiesUseCase {

    companion object {
        /**
         * Shared by every is5GCapable call and passed to minimumDelay.
         */
        private val minimumDelay = 3.toDuration(DurationUnit.SECONDS)
    }

    /**
     * An empty environment identifier is turned into null by ifEmpty, so the elvis falls back to
     * the device model.
     */
    override fun deviceIdentifier(): String = environmentRepository.currentEnvironment.deviceIdentifier
        .ifEmpty { null } ?: deviceCapabilitiesProvider.deviceModel()

    override fun is5GCapable(): Publisher<DataState<Boolean, Throwable>> {
        return deviceCapabilitiesRepository.fetch5GDevices()
            .mapDataStateValue { fiveGDevices ->
                val deviceIdentifier = deviceIdentifier()
                // The identifier is read again for each fetched value. For example, "sm-s911b"
                // matches a listed "SM-S911B".
                fiveGDevices.any { it.identifier.equals(other = deviceIdentifier, ignoreCase = true) }
            }.minimumDelay(minimumDelay)
    }

    override fun persist5GCapability() {
        userPreferencesRepository.setDevice5GCapable()
    }
}
