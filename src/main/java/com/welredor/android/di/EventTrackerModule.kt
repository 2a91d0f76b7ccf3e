/*
 * Wires event enrichment into Dagger. Two Retrofit API interfaces are generated from the Retrofit
 * qualified "cached", and four provider and enricher interfaces are bound to their
 * implementations. The object holds the @Provides factories and the nested abstract Bindings
 * module holds the @Binds methods, so both must be installed for the graph to resolve. Each result
 * is a component-wide singleton.
 */
package com.welredor.android.di

import com.welredor.android.event.ContextualInformationProvider
import com.welredor.android.event.ContextualInformationProviderImpl
import com.welredor.android.event.EventEnricher
import com.welredor.android.event.EventEnricherImpl
import com.welredor.android.event.GeoInformationProvider
import com.welredor.android.event.GeoInformationProviderImpl
import com.welredor.android.event.WatsonInformationProvider
import com.welredor.android.event.WatsonInformationProviderImpl
import com.welredor.android.event.api.ContextualInformationApi
import com.welredor.android.event.api.WatsonApi

import dagger.Binds
import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import retrofit2.Retrofit

@Module
internal object EventTrackerModule {

    /**
     * Retrofit.create builds a proxy from the interface's annotated methods. Both APIs come from
     * the same "cached" instance, so they share its base URL, HTTP client and converters.
     */
    @Provides
    @Singleton
    internal fun provideContextualInformationApi(@Named("cached") apiRetrofit: Retrofit): ContextualInformationApi = apiRetrofit.create(ContextualInformationApi::class.java)

    @Provides
    @Singleton
    internal fun provideWatsonApi(@Named("cached") apiRetrofit: Retrofit): WatsonApi = apiRetrofit.create(WatsonApi::class.java)

    @Module
    abstract class Bindings {
        @Binds
        @Singleton
        internal abstract fun provideContextualInformationProvider(impl: ContextualInformationProviderImpl): ContextualInformationProvider

        @Binds
        @Singleton
        internal abstract fun provideGeoInformationProvider(impl: GeoInformationProviderImpl): GeoInformationProvider

        @Binds
        @Singleton
        internal abstract fun provideWatsonInformationProvider(impl: WatsonInformationProviderImpl): WatsonInformationProvider

        @Binds
        @Singleton
        internal abstract fun provideEventEnricher(impl: EventEnricherImpl): EventEnricher
    }
}
