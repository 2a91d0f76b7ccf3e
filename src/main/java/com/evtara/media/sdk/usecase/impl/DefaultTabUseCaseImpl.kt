/*
 * Resolves which bottom-menu tab is the default from the current configuration and the user's
 * stored default-tab key. The available tabs are the configured bottom sections minus those of
 * type "Sports". The stored key is matched against each tab's settingsKey.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.model.configuration.navigation.menu.MenuSection
import com.evtara.media.sdk.repository.ConfigurationRepository
import com.evtara.media.sdk.repository.UserPreferencesRepository
import com.evtara.media.sdk.usecase.widgets.DefaultTabUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single

@Single
class DefaultTabUseCaseImpl(
    private val configurationRepository: ConfigurationRepository,
    private val userPreferencesRepository: UserPreferencesRepository) : DefaultTabUseCase {

    override fun getAvailableBottomTabs(): List<MenuSection> {
        // A missing configuration, navigation or menu yields an empty list.
        val bottomTabs = configurationRepository.currentConfiguration?.navigation?.menu?.bottomSections ?: return listOf()
        // Only the exact type string "Sports" is dropped.
        return bottomTabs.filter { it.type != "Sports" }
    }

    override fun getDefaultTab(): Flow<MenuSection?> {
        return userPreferencesRepository.defaultTabValue.map { value ->
            val defaultTabFromCache = getAvailableBottomTabs().find { it.settingsKey == value }
            // An unknown or unset key falls back to the first available tab, or null when none
            // exist.
            defaultTabFromCache ?: getAvailableBottomTabs().firstOrNull()
        }
    }

    override suspend fun getDefaultTabIndex(): Int? {
        // A missing menu returns -1, the same value indexOfFirst gives when no tab matches.
        val bottomTabs = configurationRepository.currentConfiguration?.navigation?.menu?.bottomSections ?: return -1
        val defaultTabSettingsKey = userPreferencesRepository.defaultTabValue.first()
        // The index is into the unfiltered bottomSections, so "Sports" tabs count toward its
        // position.
        return bottomTabs.indexOfFirst { it.settingsKey == defaultTabSettingsKey }
    }
}
