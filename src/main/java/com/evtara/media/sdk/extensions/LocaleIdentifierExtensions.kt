/*
 * Chooses the date-formatting locale: FR_CA gives French, and every other identifier gives
 * English.
 */
package com.evtara.media.sdk.extensions

import com.evtara.media.sdk.helper.formatter.LocaleIdentifier
import korlibs.time.KlockLocale
import korlibs.time.locale.french

internal fun LocaleIdentifier.toKlockLocale() = if (this == LocaleIdentifier.FR_CA) KlockLocale.french else KlockLocale.english
