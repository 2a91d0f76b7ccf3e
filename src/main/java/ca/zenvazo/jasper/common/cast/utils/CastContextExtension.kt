/*
 * Context helpers for deciding whether Cast can be used: the shared CastContext is fetched with
 * any exception turned into null, and Cast counts as available only with Play Services reporting
 * success on a device without the leanback feature.
 */
package ca.zenvazo.jasper.common.cast.utils

import android.content.Context

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

val Context.castContext: CastContext?
    get() = try {
        CastContext.getSharedInstance(this)
    } catch (e: Exception) {
        null
    }

fun Context.isCastApiAvailable() = isPlayServicesConnected() && !isTv()

fun Context.isPlayServicesConnected() =
    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS

fun Context.isTv() = packageManager.hasSystemFeature(android.content.pm.PackageManager.FEATURE_LEANBACK)
