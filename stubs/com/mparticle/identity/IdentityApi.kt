// Stand-in for mParticle's identity API (an analytics service; no registry serves it). No identity server is
// asked: a login makes a logged-in user of the request's identities, a logout a new anonymous user, and each
// task reports success at once.
package com.mparticle.identity

import kotlin.random.Random

class IdentityApi internal constructor() {
    var currentUser: MParticleUser? = MParticleUser(Random.nextLong(), emptyMap())
        private set

    val aliasRequests = mutableListOf<AliasRequest>()

    fun login(request: IdentityApiRequest): MParticleTask<IdentityApiResult> = switchUser(request)

    fun logout(request: IdentityApiRequest): MParticleTask<IdentityApiResult> = switchUser(request)

    fun aliasUsers(request: AliasRequest): Boolean = aliasRequests.add(request)

    private fun switchUser(request: IdentityApiRequest): MParticleTask<IdentityApiResult> {
        val previousUser = currentUser
        val user = MParticleUser(Random.nextLong(), request.userIdentities)
        currentUser = user
        return MParticleTask(IdentityApiResult(user, previousUser))
    }
}

class IdentityApiResult(val user: MParticleUser, val previousUser: MParticleUser?)

class IdentityHttpResponse(val httpCode: Int, val errors: List<String>) {
    override fun toString() = "IdentityHttpResponse(httpCode=$httpCode, errors=$errors)"
}

fun interface TaskSuccessListener { fun onSuccess(result: IdentityApiResult) }

fun interface TaskFailureListener { fun onFailure(response: IdentityHttpResponse) }

/**
 * An identity call's outcome: a listener added after it came is called at once.
 */
class MParticleTask<T : IdentityApiResult> internal constructor(private val result: T?, private val failure: IdentityHttpResponse? = null) {
    fun addSuccessListener(listener: TaskSuccessListener) = apply { result?.let { listener.onSuccess(it) } }

    fun addFailureListener(listener: TaskFailureListener) = apply { failure?.let { listener.onFailure(it) } }
}

class AliasRequest private constructor(val sourceMpid: Long, val destinationMpid: Long) {
    class Builder internal constructor() {
        private var source = 0L
        private var destination = 0L

        fun sourceMpid(mpid: Long) = apply { source = mpid }

        fun destinationMpid(mpid: Long) = apply { destination = mpid }

        fun build() = AliasRequest(source, destination)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
