package com.welredor.android

import android.net.Uri
import com.welredor.android.context.ClientContextProvider

/**
 * The events of one page view: the page view event when it opens, each event tracked in it with
 * the page's properties, and the page exit event, with the time spent on the page, when it closes.
 */
internal class PageTrackerDelegate(
    private val eventTracker: EventTracker,
    clientContextProvider: ClientContextProvider,
    properties: EventProperties,
    pageName: String,
    uri: Uri,
    referrerUri: Uri,
    private val currentTimeFunction: () -> Long,
) {
    private val openedAt = currentTimeFunction()
    private var closed = false

    /** The page's properties: the caller's, with the page's name, url and referrer. */
    private val pageProperties: EventProperties = properties.toBuilder()
        .with(PAGE_NAME, pageName)
        .with(URL, uri.toString())
        .with(REFERRER, referrerUri.toString())
        .build()

    init {
        eventTracker.track(PAGE_VIEW, pageProperties)
    }

    @Synchronized
    fun track(eventName: String, properties: EventProperties?) {
        eventTracker.track(eventName, EventProperties.merge(pageProperties, properties))
    }

    @Synchronized
    fun close() {
        if (closed) return
        closed = true
        eventTracker.track(
            PAGE_EXIT,
            EventProperties.merge(pageProperties, EventProperties.from(TIME_ON_PAGE to currentTimeFunction() - openedAt)),
        )
    }

    private companion object {
        const val PAGE_VIEW = "PageView"
        const val PAGE_EXIT = "PageExit"
        const val PAGE_NAME = "page_name"
        const val URL = "url"
        const val REFERRER = "referrer"
        const val TIME_ON_PAGE = "time_on_page"
    }
}
