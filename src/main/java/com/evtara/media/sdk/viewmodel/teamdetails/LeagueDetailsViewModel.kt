/*
 * Joins the root view model and floating bar provider contracts, adding nothing.
 */
package com.evtara.media.sdk.viewmodel.teamdetails

import com.evtara.media.sdk.viewmodel.common.FloatingBarProvider
import com.evtara.media.sdk.viewmodel.common.RootViewModel

interface LeagueDetailsViewModel : RootViewModel, FloatingBarProvider
