package org.koin.ksp.generated

import com.evtara.media.capi.datasources.CapiCollectionDataSource
import com.evtara.media.capi.datasources.CapiVideoDataSource
import com.evtara.media.capi.di.CapiCommonModule
import com.evtara.media.capi.http.CapiApi
import com.evtara.media.capi.repository.CapiConfigurationRepository
import com.evtara.media.capi.repository.CapiConfigurationRepositoryImpl
import com.evtara.media.capi.repository.CapiRepository
import com.evtara.media.capi.repository.CapiRepositoryImpl
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Each read of this getter builds a fresh Module.
 */
val com_evtara_media_capi_di_CapiCommonModule: Module
  get() = module {
    single<CapiCollectionDataSource> { _ ->
      CapiCollectionDataSource(get(named("CAPI_JSON")))
    }
    single<CapiVideoDataSource> { _ ->
      CapiVideoDataSource(get(named("CAPI_JSON")))
    }
    single<CapiApi> { _ ->
      CapiApi(get(), get(named("CAPI_HTTP_CLIENT")))
    }
    single<CapiConfigurationRepositoryImpl> { _ ->
      CapiConfigurationRepositoryImpl()
    } bind CapiConfigurationRepository::class
    single<CapiRepositoryImpl> { _ ->
      CapiRepositoryImpl(get(), get(), get())
    } bind CapiRepository::class
  }

val CapiCommonModule.module: Module
  get() = com_evtara_media_capi_di_CapiCommonModule
