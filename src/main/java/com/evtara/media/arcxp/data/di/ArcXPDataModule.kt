package com.evtara.media.arcxp.data.di

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

/**
 * Scans com.evtara.media.arcxp.data for annotated definitions; its generated module is paired with
 * generalModule.
 */
@Module
@ComponentScan("com.evtara.media.arcxp.data")
internal class ArcXPDataModule
