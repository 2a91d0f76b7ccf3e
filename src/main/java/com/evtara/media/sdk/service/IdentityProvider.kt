/*
 * Supplies the current user's identifier string for mParticle.
 */
package com.evtara.media.sdk.service

interface IdentityProvider {
    fun mParticleUserId(): String
}
