// Stand-in for the maker's coffeeshop library (not served by any registry); written from this
// project's callers, with only the members they use.
package com.dralanor.coffeeshop.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** A dimension resource in pixels. */
fun Context.resDimen(id: Int): Int = resources.getDimensionPixelSize(id)

fun View.resDimen(id: Int): Int = context.resDimen(id)

fun Fragment.resDimen(id: Int): Int = requireContext().resDimen(id)

fun Context.resColor(colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

fun View.resColor(id: Int): Int = context.resColor(id)

fun Context.resDrawable(id: Int): Drawable? = ContextCompat.getDrawable(this, id)

fun View.resDrawable(id: Int): Drawable? = context.resDrawable(id)

fun Context.resInt(id: Int): Int = resources.getInteger(id)

fun View.resInt(id: Int): Int = context.resInt(id)

fun Fragment.resInt(id: Int): Int = requireContext().resInt(id)

fun Context.resBool(id: Int): Boolean = resources.getBoolean(id)
