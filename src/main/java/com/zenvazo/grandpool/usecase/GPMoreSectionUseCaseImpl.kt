package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.configuration.GPMoreScreenConfiguration
import com.zenvazo.grandpool.configuration.GPMoreSectionMenuItemConfiguration
import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.resource.GPImageResource
import com.zenvazo.grandpool.usecase.viewdata.GPMoreSectionItemViewData
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The more section lists notifications, prizes, rules and promotions when the configuration's more
 * screen has entries for them, then the brand and log out entries, which are always there.
 */
class GPMoreSectionUseCaseImpl(
    private val configurationUseCase: GPConfigurationUseCase,
    private val i18N: I18N,
) : GPMoreSectionUseCase {

    override fun getMenuItems(): Flow<List<GPMoreSectionItemViewData>> =
        configurationUseCase.configuration.map { configuration -> menuItems(configuration.moreScreen) }

    private fun menuItems(moreScreen: GPMoreScreenConfiguration): List<GPMoreSectionItemViewData> = listOfNotNull(
        item(GPMoreSectionMenuItemConfiguration.NOTIFICATIONS).takeIf { moreScreen.notifications.isNotEmpty() },
        item(GPMoreSectionMenuItemConfiguration.PRIZES).takeIf { moreScreen.prizes.isNotEmpty() },
        item(GPMoreSectionMenuItemConfiguration.RULES).takeIf { moreScreen.rulesInfo.isNotEmpty() },
        item(GPMoreSectionMenuItemConfiguration.PROMOTIONS).takeIf { moreScreen.promotions.isNotEmpty() },
        item(GPMoreSectionMenuItemConfiguration.BRAND),
        item(GPMoreSectionMenuItemConfiguration.LOG_OUT),
    )

    private fun item(configuration: GPMoreSectionMenuItemConfiguration): GPMoreSectionItemViewData = when (configuration) {
        GPMoreSectionMenuItemConfiguration.NOTIFICATIONS ->
            GPMoreSectionItemViewData(i18N[GPKWordTranslation.MORE_SECTION_NOTIFICATIONS], GPImageResource.NOTIFICATION, configuration)
        GPMoreSectionMenuItemConfiguration.PRIZES ->
            GPMoreSectionItemViewData(i18N[GPKWordTranslation.MORE_SECTION_PRIZES], GPImageResource.PRIZE, configuration)
        GPMoreSectionMenuItemConfiguration.RULES ->
            GPMoreSectionItemViewData(i18N[GPKWordTranslation.MORE_SECTION_RULES], GPImageResource.RULES, configuration)
        GPMoreSectionMenuItemConfiguration.PROMOTIONS ->
            GPMoreSectionItemViewData(i18N[GPKWordTranslation.MORE_SECTION_PROMOTIONS], GPImageResource.PROMOTION, configuration)
        GPMoreSectionMenuItemConfiguration.BRAND ->
            GPMoreSectionItemViewData(i18N[GPKWordTranslation.MORE_SECTION_BRAND], GPImageResource.BRAND_FRAMED, configuration)
        GPMoreSectionMenuItemConfiguration.LOG_OUT ->
            GPMoreSectionItemViewData(i18N[GPKWordTranslation.MORE_SECTION_LOG_OUT], GPImageResource.LOG_OUT, configuration)
    }
}
