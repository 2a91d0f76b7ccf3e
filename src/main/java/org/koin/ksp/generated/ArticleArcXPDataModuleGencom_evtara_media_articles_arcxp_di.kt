package org.koin.ksp.generated

import com.evtara.media.arcxp.data.bootstrap.ArcXpDataBookmarkService
import com.evtara.media.articles.arcxp.di.ArticleArcXPDataModule
import com.evtara.media.articles.arcxp.service.AcBookmarkServiceImpl
import com.evtara.media.articles.arcxp.service.ArcXpDataBookmarkServiceImpl
import com.evtara.media.articles.arcxp.usecase.AcArcXpArticleErrorUseCase
import com.evtara.media.articles.arcxp.usecase.AcArcXpArticleUseCase
import com.evtara.media.articles.arcxp.usecase.AcArcxpGalleryPageUseCase
import com.evtara.media.articles.usecase.AcArticleErrorUseCase
import com.evtara.media.articles.usecase.AcArticleUseCase
import com.evtara.media.articles.usecase.AcGalleryPageUseCase
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The definitions found under com.evtara.media.articles.arcxp (ArticleArcXPDataModule's scan), one
 * each (a @Factory as a factory), bound to its interface. Each read of this getter builds a fresh Module.
 */
val com_evtara_media_articles_arcxp_di_ArticleArcXPDataModule: Module
  get() = module {
    single<AcArcXpArticleErrorUseCase> { _ ->
      AcArcXpArticleErrorUseCase(get())
    } bind AcArticleErrorUseCase::class
    single<AcArcXpArticleUseCase> { _ ->
      AcArcXpArticleUseCase(get(), get(), get(), get(), get(), get(), get(), get(), get())
    } bind AcArticleUseCase::class
    factory<AcArcxpGalleryPageUseCase> { _ ->
      AcArcxpGalleryPageUseCase(get(), get(), get(), get())
    } bind AcGalleryPageUseCase::class
    single<AcBookmarkServiceImpl>(createdAtStart = true) { _ ->
      AcBookmarkServiceImpl(get(), get(), get())
    }
    single<ArcXpDataBookmarkServiceImpl> { _ ->
      ArcXpDataBookmarkServiceImpl(get())
    } bind ArcXpDataBookmarkService::class
  }

val ArticleArcXPDataModule.module: Module
  get() = com_evtara_media_articles_arcxp_di_ArticleArcXPDataModule
