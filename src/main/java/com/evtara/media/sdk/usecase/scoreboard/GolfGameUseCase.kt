/*
 * Marks golf games as a single-player game use case; it adds no members.
 */
package com.evtara.media.sdk.usecase.scoreboard

interface GolfGameUseCase : SinglePlayerGameUseCase
