package ca.talveno.mobile.android.main.activity

import android.content.Context

/**
 * Sets whether going into PIP mode should be prevented, when this context supports it
 */
fun Context.setPreventGoingIntoPip(preventGoingIntoPip : Boolean) =
    (this as? PipFragmentSupport)?.setPreventGoingIntoPip(preventGoingIntoPip)
