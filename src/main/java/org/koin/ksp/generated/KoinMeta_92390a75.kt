/*
 * Records each widgets service implementation as annotation metadata under the module tag
 * "rwo8b:ComZenvaZoWidgetsDiAppModule", together with the one interface it is bound to and the
 * typed values it depends on. Each top-level property only carries one @MetaDefinition: value
 * names the implementation class, binds names its interface, and dependencies holds name:type
 * strings. The entries link through those types. Use cases ask for repositories and other use
 * cases listed here, and those in turn ask for HttpClient, NWBrand, I18N or arcxp types.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

/**
 * NWArticleNewsUseCase and NWGameStatusUseCase both list NWConfigurationRepository. If the binds
 * type changes here, their dependencies strings must change to match.
 */
@MetaDefinition(value = "com.evtara.media.widgets.repository.NWConfigurationRepositoryImpl", moduleTagId = "rwo8b:ComZenvaZoWidgetsDiAppModule", binds = ["com.evtara.media.widgets.repository.NWConfigurationRepository"], dependencies = ["settingsWrapper:com.evtara.media.widgets.bootstrap.NwObservableSettingsWrapper", "arcxpConfigurationRepository:com.evtara.media.arcxp.data.repository.ArcxpConfigurationRepository"])
val `_KSP_ComZenvaZoWidgetsRepositoryNWConfigurationRepository` get() = Unit

/**
 * The HttpClient type carries the suffix _Q_HTTP_CLIENT here and in the NWImageRepository entry,
 * and both strings must stay identical to name the same client. environmentId is the one
 * kotlin.String dependency, and it carries an _Expect suffix.
 */
@MetaDefinition(value = "com.evtara.media.widgets.repository.NWGameStatusRepositoryImpl", moduleTagId = "rwo8b:ComZenvaZoWidgetsDiAppModule", binds = ["com.evtara.media.widgets.repository.NWGameStatusRepository"], dependencies = ["httpClient:io.ktor.client.HttpClient_Q_HTTP_CLIENT", "brand:com.evtara.media.widgets.brand.NWBrand", "environmentId:kotlin.String_Expect"])
val `_KSP_ComZenvaZoWidgetsRepositoryNWGameStatusRepository` get() = Unit

@MetaDefinition(value = "com.evtara.media.widgets.repository.NWImageRepositoryImpl", moduleTagId = "rwo8b:ComZenvaZoWidgetsDiAppModule", binds = ["com.evtara.media.widgets.repository.NWImageRepository"], dependencies = ["httpClient:io.ktor.client.HttpClient_Q_HTTP_CLIENT"])
val `_KSP_ComZenvaZoWidgetsRepositoryNWImageRepository` get() = Unit

/**
 * This entry has seven dependencies, the most in this list. Four of them (deep link,
 * configuration, time format, remote image) are bound by other entries here, so its chain reaches
 * NWImageRepository through NWGetRemoteImageUseCase.
 */
@MetaDefinition(value = "com.evtara.media.widgets.usecase.NWArticleNewsUseCaseImpl", moduleTagId = "rwo8b:ComZenvaZoWidgetsDiAppModule", binds = ["com.evtara.media.widgets.usecase.NWArticleNewsUseCase"], dependencies = ["deeplinkUseCase:com.evtara.media.widgets.usecase.NWDeepLinkUseCase", "configurationRepository:com.evtara.media.widgets.repository.NWConfigurationRepository", "timeFormatUseCase:com.evtara.media.widgets.usecase.NWTimeFormatUseCase", "i18N:com.dralanor.trikot.kword.I18N", "arcxpRepository:com.evtara.media.arcxp.data.repository.ArcxpRepository", "arcxpImageResolver:com.evtara.media.arcxp.data.resolver.ArcxpImageResolver", "getRemoteImageUseCase:com.evtara.media.widgets.usecase.NWGetRemoteImageUseCase"])
val `_KSP_ComZenvaZoWidgetsUsecaseNWArticleNewsUseCase` get() = Unit

@MetaDefinition(value = "com.evtara.media.widgets.usecase.NWDeepLinkUseCaseImpl", moduleTagId = "rwo8b:ComZenvaZoWidgetsDiAppModule", binds = ["com.evtara.media.widgets.usecase.NWDeepLinkUseCase"], dependencies = ["brand:com.evtara.media.widgets.brand.NWBrand"])
val `_KSP_ComZenvaZoWidgetsUsecaseNWDeepLinkUseCase` get() = Unit

@MetaDefinition(value = "com.evtara.media.widgets.usecase.NWGameStatusUseCaseImpl", moduleTagId = "rwo8b:ComZenvaZoWidgetsDiAppModule", binds = ["com.evtara.media.widgets.usecase.NWGameStatusUseCase"], dependencies = ["gameStatusRepository:com.evtara.media.widgets.repository.NWGameStatusRepository", "configurationRepository:com.evtara.media.widgets.repository.NWConfigurationRepository", "deeplinkUseCase:com.evtara.media.widgets.usecase.NWDeepLinkUseCase", "i18N:com.dralanor.trikot.kword.I18N", "brand:com.evtara.media.widgets.brand.NWBrand", "getRemoteImageUseCase:com.evtara.media.widgets.usecase.NWGetRemoteImageUseCase"])
val `_KSP_ComZenvaZoWidgetsUsecaseNWGameStatusUseCase` get() = Unit

/**
 * Only this entry asks for NWImageRepository, so both the news and game status use cases reach
 * images through it.
 */
@MetaDefinition(value = "com.evtara.media.widgets.usecase.NWGetRemoteImageUseCaseImpl", moduleTagId = "rwo8b:ComZenvaZoWidgetsDiAppModule", binds = ["com.evtara.media.widgets.usecase.NWGetRemoteImageUseCase"], dependencies = ["nwImageRepository:com.evtara.media.widgets.repository.NWImageRepository"])
val `_KSP_ComZenvaZoWidgetsUsecaseNWGetRemoteImageUseCase` get() = Unit

@MetaDefinition(value = "com.evtara.media.widgets.usecase.NWTimeFormatUseCaseImpl", moduleTagId = "rwo8b:ComZenvaZoWidgetsDiAppModule", binds = ["com.evtara.media.widgets.usecase.NWTimeFormatUseCase"], dependencies = ["i18N:com.dralanor.trikot.kword.I18N"])
val `_KSP_ComZenvaZoWidgetsUsecaseNWTimeFormatUseCase` get() = Unit
