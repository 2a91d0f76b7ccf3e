/*
 * Contract through which a page is told to reload its content.
 */
package com.evtara.media.sdk.viewmodel.page

interface RefreshPageActionDelegate {
    fun refreshPage()
}
