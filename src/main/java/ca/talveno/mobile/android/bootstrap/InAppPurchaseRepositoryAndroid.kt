package ca.talveno.mobile.android.bootstrap

/**
 * True only for 3 or 5; every other value counts as unhandled.
 */
private fun Int.isHandledStatus(): Boolean {
    return this == 3 ||
           this == 5
}
