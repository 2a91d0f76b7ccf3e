/*
 * Lists the kinds a dialog input can take: plain text or number.
 */
package com.evtara.media.sdk.viewmodel.dialog

enum class DialogInputType { TEXT, NUMBER }
