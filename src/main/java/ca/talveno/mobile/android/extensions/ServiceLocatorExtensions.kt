/*
 * Exposes the service locator's configJsonParser as a json() extension call.
 */
package ca.talveno.mobile.android.extensions

import com.evtara.media.sdk.factories.ServiceLocator
import kotlinx.serialization.json.Json

fun ServiceLocator.json(): Json = configJsonParser
