package com.welredor.android.common.moshi

import com.welredor.android.context.Platform
import com.welredor.queryengine.queries.QueryState
import com.welredor.queryengine.queries.QueryStates
import com.welredor.queryengine.state.CRDTState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/*
 * Written from `MoshiFactory`, the earlier form of `di/NetworkModule.provideMoshi`, which adds the SDK's
 * adapters in three groups: these are the adapters `provideMoshi` adds, in its order, each group one
 * factory (`instance`).
 */

/** The adapters for Kotlin's own shapes: `Either`, `Pair` and objects. */
internal object DefaultJsonAdapter {
    val instance: JsonAdapter.Factory = JsonAdapter.Factory { type, annotations, moshi ->
        listOf(EitherAdapterFactory, PairAdapterFactory, ObjectAdapterFactory)
            .firstNotNullOfOrNull { it.create(type, annotations, moshi) }
    }
}

/** The adapters for the SDK's platform names and the query engine's states (`CRDTState`). */
internal object ExtendedJsonAdapter {
    val instance: JsonAdapter.Factory =
        adaptersFor(listOf(Platform::class.java, CRDTState::class.java), PlatformAdapter, CRDTStateAdapter)
}

/** The adapters for the users' query states (`QueryState`, `QueryStates`). */
internal object CustomJsonAdapter {
    val instance: JsonAdapter.Factory = adaptersFor(
        listOf(QueryState::class.java, QueryStates::class.java),
        CRDTStateAdapter,
        QueryStateAdapter,
        QueryStatesAdapter,
    )
}

/** A factory for exactly [types], unannotated, from the adapter objects (`@ToJson`/`@FromJson` methods) given. */
private fun adaptersFor(types: List<Type>, vararg adapters: Any): JsonAdapter.Factory {
    val moshi by lazy { adapters.fold(Moshi.Builder()) { builder, adapter -> builder.add(adapter) }.build() }
    return JsonAdapter.Factory { type, annotations, _ ->
        if (annotations.isEmpty() && types.any { Types.equals(it, type) }) moshi.adapter<Any>(type) else null
    }
}
