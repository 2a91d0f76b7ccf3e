package ca.zenvazo.jasper.jwt

/**
 * Scope key for subscription, visible only inside this module.
 */
internal const val SCOPE_KEY_SUBSCRIPTION = "subscription"
