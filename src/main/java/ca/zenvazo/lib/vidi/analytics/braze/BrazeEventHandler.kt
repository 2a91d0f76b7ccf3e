/*
 * Logs a Braze custom event for a milestone, named watched for 75 and played for any other value,
 * with properties read from the bundle.
 */
package ca.zenvazo.lib.vidi.analytics.braze

import android.os.Bundle
import com.appboy.Appboy

class BrazeEventHandler(private val brazeInstance: Appboy) {

    fun onMilestone(broadcast: Int, bundle: Bundle) {
        val eventName = if (broadcast == 75) "watched" else "played"
        val properties = bundle.getEventProperties()

        brazeInstance.logCustomEvent(eventName, properties)
    }
}
