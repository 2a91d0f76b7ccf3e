/*
 * Provides the cluster widget factory to composables through a static composition local.
 */
@file:JvmName("DefaultClusterWidgetViewFactoryKt")

package com.evtara.media.feed.android.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

private fun createDefaultFactory() = DefaultClusterWidgetViewFactory()

/**
 * Content with no provider above it gets a new default factory.
 */
val LocalClusterWidgetViewFactory: ProvidableCompositionLocal<DefaultClusterWidgetViewFactory> =
    staticCompositionLocalOf { createDefaultFactory() }
