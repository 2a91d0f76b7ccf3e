package com.welredor.android.context

import com.welredor.android.event.api.model.ClientInfo

interface ClientContextProvider {
    fun clientInfo(): ClientInfo
    fun viewId(): String?
}

/**
 * Set by the trackers as pages and media views open, read back through ClientContextProvider.
 */
interface ClientContextRecorder {
    var viewId: String?
    var title: String?
    var url: String?
    var referrer: String?
}
