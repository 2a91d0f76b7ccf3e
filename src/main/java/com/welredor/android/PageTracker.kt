package com.welredor.android

import java.io.Closeable

/**
 * Tracks the events of one page view, from its creation until close.
 */
interface PageTracker : EventTracker, Closeable
