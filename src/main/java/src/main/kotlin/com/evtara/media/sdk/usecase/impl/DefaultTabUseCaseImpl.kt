package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.model.configuration.navigation.menu.MenuSection
import com.evtara.media.sdk.repository.ConfigurationRepository
import com.evtara.media.sdk.repository.UserPreferencesRepository
import com.evtara.media.sdk.usecase.widgets.DefaultTabUseCase
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single

@Single
@Instrumented
internal class DefaultTabUseCaseImpl(
    private val configurationRepository: ConfigurationRepository,
    private val userPreferencesRepository: UserPreferencesRepository
) : DefaultTabUseCase {
    /**
     * Drops every section whose type is "Sports". Returns an empty list when the configuration or
     * any step down to bottomSections is null.
     */
    override fun getAvailableBottomTabs(): List<MenuSection> =
        configurationRepository
            .currentConfiguration
            ?.navigation
            ?.menu
            ?.bottomSections
            ?.filter { it.type != "Sports" }
            ?: emptyList()

    /**
     * Emits null only when no bottom tab is available.
     */
    override fun getDefaultTab(): Flow<MenuSection?> =
        userPreferencesRepository.getDefaultTabValue()
            .map { defaultTabValue ->
                // Falls back to the first available tab when the saved one is gone
                getAvailableBottomTabs().firstOrNull { it.settingsKey == defaultTabValue }
                    ?: getAvailableBottomTabs().firstOrNull()
            }

    /**
     * Unlike getDefaultTab, this has no fallback: it returns -1 when nothing matches the saved
     * value or there is no configuration.
     */
    override suspend fun getDefaultTabIndex(): Int {
        return configurationRepository
            .currentConfiguration
            ?.navigation
            ?.menu
            ?.bottomSections
            ?.let { bottomSections ->
                val defaultTabValue = userPreferencesRepository.getDefaultTabValue().first()
                // The index counts the unfiltered bottomSections, "Sports" included, so it can
                // differ from the tab's position in getAvailableBottomTabs().
                bottomSections.indexOfFirst { it.settingsKey == defaultTabValue }
            } ?: -1
    }
}
