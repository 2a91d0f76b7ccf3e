/*
 * Carries a failure message as a throwable, and the secondary constructor takes that message from
 * a BillingResult's debug message.
 */
package ca.talveno.mobile.android.bootstrap

import com.android.billingclient.api.BillingResult
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class BillingException(
    override val message: String,
) : Throwable(message) {
    constructor(billingResult: BillingResult) : this(billingResult.debugMessage)
}
