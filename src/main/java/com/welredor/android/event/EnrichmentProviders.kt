package com.welredor.android.event

import com.welredor.android.event.api.EventApi
import com.welredor.android.event.api.WatsonApi
import com.welredor.android.event.api.model.GeoIspInformation
import com.welredor.android.event.api.model.WatsonInformation
import io.reactivex.Single
import javax.inject.Inject

interface GeoInformationProvider {
    fun geoInformation(): Single<GeoIspInformation>
}

interface WatsonInformationProvider {
    fun watsonInformation(url: String): Single<WatsonInformation>
}

/**
 * The device's geo and ISP details change rarely, so one answer serves for an hour.
 */
internal class GeoInformationProviderImpl @Inject constructor(
    private val eventApi: EventApi,
    private val timestampProvider: () -> Long,
) : GeoInformationProvider {
    private var cached: Pair<Long, GeoIspInformation>? = null

    override fun geoInformation(): Single<GeoIspInformation> = Single.defer {
        val now = timestampProvider()
        cached?.takeIf { now - it.first < CACHE_MILLIS }
            ?.let { Single.just(it.second) }
            ?: eventApi.geoInformation().doOnSuccess { synchronized(this) { cached = now to it } }
    }

    companion object {
        const val CACHE_MILLIS = 60 * 60 * 1000L
    }
}

internal class WatsonInformationProviderImpl @Inject constructor(
    private val watsonApi: WatsonApi,
) : WatsonInformationProvider {
    override fun watsonInformation(url: String): Single<WatsonInformation> = watsonApi.watsonInformation(url)
}
