/*
 * Pairs the login screen to show next with the token value.
 */
package com.evtara.media.um.usecase

import com.evtara.media.um.model.Token
import com.evtara.media.um.usecase.impl.DTCLoginNextScreen

data class DTCLoginNextScreenAndToken (val nextScreen: DTCLoginNextScreen, val token: Token.Value)
