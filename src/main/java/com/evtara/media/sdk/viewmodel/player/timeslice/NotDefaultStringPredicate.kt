/*
 * True unless the string exactly equals the literal "default"; the comparison is case-sensitive.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice

private fun String.isNotDefault() = this != "default"
