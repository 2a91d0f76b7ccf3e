package com.evtara.media.capi.utils

/** The content API's location encryption, as the player does it. */
typealias LocationEncryptionUtils = ca.zenvazo.jasper.utils.LocationEncryptionUtils
