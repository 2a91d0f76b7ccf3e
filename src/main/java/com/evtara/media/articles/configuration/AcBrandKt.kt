/*
 * Maps each brand to a localized display name through I18N and to a player language code. The when
 * expressions are exhaustive, so adding an AcBrand constant fails compilation until both mappings
 * cover it.
 */
@file:JvmName("AcBrandKt")

package com.evtara.media.articles.configuration

import ca.zenvazo.jasper.player.models.JasperUILanguage
import com.evtara.media.articles.localization.AcKWordTranslation
import com.dralanor.trikot.kword.I18N

fun AcBrand.displayName(i18N: I18N): String {
    return when (this) {
        AcBrand.CTV_NEWS -> i18N.get(AcKWordTranslation.AC_BRAND_NAME_CTV_NEWS)
        AcBrand.BNN -> i18N.get(AcKWordTranslation.AC_BRAND_NAME_BNN)
        AcBrand.CP24 -> i18N.get(AcKWordTranslation.AC_BRAND_NAME_CP24)
        AcBrand.TSN -> i18N.get(AcKWordTranslation.AC_BRAND_NAME_TSN)
        AcBrand.RDS -> i18N.get(AcKWordTranslation.AC_BRAND_NAME_RDS)
    }
}
/**
 * RDS is the only brand mapped to French; every other brand gets English.
 */
fun AcBrand.playbackLanguage(): String {
    return when (this) {
        AcBrand.CTV_NEWS, AcBrand.BNN, AcBrand.CP24, AcBrand.TSN -> JasperUILanguage.EN.code
        AcBrand.RDS -> JasperUILanguage.FR.code
    }
}
