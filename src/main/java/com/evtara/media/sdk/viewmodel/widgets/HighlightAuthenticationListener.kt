/*
 * Merges the playback authentication and highlight listener contracts so that one implementer
 * satisfies both.
 */
package com.evtara.media.sdk.viewmodel.widgets

import com.evtara.media.sdk.viewmodel.autoplay.PlaybackAuthenticationListener
import com.evtara.media.sdk.viewmodel.eventdetails.HighlightListener

interface HighlightAuthenticationListener : PlaybackAuthenticationListener, HighlightListener
