/*
 * Re-exposes one translation key as a static field on this facade class.
 */
@file:JvmName("KWordTranslationKt")

package ca.talveno.mobile.android.common.constants

import com.evtara.media.localization.KWordTranslation

@JvmField
val ARTICLE_COMMENTS_BUTTON: KWordTranslation = KWordTranslation.ARTICLE_COMMENTS_BUTTON
