package com.zenvazo.grandpool.di

import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

/**
 * Koin module built from annotated definitions found in com.zenvazo.grandpool and its
 * subpackages.
 */
@Module
@ComponentScan("com.zenvazo.grandpool")
@Instrumented
class GPModule
