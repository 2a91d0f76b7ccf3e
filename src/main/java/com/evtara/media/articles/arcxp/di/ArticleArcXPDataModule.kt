/*
 * Koin module that collects annotated components, such as @Single classes, found under the
 * com.evtara.media.articles.arcxp package.
 */
package com.evtara.media.articles.arcxp.di

import com.newrelic.agent.android.instrumentation.Instrumented

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Instrumented
@Module
@ComponentScan("com.evtara.media.articles.arcxp")
class ArticleArcXPDataModule
