package com.evtara.media.um.usecase.impl

/**
 * Where the login portal goes once the email is checked: the DTC login for a known email, the
 * account creation for a new one.
 */
enum class DTCLoginPortalNextScreen {
    DTC_LOGIN,
    REGISTER,
}
