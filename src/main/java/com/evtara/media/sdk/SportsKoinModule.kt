/*
 * Koin annotation module whose component scan covers its own package.
 */
package com.evtara.media.sdk

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan
class SportsKoinModule
