/*
 * Provides suspend helpers on Context that get the shared Cast framework context, check whether
 * casting can be used, and check for a connected cast session. getCastContext requests the shared
 * instance on the main dispatcher, using a lazily created single-thread executor, and suspends
 * until the returned Task completes. isCastApiAvailable and isCastConnected both build on
 * getCastContext. Each helper catches exceptions, records them to Crashlytics and logs them, then
 * returns null or false instead of throwing.
 */
package ca.talveno.mobile.android.chromecast

import android.content.Context
import androidx.annotation.MainThread
import ca.talveno.mobile.android.common.utility.LogHelper
import ca.zenvazo.jasper.common.cast.utils.isTv
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private val logTag = LogHelper.makeLogTag("CastExtensions")

/**
 * Created on first use and then shared by every getCastContext call as the executor handed to
 * getSharedInstance.
 */
private val castExecutor by lazy { Executors.newSingleThreadExecutor() }

private suspend fun <T> Task<T>.awaitTask(): T {
    // Resumes once, when the completion listener fires. A cancelled task becomes a
    // CancellationException, and a failed task rethrows its own exception or a RuntimeException
    // when it has none. suspendCoroutine is not cancellable, so the caller waits for the task even
    // after its own cancellation.
    return suspendCoroutine { continuation ->
        this.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                continuation.resume(task.result)
            } else if (task.isCanceled) {
                continuation.resumeWithException(CancellationException())
            } else {
                continuation.resumeWithException(
                    task.exception ?: RuntimeException("Unknown task exception")
                )
            }
        }
    }
}

private fun CastContext?.hasConnectedSession(): Boolean {
    // A null receiver, a missing current session and a session that is not connected all give
    // false.
    val sessionManager = this?.sessionManager ?: return false

    val session = sessionManager.currentCastSession

    return session != null && session.isConnected
}

@MainThread
suspend fun Context.getCastContext(): CastContext? {
    return try {
        // Main.immediate runs the block without re-dispatching when the caller is already on the
        // main thread.
        withContext(Dispatchers.Main.immediate) {
            CastContext.getSharedInstance(this@getCastContext, castExecutor)
                .awaitTask()
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)

        LogHelper.LOGE(logTag, "Error in runOnMainThread: " + e.message, e)
        // Callers must treat null as "Cast unavailable", since every failure ends here.
        null
    }
}

@MainThread
suspend fun Context.isCastApiAvailable(): Boolean {
    return try {
        withContext(Dispatchers.Main.immediate) {
            // TV devices count as unavailable, and Play Services must report exactly SUCCESS.
            val isPlayServicesAvailable = this@isCastApiAvailable.isTv() == false
                    && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this@isCastApiAvailable) == ConnectionResult.SUCCESS
            // The cast context is always requested, even when play services are unavailable.
            this@isCastApiAvailable.getCastContext() != null && isPlayServicesAvailable
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)

        LogHelper.LOGE(logTag, "Error in runOnMainThread: " + e.message, e)
        false
    }
}

@MainThread
suspend fun Context.isCastConnected(): Boolean {
    return try {
        withContext(Dispatchers.Main.immediate) {
            // If getCastContext failed and returned null, hasConnectedSession turns that into
            // false.
            this@isCastConnected.getCastContext().hasConnectedSession()
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)

        LogHelper.LOGE(logTag, "Error in runOnMainThread: " + e.message, e)
        false
    }
}
