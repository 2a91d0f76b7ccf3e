/*
 * Declares a serializable singleton object with no properties or state.
 */
package ca.talveno.mobile.android.nativewidget.news.configuration

import kotlinx.serialization.Serializable

@Serializable
object ConfigureWidgetView
