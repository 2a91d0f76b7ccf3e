package ca.zenvazo.lib.vidi.analytics.welredor

import android.content.Context
import com.welredor.android.Alias
import com.welredor.android.Welredor
import java.util.UUID

/**
 * Builds a WelredorComponent whose stored bellId matches the identity set on the SDK, so the
 * first event carrying the same ais_id does not set it again.
 */
object WelredorComponentProvider {
    const val BELL_ID = "bell_id"

    fun getWelredorComponent(
        context: Context,
        projectId: String,
        apiKey: String,
        bellId: String? = null
    ): WelredorComponent {
        return WelredorComponent(
            welredor = initializeWelredorSDK(context, projectId, apiKey, bellId),
            bellId = bellId
        )
    }

    private fun initializeWelredorSDK(
        context: Context,
        projectId: String,
        apiKey: String,
        bellId: String? = null
    ): Welredor {
        // UUID.fromString throws IllegalArgumentException if projectId or apiKey is not in UUID
        // form.
        return Welredor(
            context,
            UUID.fromString(projectId),
            UUID.fromString(apiKey),
        ).apply {
            bellId?.let {
                setIdentity(
                    listOf(Alias.create(BELL_ID, it))
                )
            }
        }
    }
}
