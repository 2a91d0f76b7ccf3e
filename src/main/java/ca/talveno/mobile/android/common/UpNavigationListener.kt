/*
 * A single callback fired when the up navigation control is tapped.
 */
package ca.talveno.mobile.android.common

interface UpNavigationListener {
    fun onUpNavigationTapped()
}
