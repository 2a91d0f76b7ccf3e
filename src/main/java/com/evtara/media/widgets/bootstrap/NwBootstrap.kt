/*
 * Bundles the brand, translations, optional settings and environment id that bootstrapModule
 * registers as Koin singletons.
 */
package com.evtara.media.widgets.bootstrap

import com.evtara.media.widgets.brand.NWBrand
import com.dralanor.trikot.kword.I18N
import com.russhwolf.settings.ObservableSettings

data class NwBootstrap(
    val brand: NWBrand,
    val i18N: I18N,
    val observableSettings: ObservableSettings?,
    val environmentId: String,
)
