package com.zenvazo.grandpool.utils

/**
 * Checks the email a pooler types before the form can be sent.
 */
object GPEmailValidator {
    private val emailRegex = Regex("^[^@\\s]+@[^@\\s.]+(\\.[^@\\s.]+)+$")

    /**
     * An address with a local part, an @ and a domain with at least one dot: "a@b.ca" passes,
     * "a@b", "@b.ca" and "a b@c.ca" don't.
     */
    fun isEmailValid(email: String): Boolean = emailRegex.matches(email)
}
