/*
 * Lists the welcome modes as plain constants with no fields or behaviour; being internal, only
 * this module can use them.
 */
package com.evtara.media.sdk.usecase.welcome

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal enum class AccountWelcomeMode {
    LOGGED_OUT_OFFER_MAIN_PLAN,
    LOGGED_OUT_OFFER_ADDITIONAL_PLAN,
    OFFER_MAIN_PLAN,

    DTC_OFFER_MAIN_PLAN_ONLY,
    DTC_OFFER_ADDITIONAL_PLAN,
    DTC_OFFER_ADDITIONAL_PLAN_ONLY,
    BDU_OFFER_ADDITIONAL_PLAN,

    BDU_REFRESH_TOKEN,

    BDU_FORCE_LINK_ACCOUNT
}
