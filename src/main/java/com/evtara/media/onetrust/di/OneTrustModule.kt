/*
 * Koin annotation module that scans the onetrust package for annotated definitions.
 */
package com.evtara.media.onetrust.di

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan("com.evtara.media.onetrust")
class OneTrustModule
