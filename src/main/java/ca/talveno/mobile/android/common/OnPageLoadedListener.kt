/*
 * Callbacks for a page's start, finish, load progress and back press, each given a nullable title
 * and URL.
 */
package ca.talveno.mobile.android.common

interface OnPageLoadedListener {
    fun onPageStarted(title: String?, url: String?)
    fun onPageFinished(title: String?, url: String?)
    fun onProgressChanged(title: String?, url: String?, progress: Int)
    fun onBackPressed(title: String?, url: String?)
}
