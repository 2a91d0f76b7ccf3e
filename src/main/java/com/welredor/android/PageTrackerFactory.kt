/*
 * Bundles one page's settings and builds a PageTrackerImpl that reads them from this factory.
 */
package com.welredor.android

import android.net.Uri

internal class PageTrackerFactory(
    val welredor: Welredor,
    val properties: EventProperties,
    val pageName: String,
    val uri: Uri,
    val referrerUri: Uri
) : () -> PageTrackerImpl {

    override fun invoke(): PageTrackerImpl {
        return PageTrackerImpl(this)
    }
}
