package com.evtara.media.um.brand

/**
 * The brand the user-management library works for; the sports SDK's Brand maps TSN and RDS to it.
 */
enum class UmBrand {
    TSN,
    RDS,
}
