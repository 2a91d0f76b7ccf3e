/*
 * Reports whether a permission is granted by comparing checkSelfPermission's result with
 * PERMISSION_GRANTED.
 */
package com.evtara.media.sdk.extensions

import android.content.ContextWrapper
import android.content.pm.PackageManager

fun ContextWrapper.isPermissionGranted(permission: String): Boolean =
    checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
