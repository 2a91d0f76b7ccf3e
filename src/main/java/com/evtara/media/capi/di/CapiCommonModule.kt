/*
 * Koin module that picks up annotated definitions under the capi package.
 */
package com.evtara.media.capi.di

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan("com.evtara.media.capi")
class CapiCommonModule
