/*
 * Declares the video tracker contract, combining queueing, metrics, activity tracking, instance
 * registration and transition publishing with a content streaming event dependency.
 */
package com.welredor.android.internal

import com.welredor.android.VideoTracker
import java.io.Closeable

internal interface VideoTrackerSyntax :
    FunctionQueueSyntax,
    MetricTrackerSyntax,
    ActivityTrackerSyntax,
    TrackerInstanceSyntax<VideoTracker>,
    TransitionEventPublishingSyntax,
    Closeable {

    val contentStreamingEventSyntax: ContentStreamingEventSyntax
}
