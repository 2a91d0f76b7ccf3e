/*
 * Declares a Koin module that registers the widget repositories and use cases as singletons. Each
 * one is registered under its implementation type and bound to its interface, so consumers call
 * get<Interface>() while constructors receive interfaces. Several inputs must come from other
 * loaded modules: the "HTTP_CLIENT" HttpClient, NWBrand, an unqualified String, I18N and the Arcxp
 * types. Koin singles are built on first request, so definition order here does not constrain
 * resolution.
 */
package org.koin.ksp.generated

import com.evtara.media.arcxp.data.repository.ArcxpConfigurationRepository
import com.evtara.media.arcxp.data.repository.ArcxpRepository
import com.evtara.media.arcxp.data.resolver.ArcxpImageResolver
import com.evtara.media.widgets.bootstrap.NwObservableSettingsWrapper
import com.evtara.media.widgets.brand.NWBrand
import com.evtara.media.widgets.di.AppModule
import com.evtara.media.widgets.repository.NWConfigurationRepository
import com.evtara.media.widgets.repository.NWConfigurationRepositoryImpl
import com.evtara.media.widgets.repository.NWGameStatusRepository
import com.evtara.media.widgets.repository.NWGameStatusRepositoryImpl
import com.evtara.media.widgets.repository.NWImageRepository
import com.evtara.media.widgets.repository.NWImageRepositoryImpl
import com.evtara.media.widgets.usecase.NWArticleNewsUseCase
import com.evtara.media.widgets.usecase.NWArticleNewsUseCaseImpl
import com.evtara.media.widgets.usecase.NWDeepLinkUseCase
import com.evtara.media.widgets.usecase.NWDeepLinkUseCaseImpl
import com.evtara.media.widgets.usecase.NWGameStatusUseCase
import com.evtara.media.widgets.usecase.NWGameStatusUseCaseImpl
import com.evtara.media.widgets.usecase.NWGetRemoteImageUseCase
import com.evtara.media.widgets.usecase.NWGetRemoteImageUseCaseImpl
import com.evtara.media.widgets.usecase.NWTimeFormatUseCase
import com.evtara.media.widgets.usecase.NWTimeFormatUseCaseImpl
import com.dralanor.trikot.kword.I18N
import io.ktor.client.HttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.bind
import org.koin.dsl.module

// A new module instance is built on every access.
public val com_evtara_media_widgets_di_AppModule: Module
	get() = module {
  // The settings wrapper and Arcxp configuration repository come from outside this module; both
  // must be defined before this single is first resolved.
  single<NWConfigurationRepositoryImpl>() {
    NWConfigurationRepositoryImpl(
      settingsWrapper = get<NwObservableSettingsWrapper>(),
      arcxpConfigurationRepository = get<ArcxpConfigurationRepository>()
    )
  }.bind(NWConfigurationRepository::class)

  single<NWGameStatusRepositoryImpl>() {
    // environmentId is resolved by the bare String type, so exactly one unqualified String
    // definition must exist or resolution fails.
    NWGameStatusRepositoryImpl(
      httpClient = get<HttpClient>(qualifier = StringQualifier("HTTP_CLIENT")),
      brand = get<NWBrand>(),
      environmentId = get<String>()
    )
  }.bind(NWGameStatusRepository::class)

  single<NWImageRepositoryImpl>() {
    // This uses the same "HTTP_CLIENT" qualifier as the game status repository, so both resolve
    // the same HttpClient definition.
    NWImageRepositoryImpl(httpClient = get<HttpClient>(qualifier = StringQualifier("HTTP_CLIENT")))
  }.bind(NWImageRepository::class)

  single<NWArticleNewsUseCaseImpl>() {
    // Four of these dependencies are defined in this module: deep link, configuration, time format
    // and remote image. I18N and the two Arcxp types must be supplied elsewhere.
    NWArticleNewsUseCaseImpl(
      deeplinkUseCase = get<NWDeepLinkUseCase>(),
      configurationRepository = get<NWConfigurationRepository>(),
      timeFormatUseCase = get<NWTimeFormatUseCase>(),
      i18N = get<I18N>(),
      arcxpRepository = get<ArcxpRepository>(),
      arcxpImageResolver = get<ArcxpImageResolver>(),
      getRemoteImageUseCase = get<NWGetRemoteImageUseCase>()
    )
  }.bind(NWArticleNewsUseCase::class)

  single<NWDeepLinkUseCaseImpl>() {
    NWDeepLinkUseCaseImpl(brand = get<NWBrand>())
  }.bind(NWDeepLinkUseCase::class)

  single<NWGameStatusUseCaseImpl>() {
    // Resolving this use case pulls in a chain of definitions, for example NWGetRemoteImageUseCase
    // leading to NWImageRepository and then the qualified HttpClient.
    NWGameStatusUseCaseImpl(
      gameStatusRepository = get<NWGameStatusRepository>(),
      configurationRepository = get<NWConfigurationRepository>(),
      deeplinkUseCase = get<NWDeepLinkUseCase>(),
      i18N = get<I18N>(),
      brand = get<NWBrand>(),
      getRemoteImageUseCase = get<NWGetRemoteImageUseCase>()
    )
  }.bind(NWGameStatusUseCase::class)

  single<NWGetRemoteImageUseCaseImpl>() {
    // The use case depends on the interface binding above, not on NWImageRepositoryImpl directly.
    NWGetRemoteImageUseCaseImpl(nwImageRepository = get<NWImageRepository>())
  }.bind(NWGetRemoteImageUseCase::class)

  single<NWTimeFormatUseCaseImpl>() {
    NWTimeFormatUseCaseImpl(i18N = get<I18N>())
  }.bind(NWTimeFormatUseCase::class)
}

/**
 * Lets callers load the definitions through the AppModule type itself.
 */
public val AppModule.module: Module
	get() = com_evtara_media_widgets_di_AppModule
