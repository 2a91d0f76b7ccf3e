package com.welredor.android.common

/**
 * Marks the public parameter classes that callers hand to the SDK's trackers.
 */
interface WelredorParams
