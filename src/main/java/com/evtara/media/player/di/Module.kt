package com.evtara.media.player.di

import com.evtara.media.player.util.BaseJasperBrandConfigurationBuilder
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The player's Koin module: one [BaseJasperBrandConfigurationBuilder] for the brand's ad unit code,
 * which the article and feed video view models inject.
 */
fun getPlayerModule(
    gamBrandCode: String,
    applyNewAdHierarchy: Boolean,
    usePagePrefixAsMediaTitle: Boolean,
): Array<Module> = arrayOf(
    module {
        single { BaseJasperBrandConfigurationBuilder(gamBrandCode, applyNewAdHierarchy, usePagePrefixAsMediaTitle) }
    },
)
