/*
 * Contract for producing a string whose length the caller chooses.
 */
package com.evtara.media.sdk.usecase

interface RandomStringUseCase {
    fun generateRandomString(length: Int): String
}
