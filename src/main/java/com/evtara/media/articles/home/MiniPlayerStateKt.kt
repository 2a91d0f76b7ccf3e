/*
 * Reports whether the mini player may collapse: true in the ready, playing, ad-playing and
 * buffering states, otherwise stayCollapsed, false by default.
 */
@file:JvmName("MiniPlayerStateKt")

package com.evtara.media.articles.home

import ca.zenvazo.jasper.player.JasperPlayerState

fun JasperPlayerState.canCollapse(stayCollapsed: Boolean = false): Boolean =
    when (this) {
        JasperPlayerState.READY_TO_PLAY,
        JasperPlayerState.PLAYING,
        JasperPlayerState.PLAYING_AD,
        JasperPlayerState.BUFFERING -> true

        else -> stayCollapsed
    }
