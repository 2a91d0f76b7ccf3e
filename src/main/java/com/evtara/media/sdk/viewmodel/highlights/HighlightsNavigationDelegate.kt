/*
 * Merges the base navigation delegate and the highlight listener into a single interface to
 * implement.
 */
package com.evtara.media.sdk.viewmodel.highlights

import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate
import com.evtara.media.sdk.viewmodel.eventdetails.HighlightListener

interface HighlightsNavigationDelegate : BaseNavigationDelegate, HighlightListener
