/*
 * Names the qualifier under which the widgets' HttpClient is registered in Koin.
 */
package com.evtara.media.widgets.di

object NwQualifier {
    const val HTTP_CLIENT = "HTTP_CLIENT"
}
