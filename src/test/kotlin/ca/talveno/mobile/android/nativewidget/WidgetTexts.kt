package ca.talveno.mobile.android.nativewidget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextView

/** The texts a home-screen widget's views show, as its host would lay them out, in view order. */
fun widgetTexts(context: Context, remoteViews: RemoteViews): List<String> {
    val found = mutableListOf<String>()
    fun visit(view: View) {
        if (view is TextView && view.visibility == View.VISIBLE && view.text.isNotEmpty()) found += view.text.toString()
        if (view is ViewGroup) (0 until view.childCount).forEach { visit(view.getChildAt(it)) }
    }
    visit(remoteViews.apply(context, FrameLayout(context)))
    return found
}
