package com.evtara.media.um.extensions

/** The opposite value; a value not yet set counts as false, so it toggles to true. */
fun Boolean?.toggle(): Boolean = this != true
