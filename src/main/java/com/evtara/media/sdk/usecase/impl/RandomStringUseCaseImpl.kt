/*
 * Generates random strings made only of digits and lowercase ASCII letters.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.usecase.RandomStringUseCase
import org.koin.core.annotation.Single

@Single
class RandomStringUseCaseImpl : RandomStringUseCase {

    companion object {
        private const val CHARACTER_POOL: String = "0123456789abcdefghijklmnopqrstuvwxyz"
    }

    /**
     * Each character is drawn independently and uniformly from the 36-character pool. A length of
     * zero or less yields an empty string.
     */
    override fun generateRandomString(length: Int): String {
        return buildString {
            repeat(length) {
                append(CHARACTER_POOL.random())
            }
        }
    }
}
