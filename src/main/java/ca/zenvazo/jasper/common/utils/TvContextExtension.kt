/*
 * Identifies the kind of TV device the app runs on, using system feature flags from the package
 * manager and the device model string from Build.MODEL.
 */
package ca.zenvazo.jasper.common.utils

import android.content.Context
import android.os.Build

fun Context.isGoogleTv(): Boolean = packageManager.hasSystemFeature("com.google.android.feature.AMATI_EXPERIENCE")

/**
 * A device counts as Fire TV if either the feature is declared or its exact model string appears
 * in FIRE_TV_MODELS.
 */
fun Context.isFireTv(): Boolean =
    packageManager.hasSystemFeature("amazon.hardware.fire_tv") ||
        FIRE_TV_MODELS.contains(Build.MODEL)

/**
 * Fire TV devices count as Android TV even without the leanback feature.
 */
fun Context.isAndroidTv() = packageManager.hasSystemFeature("android.software.leanback") || isFireTv()

/**
 * These checks are case-sensitive string comparisons on the model; the first one matches any model
 * beginning with the prefix.
 */
fun isShieldTv() = Build.MODEL.startsWith("SHIELD")
fun isBellStreamer() = Build.MODEL == "Bell Streamer"
fun isFibeTvBox() = Build.MODEL == "FibeTV"

/**
 * AFT codes are defined by Amazon.
 */
val FIRE_TV_MODELS: Set<String> = setOf(
    "AFTANNA0",
    "AFTHA001",
    "AFTMON001",
    "AFTJULI1",
    "AFTANNA0",
    "AFTHA003",
    "AFTKA",
    "AFTLFT962X3",
    "AFTTIFF43",
    "AFTTI43",
    "AFTHA001",
    "AFTPR001",
    "AFTBU001",
    "AFTWMST22",
    "AFTTIFF55",
    "AFTWI001",
    "AFTSSS",
    "AFTSS",
    "AFTDCT31",
    "AFTDCT31",
    "AFTT",
    "AFTBAMR311",
    "AFTEAMR311",
    "AFTKMST12",
    "AFTLE",
    "AFTR",
    "AFTEUFF014",
    "AFTEU014",
    "AFTSO001",
    "AFTMM",
    "AFTEU011",
    "AFTJMST12",
    "AFTA",
    "AFTMM",
    "AFTT",
    "AFTRS",
    "AFTN",
    "AFTS",
    "AFTM",
    "AFTB",
    "AFTMM",
    "AFTHA002"
)
