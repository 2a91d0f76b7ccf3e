package com.evtara.media.um.di

import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

/**
 * Components are found by scanning com.evtara.media.um and its subpackages. The class body stays
 * empty.
 */
@Module
@ComponentScan("com.evtara.media.um")
@Instrumented
class UmModule
