package com.evtara.media.um.usecase.impl

/**
 * Where a DTC sign-in goes next: plan selection or the plan list, account consolidation, the DTC
 * login itself, or back to the screen that asked for it.
 */
enum class DTCLoginNextScreen {
    PLAN_SELECTION,
    PLAN_LIST,
    CONSOLIDATION,
    DTC_LOGIN,
    GO_BACK,
}
