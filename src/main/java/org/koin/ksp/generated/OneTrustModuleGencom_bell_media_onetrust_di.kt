/*
 * Builds a Koin module with two singletons, each made by a no-argument constructor and also bound
 * to its interface, so both types resolve to one shared instance.
 */
package org.koin.ksp.generated

import com.evtara.media.onetrust.ConsentService
import com.evtara.media.onetrust.OneTrustConsentServiceImpl
import com.evtara.media.onetrust.OneTrustNotifierService
import com.evtara.media.onetrust.OneTrustNotifierServiceImpl
import com.evtara.media.onetrust.di.OneTrustModule
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

val com_evtara_media_onetrust_di_OneTrustModule: Module
  get() = module {
    single<OneTrustConsentServiceImpl> { _ ->
      OneTrustConsentServiceImpl()
    } bind ConsentService::class
    single<OneTrustNotifierServiceImpl> { _ ->
      OneTrustNotifierServiceImpl()
    } bind OneTrustNotifierService::class
  }

/**
 * Forwards to the getter above, which runs module { } on each access, so every read returns a new
 * Module object.
 */
val OneTrustModule.module: Module
  get() = com_evtara_media_onetrust_di_OneTrustModule
