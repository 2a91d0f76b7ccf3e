package com.evtara.media.sdk.usecase.settings

import com.evtara.media.sdk.helper.configimage.createConfigImageViewData
import com.evtara.media.sdk.model.configuration.settings.SettingsPageConfiguration
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.annotation.Single

/**
 * Default implementation of [SettingsUseCase].
 *
 * Projects the [SettingsPageConfiguration] from the SDK configuration
 * into [SettingsViewData] via [Flow.map], re-mapping whenever
 * the upstream configuration emits a new value.
 *
 * Sections that are explicitly disabled are excluded from the output.
 *
 * @property configurationUseCase source of the remote SDK configuration
 */
@Single
class SettingsUseCaseImpl(
    private val configurationUseCase: ConfigurationUseCase,
) : SettingsUseCase {

    override fun getSections(): Flow<SettingsViewData> =
        configurationUseCase.configuration.asFlow().map { configuration ->
            val pageConfig = configuration.settingsPageConfiguration
            // A null section list becomes an empty list. A missing promo tile stays null rather
            // than being filled with defaults.
            SettingsViewData(
                pageConfig.sections.orEmpty().mapNotNull { it.mapSectionButton() },
                pageConfig.isVersionButtonEnabled,
                pageConfig.promoTile?.mapPromoTile(),
            )
        }

    private fun SettingsPageConfiguration.SectionButton.mapSectionButton(): SettingsViewData.SectionButton? {
        // Only an explicit false drops the section; a null enabled flag counts as enabled, and
        // mapNotNull removes the dropped entries.
        if (enabled == false) return null
        return SettingsViewData.SectionButton(
            label,
            rightIcon?.let { createConfigImageViewData(it) },
            sectionType,
        )
    }

    /**
     * The tile's isEnabled is passed through unfiltered, unlike disabled sections, which are
     * removed.
     */
    private fun SettingsPageConfiguration.PromoTile.mapPromoTile() =
        SettingsViewData.PromoTile(
            isEnabled,
            title,
            subtitle,
            heroImage?.let { createConfigImageViewData(it) },
        )
}
