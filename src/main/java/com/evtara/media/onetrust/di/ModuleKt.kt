/*
 * Wraps the generated Koin module for OneTrustModule in an array for registration at startup.
 */
@file:JvmName("ModuleKt")

package com.evtara.media.onetrust.di

import org.koin.core.module.Module
import org.koin.ksp.generated.module

/**
 * Built once, so each read of oneTrustModule returns a new array holding this same instance.
 */
private val oneTrustKoinModule: Module = OneTrustModule().module

val oneTrustModule: Array<Module>
    get() = arrayOf(
        oneTrustKoinModule
    )
