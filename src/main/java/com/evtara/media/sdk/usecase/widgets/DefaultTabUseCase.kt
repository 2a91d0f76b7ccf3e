/*
 * Contract for choosing a default tab, as a suspended index or as a flow of menu sections, and
 * listing bottom tabs.
 */
package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.model.configuration.navigation.menu.MenuSection
import kotlinx.coroutines.flow.Flow

interface DefaultTabUseCase {
    suspend fun getDefaultTabIndex(): Int?
    fun getDefaultTab(): Flow<MenuSection?>
    fun getAvailableBottomTabs(): List<MenuSection>
}
