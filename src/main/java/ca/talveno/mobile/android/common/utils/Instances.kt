/*
 * Exposes the ImageLoader held by App.instance, re-read on each access.
 */
package ca.talveno.mobile.android.common.utils

import ca.talveno.mobile.android.common.App

import coil3.ImageLoader

val imageLoader: ImageLoader
    get() = App.instance.imageLoader
