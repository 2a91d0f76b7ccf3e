// Stand-in for the maker's trikot http library (the kind of network connection), written from the
// project's calls.
package com.dralanor.trikot.http.connectivity

enum class ConnectivityState {
    NONE, WIFI, CELLULAR, UNDEFINED
}
