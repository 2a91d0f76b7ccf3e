package ca.talveno.mobile.android.common.utils

/**
 * Use this function to denote code that is not being used on
 * android but should be present on iOS instead.
 */
fun iosOnly(): Nothing = throw NotImplementedError()
