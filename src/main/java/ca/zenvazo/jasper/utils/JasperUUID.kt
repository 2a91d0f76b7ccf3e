/*
 * Produces a random UUID in its standard hyphenated string form.
 */
package ca.zenvazo.jasper.utils

import ca.zenvazo.jasper.JasperInternalAPI
import java.util.UUID

@JasperInternalAPI
fun randomUUID(): String = UUID.randomUUID().toString()
