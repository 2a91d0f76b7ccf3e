/*
 * Provides metric-sampling dependencies: a user-id-keyed singleton repository, a random draw and a
 * stream of query states.
 */
package com.welredor.android.di

import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.common.RepositoryAdapterFactory
import com.welredor.android.common.RepositoryKey
import com.welredor.queryengine.queries.QueryStates

import dagger.Module
import dagger.Provides

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Named
import javax.inject.Singleton

import kotlin.Pair
import kotlin.random.Random

@Module
internal object MetricTrackerModule {

    @Provides
    @Singleton
    @Named("metricRepository")
    internal fun provideRepository(@Named("repositoryAdapterFactory") factory: RepositoryAdapterFactory):
        NamedRepositoryAdapter<Pair<String, Int>> {
        return RepositoryKey.UserIdToMetricChance.repository(factory)

    }

    /**
     * Each call of the lambda draws anew. nextInt(100) gives 0..99, so adding 1 yields 1..100; for
     * example, 99 becomes 100.
     */
    @Provides
    @Named("random1To100")
    @Singleton
    internal fun provideRandomNumberFrom1To100Generator(): () -> Int {
        return {
            (Random.nextInt(100) + 1)
        }
    }

    /**
     * Unscoped, so each injection maps the injected subject afresh. A BehaviorSubject replays its
     * latest pair, and only the pair's second element is emitted.
     */
    @Provides
    internal fun provideQueryStates(subj: BehaviorSubject<Pair<String, QueryStates>>): Observable<QueryStates> {
        return subj
            .map(::extractQueryStates)
    }

    private fun extractQueryStates(it: Pair<String, QueryStates>): QueryStates {
        return it.second
    }
}
