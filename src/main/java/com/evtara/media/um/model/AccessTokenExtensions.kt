package com.evtara.media.um.model

/**
 * A user signed in through a TV provider (BDU) carries the provider's name in the token.
 */
@get:JvmName("isBduUserValue")
val AccessToken.isBduUser: Boolean
    get() = bduProviderName != null

@JvmName("isBduUserToken")
fun AccessToken.isBduUser(): Boolean = isBduUser

fun isBduUser(accessToken: AccessToken): Boolean = accessToken.isBduUser

/**
 * A user with a site membership (DTC) carries its account in the token.
 */
@get:JvmName("isDtcUserValue")
val AccessToken.isDtcUser: Boolean
    get() = account != null

@JvmName("isDtcUserToken")
fun AccessToken.isDtcUser(): Boolean = isDtcUser

fun isDtcUser(accessToken: AccessToken): Boolean = accessToken.isDtcUser

/**
 * The entitlements the token grants, as its authorities.
 */
@get:JvmName("subscriptionsValue")
val AccessToken.subscriptions: List<String>
    get() = authorities

@JvmName("getSubscriptionsToken")
fun AccessToken.getSubscriptions(): List<String> = subscriptions

fun getSubscriptions(accessToken: AccessToken): List<String> = accessToken.subscriptions

/**
 * True when the token holds one of [codes], compared without case.
 */
@JvmName("containsAtLeastOneEntitlementToken")
fun AccessToken.containsAtLeastOneEntitlement(codes: Collection<String>): Boolean =
    subscriptions.any { subscription -> codes.any { it.equals(subscription, ignoreCase = true) } }

fun containsAtLeastOneEntitlement(accessToken: AccessToken, codes: Collection<String>): Boolean =
    accessToken.containsAtLeastOneEntitlement(codes)

/**
 * Scope entries written "key:value" as pairs; an entry without ":" has a null value.
 */
fun AccessToken.getScopeKeyValues(): List<Pair<String, String?>> =
    scope.map { entry ->
        val separator = entry.indexOf(':')
        if (separator < 0) entry to null else entry.substring(0, separator) to entry.substring(separator + 1)
    }

/**
 * Content that asks for no entitlement is open to all; other content needs a signed-in token
 * that holds one of its entitlements.
 */
fun canAccessContent(token: Token?, entitlements: List<String>): Boolean =
    entitlements.isEmpty() ||
        (token is Token.Value && token.accessTokenInfo.containsAtLeastOneEntitlement(entitlements))
