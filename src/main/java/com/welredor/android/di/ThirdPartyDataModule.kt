/*
 * Provides third-party data storage and the two Retrofit APIs, and binds the third-party
 * interfaces to their implementations. The repository holds a pair of maps, one from string to
 * string and one from string to a list of strings, built from the shared factory like the other
 * repositories. Both APIs are created from the same "default" Retrofit, so they share its base
 * URL, HTTP client and converters.
 */
package com.welredor.android.di

import com.newrelic.agent.android.instrumentation.Instrumented
import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.common.RepositoryAdapterFactory
import com.welredor.android.common.RepositoryKey
import com.welredor.android.thirdparty.ThirdPartyDataEventProcessor
import com.welredor.android.thirdparty.ThirdPartyDataEventProcessorImpl
import com.welredor.android.thirdparty.ThirdPartyDataProcessor
import com.welredor.android.thirdparty.ThirdPartyDataProcessorImpl
import com.welredor.android.thirdparty.ThirdPartyDataProvider
import com.welredor.android.thirdparty.ThirdPartyDataProviderImpl
import com.welredor.android.thirdparty.ThirdPartyDataTracker
import com.welredor.android.thirdparty.api.AudienceMatchingApi
import com.welredor.android.thirdparty.api.ThirdPartyDataApi
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@Instrumented
internal object ThirdPartyDataModule {

    /**
     * Qualified by a name that repeats "thirdPartyData"; consumers must use that exact string to
     * receive this adapter.
     */
    @Provides
    @Named("thirdPartyDataThirdPartyDataRepository")
    @Singleton
    internal fun provideThirdPartyDataRepository(
        @Named("repositoryAdapterFactory") factory: RepositoryAdapterFactory
    ): NamedRepositoryAdapter<Pair<Map<String, String>, Map<String, List<String>>>> =
        RepositoryKey.ThirdPartyData.repository(factory)

    /**
     * Retrofit.create builds a dynamic proxy from the interface's annotations; the singleton scope
     * keeps one proxy instead of rebuilding it for each injection.
     */
    @Singleton
    @Provides
    internal fun provideThirdPartyDataApi(@Named("default") apiRetrofit: Retrofit): ThirdPartyDataApi =
        apiRetrofit.create(ThirdPartyDataApi::class.java)

    @Singleton
    @Provides
    internal fun provideAudienceMatchingApi(@Named("default") apiRetrofit: Retrofit): AudienceMatchingApi =
        apiRetrofit.create(AudienceMatchingApi::class.java)

    @Module
    @Instrumented
    abstract class Bindings {
        // ThirdPartyDataEventProcessorImpl backs both ThirdPartyDataTracker and
        // ThirdPartyDataEventProcessor, so a change to that class affects both interfaces.
        @Binds
        @Singleton
        internal abstract fun bindThirdPartyDataTracker(impl: ThirdPartyDataEventProcessorImpl): ThirdPartyDataTracker

        @Binds
        @Singleton
        internal abstract fun bindThirdPartyDataProcessor(impl: ThirdPartyDataProcessorImpl): ThirdPartyDataProcessor

        @Binds
        @Singleton
        internal abstract fun bindThirdPartyDataProvider(impl: ThirdPartyDataProviderImpl): ThirdPartyDataProvider

        @Binds
        @Singleton
        internal abstract fun bindThirdPartyDataEventProcessor(impl: ThirdPartyDataEventProcessorImpl): ThirdPartyDataEventProcessor
    }
}
