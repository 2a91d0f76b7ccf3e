/*
 * Exposes Koin lookups of the brand, configuration repository and widget use cases as plain
 * methods.
 */
package com.evtara.media.widgets.bootstrap

import com.evtara.media.widgets.brand.NWBrand
import com.evtara.media.widgets.repository.NWConfigurationRepository
import com.evtara.media.widgets.usecase.NWArticleNewsUseCase
import com.evtara.media.widgets.usecase.NWGameStatusUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class WidgetsIOSKoin : KoinComponent {
    /**
     * Each get resolves from the global Koin context, so Koin must be started and the modules
     * loaded before any call.
     */
    fun brand(): NWBrand = get()
    fun configurationRepository(): NWConfigurationRepository = get()
    fun gameStatusWidgetUseCase(): NWGameStatusUseCase = get()
    fun newsFeedWidgetUseCase(): NWArticleNewsUseCase = get()
}
