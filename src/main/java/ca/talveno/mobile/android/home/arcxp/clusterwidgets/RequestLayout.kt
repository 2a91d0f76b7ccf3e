/*
 * Requests layout count times, 500 ms apart, by reposting itself; count ≤ 0 posts nothing.
 */
package ca.talveno.mobile.android.home.arcxp.clusterwidgets

import android.view.View

fun requestLayout(view: View, count: Int = 3) {
    if (count <= 0) return
    view.postDelayed({
        view.requestLayout()
        requestLayout(view, count - 1)
    }, 500)
}
