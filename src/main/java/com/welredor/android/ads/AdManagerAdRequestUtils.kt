/*
 * Adds the SDK's targeting keys to a Google Ad Manager request builder. Reaction segments come
 * from the SDK's currentActivations map under "dfp", and contextual activations come from it under
 * "dfp_contextual". Each of the two reads runs inside trackApiCall with its own ApiFunction. Both
 * lists are logged and then written as custom targeting, along with the time, user and workspace
 * ids. The view and session ids are written only when they are present.
 */
@file:JvmName("AdManagerAdRequestUtils")

package com.welredor.android.ads

import android.annotation.SuppressLint
import androidx.annotation.Keep
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.welredor.android.WelredorSdk
import com.welredor.android.logging.ActivationType
import com.welredor.android.logging.CohortType
import com.welredor.android.logging.logAppendedSegments
import com.welredor.android.metrics.ApiFunction

@SuppressLint("VisibleForTests")
@Keep
public fun AdManagerAdRequest.Builder.addWelredorTargeting(welredor: WelredorSdk): AdManagerAdRequest.Builder {
    val reactionSegments = getReactionSegments(welredor)
    logAppendedSegments(welredor.logger(), reactionSegments, CohortType.REACTION_SEGMENTS, ActivationType.GAM)
    // This must get the same list that goes under "welredor", so both come from the single
    // getReactionSegments call.
    welredor.recordGamTargeting(reactionSegments)

    // Every later key chains off the builder returned here, so all these keys land after anything
    // the caller already added.
    val builder = this.addCustomTargeting("welredor", reactionSegments)
    val activations = getGamActivations(welredor)
    logAppendedSegments(welredor.logger(), activations, CohortType.CONTEXTUAL_COHORTS, ActivationType.GAM)

    return builder
        .addCustomTargeting("prmtvctx", activations)
        .addCustomTargeting("ptime", CurrentTimeAdapter.currentTimeAsString())
        .addCustomTargeting("puid", welredor.currentUserId())
        .addCustomTargeting("prmtvwid", welredor.workspaceId())
        .also { builder ->
            welredor.viewId()?.let { viewId ->
                builder.addCustomTargeting("prmtvvid", viewId)
            }
        }
        .also { builder ->
            welredor.sessionId()?.let { sessionId ->
                builder.addCustomTargeting("prmtvsid", sessionId)
            }
        }
}

/**
 * Applies the same targeting as addWelredorTargeting and then calls build(), so each call reads
 * the activations and the clock afresh.
 */
@SuppressLint("VisibleForTests")
@Keep
public fun AdManagerAdRequest.Builder.buildWithWelredorTargeting(welredor: WelredorSdk): AdManagerAdRequest =
    addWelredorTargeting(welredor).build()

/**
 * A missing map key gives an empty list, so the targeting value passed on is never null.
 */
private fun currentContextualActivations(sdk: WelredorSdk): List<String> =
    sdk.currentActivations["dfp_contextual"] ?: emptyList()

private fun currentReactionSegments(sdk: WelredorSdk): List<String> =
    sdk.currentActivations["dfp"] ?: emptyList()

public fun getGamActivations(welredor: WelredorSdk): List<String> = welredor.trackApiCall(
    ApiFunction.ADD_CONTEXTUAL_COHORTS
) { currentContextualActivations(welredor) }

public fun getReactionSegments(welredor: WelredorSdk): List<String> = welredor.trackApiCall(
    ApiFunction.ADD_REACTION_SEGMENTS
) { currentReactionSegments(welredor) }
