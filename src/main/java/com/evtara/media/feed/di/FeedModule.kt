package com.evtara.media.feed.di

import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

/**
 * Koin's annotation processor generates this module's definitions from annotated classes under
 * com.evtara.media.feed.
 */
@Module
@ComponentScan("com.evtara.media.feed")
@Instrumented
class FeedModule
