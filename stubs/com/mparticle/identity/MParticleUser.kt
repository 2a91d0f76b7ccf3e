// Stand-in for mParticle's user (an analytics service; no registry serves it): its id, identities and attributes
// kept in memory.
package com.mparticle.identity

import com.mparticle.MParticle

class MParticleUser internal constructor(
    val id: Long,
    val userIdentities: Map<MParticle.IdentityType, String>,
) {
    val isLoggedIn: Boolean get() = userIdentities.isNotEmpty()

    val userAttributes = mutableMapOf<String, Any?>()

    fun setUserAttribute(key: String, value: Any?): Boolean {
        userAttributes[key] = value
        return true
    }

    fun setUserAttributeList(key: String, value: Any?): Boolean = setUserAttribute(key, value)
}
