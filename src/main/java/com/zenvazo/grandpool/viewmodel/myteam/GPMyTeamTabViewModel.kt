/*
 * Merges the pool hub tab and pooler profile view model contracts into one type and adds a single
 * ad view model, topAd.
 */
package com.zenvazo.grandpool.viewmodel.myteam

import com.zenvazo.grandpool.viewmodel.ad.GPAdViewModel
import com.zenvazo.grandpool.viewmodel.poolerprofile.GPPoolerProfileViewModel
import com.zenvazo.grandpool.viewmodel.poolhub.GPPoolHubTabViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface GPMyTeamTabViewModel : GPPoolHubTabViewModel, GPPoolerProfileViewModel {
    val topAd: GPAdViewModel
}
