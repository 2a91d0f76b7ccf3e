/*
 * Dagger module that wires up SDK configuration loading. ConfigApi is created from the Retrofit
 * instance qualified as "cdn". A Repository is built for a fixed default organisation id, and
 * RepositoryAdapterFactory wraps that repository into an adapter typed to SdkConfiguration. The
 * nested Bindings class maps ConfigProvider to ConfigProviderImpl as a singleton. The module also
 * supplies a Moshi adapter for RequestError and a logger set to warning level.
 */
package com.welredor.android.di

import android.content.Context
import android.util.Log
import com.welredor.android.common.Repository
import com.welredor.android.common.RepositoryAdapter
import com.welredor.android.common.RepositoryAdapterFactory
import com.welredor.android.common.RepositoryImpl
import com.welredor.android.common.model.RequestError
import com.welredor.android.config.ConfigProvider
import com.welredor.android.config.ConfigProviderImpl
import com.welredor.android.config.api.ConfigApi
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.logging.Logger
import com.welredor.android.logging.LoggerImpl
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
internal object ConfigurationProviderModule {

    @Module
    internal abstract class Bindings {

        @Binds
        @Singleton
        internal abstract fun provideConfigProvider(impl: ConfigProviderImpl): ConfigProvider
    }

    @Provides
    @Singleton
    internal fun provideConfigApi(@Named("cdn") cdnRetrofit: Retrofit): ConfigApi =
        cdnRetrofit.create(ConfigApi::class.java)

    @Provides
    @Singleton
    internal fun provideErrorAdapter(
        moshi: Moshi
    ): JsonAdapter<RequestError> = moshi.adapter(RequestError::class.java)

    @Provides
    @Singleton
    internal fun provideLogger(): Logger = LoggerImpl.apply {
        logLevel = Log.WARN
    }

    @Singleton
    @Provides
    @Named("defaultOrganisationId")
    internal fun provideOrganisationId(): String {
        // This fixed value becomes the organisation id handed to RepositoryImpl below.
        return "configs"
    }

    @Provides
    @Named("adapterRepository")
    @Singleton
    internal fun provideRepository(
        @Named("defaultOrganisationId") organisationId: String,
        context: Context,
        moshi: Moshi
    ): Repository = RepositoryImpl(
        organisationId,
        context,
        moshi
    )

    @Provides
    @Singleton
    internal fun provideRepositoryAdapter(
        moshi: Moshi,
        errorReporter: ErrorReporter,
        @Named("adapterRepository") repositoryImpl: Repository
    ): RepositoryAdapter<SdkConfiguration> = RepositoryAdapterFactory(
        repositoryImpl,
        moshi,
        errorReporter
    ).adapter(SdkConfiguration::class.java)
}
