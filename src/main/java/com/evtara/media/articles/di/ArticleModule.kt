package com.evtara.media.articles.di

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

/**
 * Koin's annotation processor generates this module's definitions from the annotated classes under
 * com.evtara.media.articles.
 */
@Module
@ComponentScan("com.evtara.media.articles")
class ArticleModule
