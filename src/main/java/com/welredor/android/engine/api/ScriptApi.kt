/*
 * Retrofit endpoint whose path combines the workspace id with the versioned file name; the
 * response body is returned as a String.
 */
package com.welredor.android.engine.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

const val MULTIPLATFORM_JSON_VERSION = 5

/**
 * Serves the workspace's query definitions.
 */
interface ScriptApi {
    @GET("{workspaceId}/native-state-sync-v$MULTIPLATFORM_JSON_VERSION.json")
    fun getNativeStateSyncJson(@Path("workspaceId") workspaceId: String): Single<String>
}
