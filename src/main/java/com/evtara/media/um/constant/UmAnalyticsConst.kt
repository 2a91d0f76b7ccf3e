/*
 * String constants for user-management analytics: section names, title parts, email action labels
 * and one event name, all lowercase with spaces. SECTION_SIGN_IN and TITLE_PART_SIGN_IN hold the
 * same text "sign in", so a reader of the sent string cannot tell which one was used.
 */
package com.evtara.media.um.constant

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object UmAnalyticsConst {
    // Sections
    const val SECTION_SIGN_IN = "sign in"
    const val SECTION_SIGN_UP = "sign up"
    const val SECTION_MODAL = "modal"

    // Titles
    const val TITLE_PART_SIGN_IN = "sign in"
    const val TITLE_PART_CREATE_ACCOUNT = "create account"
    const val TITLE_PART_ERROR = "error"
    const val TITLE_PART_PASSWORD = "password"
    const val TITLE_PART_FORGET_PASSWORD = "forget password"
    const val TITLE_PART_DTC = "dtc"
    const val TITLE_PART_BDU = "bdu"
    const val TITLE_PART_PHONE_NUMBER = "phone number"
    const val TITLE_PART_EMAIL = "email"
    /**
     * The email title parts say "verification", not "validation"; the success and failure variants
     * below use the same wording.
     */
    const val TITLE_PART_EMAIL_VALIDATION = "email verification"
    const val TITLE_PART_SUCCESS_EMAIL_VALIDATION = "successful email verification"
    const val TITLE_PART_FAIL_EMAIL_VALIDATION = "failed email verification"
    const val TITLE_PART_SELECT_TYPE = "select type"
    const val TITLE_PART_SELECT_PROVIDER = "select provider"
    const val TITLE_PART_ACCOUNT_CONSOLIDATION = "account consolidation"
    const val TITLE_PART_ACCOUNT_CONSOLIDATION_CONFIRMATION = "account consolidation confirmation"

    // Actions
    const val ACTION_EMAIL_VERIFY = "verify"
    const val ACTION_EMAIL_CONTINUE = "continue"
    const val ACTION_EMAIL_RESEND_CODE = "resend code"

    // Event
    const val EVENT_RESET_PASSWORD_CONFIRMATION_EMAIL = "send reset password email"
}
