/*
 * Returns the current mParticle user's id as text; when there is no mParticle instance or current
 * user, it yields the string "null".
 */
package ca.talveno.mobile.android.bootstrap

import com.evtara.media.sdk.service.IdentityProvider
import com.mparticle.MParticle
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class AndroidIdentityProvider : IdentityProvider {
    override fun mParticleUserId(): String {
        return MParticle.getInstance()?.Identity()?.currentUser?.id.toString()
    }
}
