/*
 * Declares a Koin annotation module whose definitions come from scanning the widgets package.
 */
package com.evtara.media.widgets.di

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@ComponentScan("com.evtara.media.widgets")
@Module
class AppModule
