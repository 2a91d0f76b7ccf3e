// Stand-in for mParticle's identity request (an analytics service; no registry serves it): the identities to set.
package com.mparticle.identity

import com.mparticle.MParticle

class IdentityApiRequest private constructor(val userIdentities: Map<MParticle.IdentityType, String>) {
    class Builder internal constructor() {
        private val identities = mutableMapOf<MParticle.IdentityType, String>()

        fun email(email: String?) = apply { email?.let { identities[MParticle.IdentityType.Email] = it } }

        fun customerId(customerId: String?) = apply { customerId?.let { identities[MParticle.IdentityType.CustomerId] = it } }

        fun build() = IdentityApiRequest(identities.toMap())
    }

    companion object {
        @JvmStatic
        fun withEmptyUser() = Builder()
    }
}
