/*
 * Exposes two feature flags taken from the configured brand and platform. Both are read once, when
 * this Koin singleton is built, so later configuration changes are not seen.
 */
package com.evtara.media.um.usecase.impl

import com.evtara.media.um.brand.UmBrand
import com.evtara.media.um.platform.UmPlatform
import com.evtara.media.um.repository.ConfigurationRepository
import com.evtara.media.um.usecase.FeatureUseCase
import org.koin.core.annotation.Single

@Single
internal class FeatureUseCaseImpl(
    private val configurationRepository: ConfigurationRepository,
) : FeatureUseCase {
    override val supportsMultiLanguageSubscribe =
        configurationRepository.configuration.brand == UmBrand.TSN

    override val requiresPermissionForPhoneNetworkState =
        configurationRepository.configuration.platform == UmPlatform.ANDROID
}
