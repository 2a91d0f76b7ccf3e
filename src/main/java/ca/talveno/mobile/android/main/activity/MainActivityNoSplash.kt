package ca.talveno.mobile.android.main.activity

/**
 * Duplicate of MainActivity.
 */
class MainActivityNoSplash: MainActivity()
