/*
 * Picks the dark or light CSS from the repository's current configuration value. The value is read
 * on each call, so a newer configuration shows on the next call, and a null entry passes through
 * as null.
 */
package com.evtara.media.articles.usecase

import com.evtara.media.articles.repository.AcConfigurationRepository
import org.koin.core.annotation.Single

@Single
internal class AcCssEmbedUseCaseImpl(
    private val configurationRepository: AcConfigurationRepository,
): AcCssEmbedUseCase {

    override fun getCss(isDark: Boolean): String? {
        return if (isDark) {
            configurationRepository.configuration.value.cssDarkThemeConfiguration
        } else {
            configurationRepository.configuration.value.cssLightThemeConfiguration
        }
    }

}
