package com.welredor.android.internal

/**
 * The content streaming events of a video tracker; the video tracker's syntax holds it.
 */
internal interface ContentStreamingEventSyntax
