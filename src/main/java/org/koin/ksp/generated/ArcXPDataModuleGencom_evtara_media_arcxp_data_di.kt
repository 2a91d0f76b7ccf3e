package org.koin.ksp.generated

import com.evtara.media.arcxp.data.adapter.ArcxpDataAdapterProvider
import com.evtara.media.arcxp.data.adapter.ArcxpDataAdapterProviderImpl
import com.evtara.media.arcxp.data.adapter.collectiondata.ArcxpCollectionDataAdapter
import com.evtara.media.arcxp.data.adapter.collectiondata.ObfArcxpCollectionDataAdapterImpl
import com.evtara.media.arcxp.data.adapter.collectiondata.ViewApiArcxpCollectionDataAdapterImpl
import com.evtara.media.arcxp.data.adapter.itemdata.ArcxpItemDataAdapter
import com.evtara.media.arcxp.data.adapter.itemdata.ObfArcxpItemDataAdapterImpl
import com.evtara.media.arcxp.data.adapter.itemdata.ViewApiArcxpItemDataAdapterImpl
import com.evtara.media.arcxp.data.bootstrap.ArcXpDataBookmarkService
import com.evtara.media.arcxp.data.bootstrap.NoOpArcXpDataBookmarkServiceImpl
import com.evtara.media.arcxp.data.datasources.ArcxpCollectionDataSource
import com.evtara.media.arcxp.data.datasources.ArcxpCollectionsDataSource
import com.evtara.media.arcxp.data.datasources.ArcxpItemDataSource
import com.evtara.media.arcxp.data.datasources.ArcxpPageLayoutDataSource
import com.evtara.media.arcxp.data.datasources.ArcxpSectionsDataSource
import com.evtara.media.arcxp.data.datasources.ArcxpVideoDataSource
import com.evtara.media.arcxp.data.datasources.ArcxpVideoPlaylistDataSource
import com.evtara.media.arcxp.data.datasources.ArcxpViewItemDataSource
import com.evtara.media.arcxp.data.datasources.QuerylySearchDataSource
import com.evtara.media.arcxp.data.di.ArcXPDataModule
import com.evtara.media.arcxp.data.http.ArcxpApi
import com.evtara.media.arcxp.data.http.ArcxpVideoApi
import com.evtara.media.arcxp.data.http.ArcxpViewApi
import com.evtara.media.arcxp.data.http.ArcxpWebPageApi
import com.evtara.media.arcxp.data.repository.ArcxpBookmarkRepository
import com.evtara.media.arcxp.data.repository.ArcxpBookmarkRepositoryImpl
import com.evtara.media.arcxp.data.repository.ArcxpConfigurationRepository
import com.evtara.media.arcxp.data.repository.ArcxpConfigurationRepositoryImpl
import com.evtara.media.arcxp.data.repository.ArcxpPageLayoutRepository
import com.evtara.media.arcxp.data.repository.ArcxpPageLayoutRepositoryImpl
import com.evtara.media.arcxp.data.repository.ArcxpRepository
import com.evtara.media.arcxp.data.repository.ArcxpRepositoryImpl
import com.evtara.media.arcxp.data.repository.ArcxpVideoRepository
import com.evtara.media.arcxp.data.repository.ArcxpVideoRepositoryImpl
import com.evtara.media.arcxp.data.repository.ArcxpViewRepository
import com.evtara.media.arcxp.data.repository.ArcxpViewRepositoryImpl
import com.evtara.media.arcxp.data.repository.QuerylySearchRepository
import com.evtara.media.arcxp.data.repository.QuerylySearchRepositoryImpl
import com.evtara.media.arcxp.data.resolver.ArcxpImageResolver
import com.evtara.media.arcxp.data.resolver.ArcxpImageResolverImpl
import com.evtara.media.arcxp.data.resolver.ArcxpUrlResolver
import com.evtara.media.arcxp.data.resolver.ArcxpUrlResolverImpl
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The definitions Koin's annotation processor finds under com.evtara.media.arcxp.data (ArcXPDataModule's
 * scan), one single each, bound to its interface; a qualifier comes from the class's or parameter's
 * @Named, a nullable parameter is resolved with getOrNull and a parameter with a default value is
 * not injected. Each read of this getter builds a fresh Module.
 */
internal val com_evtara_media_arcxp_data_di_ArcXPDataModule: Module
  get() = module {
    single<ArcxpDataAdapterProviderImpl> { _ ->
      ArcxpDataAdapterProviderImpl(
        get(),
        get(named("ARCXP_OBF_DATA_ADAPTER")),
        get(named("ARCXP_VIEW_API_DATA_ADAPTER")),
        get(named("ARCXP_OBF_DATA_ADAPTER")),
        get(named("ARCXP_VIEW_API_DATA_ADAPTER")),
      )
    } bind ArcxpDataAdapterProvider::class
    single<ObfArcxpCollectionDataAdapterImpl>(named("ARCXP_OBF_DATA_ADAPTER")) { _ ->
      ObfArcxpCollectionDataAdapterImpl(get())
    } bind ArcxpCollectionDataAdapter::class
    single<ViewApiArcxpCollectionDataAdapterImpl>(named("ARCXP_VIEW_API_DATA_ADAPTER")) { _ ->
      ViewApiArcxpCollectionDataAdapterImpl(get())
    } bind ArcxpCollectionDataAdapter::class
    single<ObfArcxpItemDataAdapterImpl>(named("ARCXP_OBF_DATA_ADAPTER")) { _ ->
      ObfArcxpItemDataAdapterImpl(get())
    } bind ArcxpItemDataAdapter::class
    single<ViewApiArcxpItemDataAdapterImpl>(named("ARCXP_VIEW_API_DATA_ADAPTER")) { _ ->
      ViewApiArcxpItemDataAdapterImpl(get())
    } bind ArcxpItemDataAdapter::class
    single<NoOpArcXpDataBookmarkServiceImpl> { _ ->
      NoOpArcXpDataBookmarkServiceImpl()
    } bind ArcXpDataBookmarkService::class
    single<ArcxpCollectionDataSource> { _ ->
      ArcxpCollectionDataSource(get(named("ARCXP_JSON")))
    }
    single<ArcxpCollectionsDataSource> { _ ->
      ArcxpCollectionsDataSource(get(named("ARCXP_JSON")))
    }
    single<ArcxpItemDataSource> { _ ->
      ArcxpItemDataSource(get(named("ARCXP_JSON")), getOrNull())
    }
    single<ArcxpPageLayoutDataSource> { _ ->
      ArcxpPageLayoutDataSource(get(named("ARCXP_JSON")))
    }
    single<ArcxpSectionsDataSource> { _ ->
      ArcxpSectionsDataSource(get(named("ARCXP_JSON")))
    }
    single<ArcxpVideoDataSource> { _ ->
      ArcxpVideoDataSource(get(named("ARCXP_JSON")))
    }
    single<ArcxpVideoPlaylistDataSource> { _ ->
      ArcxpVideoPlaylistDataSource(get(named("ARCXP_JSON")))
    }
    single<ArcxpViewItemDataSource> { _ ->
      ArcxpViewItemDataSource(get(named("ARCXP_JSON")), getOrNull())
    }
    single<QuerylySearchDataSource> { _ ->
      QuerylySearchDataSource(get(named("ARCXP_JSON")))
    }
    single<ArcxpApi> { _ ->
      ArcxpApi(get(), get(named("ARCXP_HTTP_CLIENT")))
    }
    single<ArcxpVideoApi> { _ ->
      ArcxpVideoApi(get(), get(named("ARCXP_HTTP_CLIENT")))
    }
    single<ArcxpViewApi> { _ ->
      ArcxpViewApi(get(), get(named("ARCXP_HTTP_CLIENT")))
    }
    single<ArcxpWebPageApi> { _ ->
      ArcxpWebPageApi(get(), get(named("ARCXP_HTTP_CLIENT")))
    }
    single<ArcxpBookmarkRepositoryImpl> { _ ->
      ArcxpBookmarkRepositoryImpl(get(), get(), getOrNull(), getOrNull())
    } bind ArcxpBookmarkRepository::class
    single<ArcxpConfigurationRepositoryImpl> { _ ->
      ArcxpConfigurationRepositoryImpl()
    } bind ArcxpConfigurationRepository::class
    single<ArcxpPageLayoutRepositoryImpl> { _ ->
      ArcxpPageLayoutRepositoryImpl(get(), get())
    } bind ArcxpPageLayoutRepository::class
    single<ArcxpRepositoryImpl> { _ ->
      ArcxpRepositoryImpl(get(), get(), get(), get(), get())
    } bind ArcxpRepository::class
    single<ArcxpVideoRepositoryImpl> { _ ->
      ArcxpVideoRepositoryImpl(get(), get(), get(), get())
    } bind ArcxpVideoRepository::class
    single<ArcxpViewRepositoryImpl> { _ ->
      ArcxpViewRepositoryImpl(get(), get(), get())
    } bind ArcxpViewRepository::class
    single<QuerylySearchRepositoryImpl> { _ ->
      QuerylySearchRepositoryImpl(get(), get())
    } bind QuerylySearchRepository::class
    single<ArcxpImageResolverImpl> { _ ->
      ArcxpImageResolverImpl(get())
    } bind ArcxpImageResolver::class
    single<ArcxpUrlResolverImpl> { _ ->
      ArcxpUrlResolverImpl(get())
    } bind ArcxpUrlResolver::class
  }

internal val ArcXPDataModule.module: Module
  get() = com_evtara_media_arcxp_data_di_ArcXPDataModule
