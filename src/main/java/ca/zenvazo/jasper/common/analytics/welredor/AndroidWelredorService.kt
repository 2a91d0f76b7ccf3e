package ca.zenvazo.jasper.common.analytics.welredor

import ca.zenvazo.jasper.analytics.welredor.JasperWelredorService
import ca.zenvazo.jasper.common.JasperConfigurator
import ca.zenvazo.jasper.utils.CryptoUtils

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Cohort lists and the user id hash all return null when the platform provides no Welredor
 * instance.
 */
@Instrumented
class AndroidWelredorService : JasperWelredorService {
    override fun getCurrentFreeWheelCohorts(): List<String>? {
        // Null also when the activations have no "freewheel" entry. Google cohorts read the "dfp"
        // entry instead.
        return JasperConfigurator.welredorInstance?.currentActivations?.get("freewheel")
    }

    override fun getCurrentGoogleCohorts(): List<String>? {
        return JasperConfigurator.welredorInstance?.currentActivations?.get("dfp")
    }

    override fun getCurrentUserIdHash(): String? {
        val welredorUserId = JasperConfigurator.welredorInstance?.currentUserId() ?: return null
        // Hashes the user id's UTF-8 bytes with SHA-256 and returns them as hex. Null if there is
        // no user id or hashing fails.
        val hash = CryptoUtils.sha256(welredorUserId.encodeToByteArray()) ?: return null

        return hash.hex
    }
}
