/*
 * Lists the brands; the extension functions in AcBrandKt switch over every constant.
 */
package com.evtara.media.articles.configuration

enum class AcBrand {
    CTV_NEWS,
    BNN,
    CP24,
    TSN,
    RDS
}
