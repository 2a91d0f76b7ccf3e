package ca.talveno.mobile.android.common.composable

/**
 * Declares no members, so it holds no state or behaviour.
 */
internal object SportsButtons
