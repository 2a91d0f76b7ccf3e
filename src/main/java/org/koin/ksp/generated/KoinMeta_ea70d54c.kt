/*
 * Records, in annotations, which class implements each definition of one article module, which
 * types it is bound to and which constructor parameters it needs. Each top-level property is a
 * Unit getter that exists only to carry one @MetaDefinition. Dependency types point at the binds
 * of other entries, so the entries form a graph: the main view-model controller needs the
 * view-model factory and the deep-link use case, the factory needs most of the use cases, and
 * those reach repositories backed by ObservableSettings or the OEmbed API. A definition bound to
 * several types appears once per bound type, with an identical annotation each time.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

/**
 * Each dependencies entry pairs a parameter name with its type, as in
 * "platform:com.evtara.media.articles.bootstrap.AcPlatform". This definition lists eighteen of them.
 */
@MetaDefinition(
  value = "com.evtara.media.articles.factories.AcVMDViewModelFactoryImpl",
  binds = ["com.evtara.media.articles.factories.AcVMDViewModelFactory"],
  dependencies = ["platform:com.evtara.media.articles.bootstrap.AcPlatform", "i18N:com.dralanor.trikot.kword.I18N", "longDateFormat:kotlin.String_Q_LONG_DATE_FORMAT_Expect", "articleUseCase:com.evtara.media.articles.usecase.AcArticleUseCase", "htmlEmbedUseCase:com.evtara.media.articles.usecase.AcHtmlEmbedUseCase", "urlEmbedUseCase:com.evtara.media.articles.usecase.AcUrlEmbedUseCase", "articleErrorUseCase:com.evtara.media.articles.usecase.AcArticleErrorUseCase", "fontSizeUseCase:com.evtara.media.articles.usecase.AcFontSizeUseCase", "cssEmbedUseCase:com.evtara.media.articles.usecase.AcCssEmbedUseCase", "tokenUseCase:com.evtara.media.um.usecase.TokenUseCase", "bodyWidgetViewModelFactory:com.evtara.media.articles.factories.AcBodyWidgetViewModelFactory", "analyticsReceiver:com.evtara.media.articles.analytics.AcAnalyticsReceiver_Q_ANALYTICS_RECEIVER", "bookmarksUseCase:com.evtara.media.articles.usecase.AcBookmarkUseCase", "onArticleVideoStarted:kotlin.Function0_Q_ON_ARTICLE_VIDEO_STARTED", "baseJasperBrandConfigurationBuilder:com.evtara.media.player.util.BaseJasperBrandConfigurationBuilder", "brand:com.evtara.media.articles.configuration.AcBrand_Q_AC_BRAND", "swipeNavigationTutorialUseCase:com.evtara.media.articles.usecase.AcSwipeNavigationTutorialUseCase", "configurationRepository:com.evtara.media.articles.repository.AcConfigurationRepository"],
  moduleTagId = "g2z2hq:ComZenvaZoArticlesDiArticleModule"
)
/**
 * The property only carries the annotation, and its getter always returns Unit. Its name is the
 * bound type in camel case: com.evtara.media.articles.factories.AcVMDViewModelFactory becomes
 * ComZenvaZoArticlesFactoriesAcVMDViewModelFactory after the _KSP_ prefix.
 */
val _KSP_ComZenvaZoArticlesFactoriesAcVMDViewModelFactory: Unit get() = Unit

/**
 * Every entry in this file uses the same moduleTagId, which ties it to
 * ComZenvaZoArticlesDiArticleModule.
 */
@MetaDefinition(
  value = "com.evtara.media.articles.repository.impl.AcBookmarkStatusRepositoryImpl",
  binds = ["com.evtara.media.articles.repository.AcBookmarkStatusRepository"],
  dependencies = ["settings:com.russhwolf.settings.ObservableSettings"],
  moduleTagId = "g2z2hq:ComZenvaZoArticlesDiArticleModule"
)
/**
 * Shares the ObservableSettings dependency type with AcUserPreferencesRepositoryImpl below, and
 * its bound type is what AcBookmarkUseCaseImpl asks for as bookmarkStatusRepository.
 */
val _KSP_ComZenvaZoArticlesRepositoryAcBookmarkStatusRepository: Unit get() = Unit

/**
 * No dependencies argument is given, so this entry lists none, yet its bound
 * AcConfigurationRepository is requested by the view-model factory and by the CSS embed and
 * deep-link use cases.
 */
@MetaDefinition(
  value = "com.evtara.media.articles.repository.impl.AcConfigurationRepositoryImpl",
  binds = ["com.evtara.media.articles.repository.AcConfigurationRepository"],
  moduleTagId = "g2z2hq:ComZenvaZoArticlesDiArticleModule"
)
val _KSP_ComZenvaZoArticlesRepositoryAcConfigurationRepository: Unit get() = Unit

/**
 * The oembedDataSource type string ends in _Q_OEMBED_DATA_SOURCE, and that text is kept as part of
 * the type; the bound AcOEmbedRepository is what AcUrlEmbedUseCaseImpl receives as
 * oEmbedRepository.
 */
@MetaDefinition(
  value = "com.evtara.media.articles.repository.impl.AcOEmbedRepositoryImpl",
  binds = ["com.evtara.media.articles.repository.AcOEmbedRepository"],
  dependencies = ["oEmbedApi:com.evtara.media.articles.network.AcOEmbedApi", "oembedDataSource:com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource_Q_OEMBED_DATA_SOURCE"],
  moduleTagId = "g2z2hq:ComZenvaZoArticlesDiArticleModule"
)
val _KSP_ComZenvaZoArticlesRepositoryAcOEmbedRepository: Unit get() = Unit

/**
 * Its AcUserPreferencesRepository bind is the only dependency of AcFontSizeUseCaseImpl, which the
 * view-model factory in turn takes as fontSizeUseCase.
 */
@MetaDefinition(
  value = "com.evtara.media.articles.repository.impl.AcUserPreferencesRepositoryImpl",
  binds = ["com.evtara.media.articles.repository.AcUserPreferencesRepository"],
  dependencies = ["settings:com.russhwolf.settings.ObservableSettings"],
  moduleTagId = "g2z2hq:ComZenvaZoArticlesDiArticleModule"
)
val _KSP_ComZenvaZoArticlesRepositoryAcUserPreferencesRepository: Unit get() = Unit

/**
 * The analyticsReceiver entry here is spelled exactly as in the factory, gallery and controller
 * entries, including the _Q_ANALYTICS_RECEIVER suffix, so all four name the same type string.
 */
@MetaDefinition(
  value = "com.evtara.media.articles.usecase.AcBookmarkUseCaseImpl",
  binds = ["com.evtara.media.articles.usecase.AcBookmarkUseCase"],
  dependencies = ["bookmarkStatusRepository:com.evtara.media.articles.repository.AcBookmarkStatusRepository", "analyticsReceiver:com.evtara.media.articles.analytics.AcAnalyticsReceiver_Q_ANALYTICS_RECEIVER"],
  moduleTagId = "g2z2hq:ComZenvaZoArticlesDiArticleModule"
)
val _KSP_ComZenvaZoArticlesUsecaseAcBookmarkUseCase: Unit get() = Unit

/**
 * The CSS embed use case sits under both embed use cases, since AcHtmlEmbedUseCaseImpl and
 * AcUrlEmbedUseCaseImpl each list it, and the factory also lists it directly.
 */
@MetaDefinition(
  value = "com.evtara.media.articles.usecase.AcCssEmbedUseCaseImpl",
  binds = ["com.evtara.media.articles.usecase.AcCssEmbedUseCase"],
  dependencies = ["configurationRepository:com.evtara.media.articles.repository.AcConfigurationRepository"],
  moduleTagId = "g2z2hq:ComZenvaZoArticlesDiArticleModule"
)
val _KSP_ComZenvaZoArticlesUsecaseAcCssEmbedUseCase: Unit get() = Unit

/**
 * Only AcMainViewModelController depends on this bind, under the parameter name acDeeplinkUseCase,
 * whose casing differs from the DeepLink in the bound type.
 */
@MetaDefinition(
  value = "com.evtara.media.articles.usecase.AcDeepLinkUseCaseImpl",
  binds = ["com.evtara.media.articles.usecase.AcDeepLinkUseCase"],
  dependencies = ["configurationRepository:com.evtara.media.articles.repository.AcConfigurationRepository"],
  moduleTagId = "g2z2hq:ComZenvaZoArticlesDiArticleModule"
)
val _KSP_ComZenvaZoArticlesUsecaseAcDeepLinkUseCase: Unit get() = Unit

@MetaDefinition(
  value = "com.evtara.media.articles.usecase.AcFontSizeUseCaseImpl",
  binds = ["com.evtara.media.articles.usecase.AcFontSizeUseCase"],
  dependencies = ["acUserPreferencesRepository:com.evtara.media.articles.repository.AcUserPreferencesRepository"],
  moduleTagId = "g2z2hq:ComZenvaZoArticlesDiArticleModule"
)
val _KSP_ComZenvaZoArticlesUsecaseAcFontSizeUseCase: Unit get() = Unit

/**
 * Needs both AcPlatform and the CSS embed use case; the factory lists these same two dependencies
 * next to this use case's own bind.
 */
@MetaDefinition(
  value = "com.evtara.media.articles.usecase.AcHtmlEmbedUseCaseImpl",
  binds = ["com.evtara.media.articles.usecase.AcHtmlEmbedUseCase"],
  dependencies = ["platform:com.evtara.media.articles.bootstrap.AcPlatform", "cssEmbedUseCase:com.evtara.media.articles.usecase.AcCssEmbedUseCase"],
  moduleTagId = "g2z2hq:ComZenvaZoArticlesDiArticleModule"
)
val _KSP_ComZenvaZoArticlesUsecaseAcHtmlEmbedUseCase: Unit get() = Unit

/**
 * Takes I18N and AcStorageRepository; its bound type is the last use case the factory lists before
 * the configuration repository.
 */
@MetaDefinition(
  value = "com.evtara.media.articles.usecase.AcSwipeNavigationTutorialUseCaseImpl",
  binds = ["com.evtara.media.articles.usecase.AcSwipeNavigationTutorialUseCase"],
  dependencies = ["i18N:com.dralanor.trikot.kword.I18N", "storageRepository:com.evtara.media.articles.repository.AcStorageRepository"],
  moduleTagId = "g2z2hq:ComZenvaZoArticlesDiArticleModule"
)
val _KSP_ComZenvaZoArticlesUsecaseAcSwipeNavigationTutorialUseCase: Unit get() = Unit

/**
 * Like the HTML embed entry it needs the CSS embed use case, but it pairs that with the OEmbed
 * repository instead of AcPlatform.
 */
@MetaDefinition(
  value = "com.evtara.media.articles.usecase.AcUrlEmbedUseCaseImpl",
  binds = ["com.evtara.media.articles.usecase.AcUrlEmbedUseCase"],
  dependencies = ["cssEmbedUseCase:com.evtara.media.articles.usecase.AcCssEmbedUseCase", "oEmbedRepository:com.evtara.media.articles.repository.AcOEmbedRepository"],
  moduleTagId = "g2z2hq:ComZenvaZoArticlesDiArticleModule"
)
val _KSP_ComZenvaZoArticlesUsecaseAcUrlEmbedUseCase: Unit get() = Unit

/**
 * Binds both AcGalleryPageViewModel and KoinComponent, so the same annotation appears again on the
 * KoinComponent-named property at the end, and a change here has to be made in both copies.
 */
@MetaDefinition(
  value = "com.evtara.media.articles.viewmodel.gallery.AcGalleryPageViewModelImpl",
  binds = ["com.evtara.media.articles.viewmodel.gallery.AcGalleryPageViewModel", "org.koin.core.component.KoinComponent"],
  dependencies = ["i18N:com.dralanor.trikot.kword.I18N", "platform:com.evtara.media.articles.bootstrap.AcPlatform", "galleryPageUseCase:com.evtara.media.articles.usecase.AcGalleryPageUseCase", "analyticsReceiver:com.evtara.media.articles.analytics.AcAnalyticsReceiver_Q_ANALYTICS_RECEIVER"],
  moduleTagId = "g2z2hq:ComZenvaZoArticlesDiArticleModule"
)
val _KSP_ComZenvaZoArticlesViewmodelGalleryAcGalleryPageViewModel: Unit get() = Unit

/**
 * The fullscreen gallery view model has I18N as its single dependency.
 */
@MetaDefinition(
  value = "com.evtara.media.articles.viewmodel.gallery.fullscreen.AcGalleryFullscreenViewModelImpl",
  binds = ["com.evtara.media.articles.viewmodel.gallery.fullscreen.AcGalleryFullscreenViewModel"],
  dependencies = ["i18N:com.dralanor.trikot.kword.I18N"],
  moduleTagId = "g2z2hq:ComZenvaZoArticlesDiArticleModule"
)
val _KSP_ComZenvaZoArticlesViewmodelGalleryFullscreenAcGalleryFullscreenViewModel: Unit get() = Unit

/**
 * AcMainViewModelController is registered under two types, VMDViewModelController and
 * AcMainNavigationListener, so this entry and the next carry identical annotations, one named
 * after each bind. It sits at the top of the graph, taking the AcVMDViewModelFactory from the
 * first entry along with the deep-link use case.
 */
@MetaDefinition(
  value = "com.evtara.media.articles.viewmodel.main.AcMainViewModelController",
  binds = ["com.dralanor.trikot.viewmodels.declarative.controller.VMDViewModelController", "com.evtara.media.articles.viewmodel.main.AcMainNavigationListener"],
  dependencies = ["acVMDViewModelFactory:com.evtara.media.articles.factories.AcVMDViewModelFactory", "acDeeplinkUseCase:com.evtara.media.articles.usecase.AcDeepLinkUseCase", "blockedSharingProviders:com.evtara.media.articles.bootstrap.AcSharingProvider", "analyticsReceiver:com.evtara.media.articles.analytics.AcAnalyticsReceiver_Q_ANALYTICS_RECEIVER"],
  moduleTagId = "g2z2hq:ComZenvaZoArticlesDiArticleModule"
)
val _KSP_ComZenvaZoArticlesViewmodelMainAcMainNavigationListener: Unit get() = Unit

/**
 * Second record for AcMainViewModelController, kept under the VMDViewModelController-derived
 * property name; editing one record without the other leaves the two descriptions of the same
 * class disagreeing.
 */
@MetaDefinition(
  value = "com.evtara.media.articles.viewmodel.main.AcMainViewModelController",
  binds = ["com.dralanor.trikot.viewmodels.declarative.controller.VMDViewModelController", "com.evtara.media.articles.viewmodel.main.AcMainNavigationListener"],
  dependencies = ["acVMDViewModelFactory:com.evtara.media.articles.factories.AcVMDViewModelFactory", "acDeeplinkUseCase:com.evtara.media.articles.usecase.AcDeepLinkUseCase", "blockedSharingProviders:com.evtara.media.articles.bootstrap.AcSharingProvider", "analyticsReceiver:com.evtara.media.articles.analytics.AcAnalyticsReceiver_Q_ANALYTICS_RECEIVER"],
  moduleTagId = "g2z2hq:ComZenvaZoArticlesDiArticleModule"
)
val _KSP_ComDralanorTrikotViewmodelsDeclarativeControllerVMDViewModelController: Unit get() = Unit

/**
 * Second record for AcGalleryPageViewModelImpl, named after its KoinComponent bind, matching the
 * earlier gallery entry field for field.
 */
@MetaDefinition(
  value = "com.evtara.media.articles.viewmodel.gallery.AcGalleryPageViewModelImpl",
  binds = ["com.evtara.media.articles.viewmodel.gallery.AcGalleryPageViewModel", "org.koin.core.component.KoinComponent"],
  dependencies = ["i18N:com.dralanor.trikot.kword.I18N", "platform:com.evtara.media.articles.bootstrap.AcPlatform", "galleryPageUseCase:com.evtara.media.articles.usecase.AcGalleryPageUseCase", "analyticsReceiver:com.evtara.media.articles.analytics.AcAnalyticsReceiver_Q_ANALYTICS_RECEIVER"],
  moduleTagId = "g2z2hq:ComZenvaZoArticlesDiArticleModule"
)
val _KSP_OrgKoinCoreComponentKoinComponent: Unit get() = Unit
