/*
 * Connects the app's mParticle analytics interface to the mParticle SDK. initialize builds SDK
 * options from the configuration's mParticle section and starts the SDK from a main-thread
 * coroutine. Every other method first looks up the shared SDK instance and returns quietly when
 * there is none. Login and sign-out go through the asynchronous identity API, and user attributes
 * and aliasing are applied only inside the login success callback. The event methods translate the
 * interface's event types and product actions into SDK types before logging them.
 */
package ca.talveno.mobile.android.analytics

import android.content.Context

import ca.talveno.mobile.android.BuildConfig

import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.usecase.analytics.provider.MParticleAnalyticsProvider
import com.evtara.media.sdk.usecase.analytics.provider.MParticleEventType
import com.mparticle.MPEvent
import com.mparticle.MParticle
import com.mparticle.MParticleOptions
import com.mparticle.commerce.CommerceEvent
import com.mparticle.commerce.TransactionAttributes
import com.mparticle.identity.AliasRequest
import com.mparticle.identity.IdentityApi
import com.mparticle.identity.IdentityApiRequest
import com.mparticle.identity.IdentityApiResult
import com.mparticle.identity.IdentityHttpResponse
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * <code>AndroidMParticleAnalyticsProvider</code> is responsible for implementing the MParticle analytics
 * provider interface.
 */
@Instrumented
internal class AndroidMParticleAnalyticsProvider(
    private val context: Context,
) : BaseAndroidAnalyticsProvider(), MParticleAnalyticsProvider {
    override fun initialize(configuration: Configuration) {
        // Returns before building options when the analytics or mParticle section is missing or
        // not enabled, so the SDK is never started by this provider.
        val mParticleConfig = configuration.analytics?.mParticle?.takeIf { it.enabled } ?: return
        val options =
            MParticleOptions.builder(context)
                .credentials(mParticleConfig.key, mParticleConfig.secret)
                .dataplan(mParticleConfig.dataPlanId, mParticleConfig.dataPlanVersion)
                .environment(if (BuildConfig.ENVIRONMENT_ID.isProduction()) {
                    MParticle.Environment.Production
                } else {
                    MParticle.Environment.Development
                })
                .logLevel(MParticle.LogLevel.ERROR)
                .build()
        // Launching on MainScope runs MParticle.start later on the main thread, so the SDK is not
        // running yet when initialize returns.
        MainScope().launch {
            MParticle.start(options)
        }
    }

    override fun identityLogin(email: String, customerId: String, customAttributes: Map<String, Any>) {
        val mParticle = getParticle() ?: return
        val mParticleIdentity = mParticle.Identity() ?: return

        // Login is skipped when a user is already logged in and its identities already contain
        // this customer id as a value. In that case customAttributes are not applied either.
        if (mParticleIdentity.currentUser?.isLoggedIn == true &&
            mParticleIdentity.currentUser?.userIdentities?.containsValue(customerId) == true
        ) {
            // User Id is already set
            return
        }

        // The request starts from an empty user, so only the email and customer id identify the
        // new user.
        val identityRequest = IdentityApiRequest.withEmptyUser()
            .email(email)
            .customerId(customerId)
            .build()

        // The result arrives through listeners: a failure is only logged, and a success applies
        // attributes and aliasing to the user the SDK returns.
        mParticleIdentity.login(identityRequest)
            .addFailureListener { response ->
                logLoginError(response)
            }
            .addSuccessListener { response -> applyLoginResult(customAttributes, mParticleIdentity, response) }
    }

    override fun identitySignOut() {
        val mParticle = getParticle() ?: return
        val mParticleIdentity = mParticle.Identity() ?: return

        // Sign-out is skipped when there is no current user or that user is not logged in.
        if (mParticleIdentity.currentUser?.isLoggedIn != true) {
            // User Id is already removed
            return
        }
        // Only failures are handled here. A successful logout needs no further work in this class.
        mParticleIdentity.logout(IdentityApiRequest.withEmptyUser().build())
            .addFailureListener { response -> logLogoutError(response) }
    }

    override fun logEvent(eventName: String, type: MParticleEventType, customAttributes: Map<String, String>) {
        // The event is dropped when no SDK instance exists.
        getParticle()?.logEvent(
            MPEvent.Builder(eventName)
                .eventType(type.toEventType())
                .customAttributes(customAttributes)
                .build(),
        )
    }

    override fun logProductEvent(
        productAction: MParticleAnalyticsProvider.ProductAction,
        products: List<MParticleAnalyticsProvider.Product>,
        transactionId: String?,
        checkoutStep: Int?,
        customAttributes: Map<String, String>,
    ) {
        // An empty list would give CommerceEvent.Builder no first product, so nothing is logged.
        if (products.isEmpty()) {
            return
        }
        val mParticleProducts =
            products.map { product ->
                com.mparticle.commerce.Product.Builder(product.name, product.sku, product.price)
                    .variant(product.variant)
                    .build()
            }
        // The builder is seeded with the first product and the rest are added after it. With three
        // products, the first goes here and subList(1, 3) adds the second and third. With one
        // product, subList(1, 1) is empty.
        val commerceBuilder =
            CommerceEvent.Builder(productAction.toActionName(), mParticleProducts.first())
        mParticleProducts.subList(1, mParticleProducts.size).forEach { commerceBuilder.addProduct(it) }
        // The checkout step and the transaction attributes are set only when the caller supplies
        // them.
        checkoutStep?.let { commerceBuilder.checkoutStep(it) }
        transactionId?.let { commerceBuilder.transactionAttributes(TransactionAttributes(it)) }
        val commerceEvent =
            commerceBuilder
                .customAttributes(customAttributes)
                .build()
        // The SDK instance is looked up only here, so products are built even when the event is
        // then dropped.
        getParticle()?.logEvent(commerceEvent)
    }

    override fun logScreenEvent(screenName: String, customAttributes: Map<String, String>) {
        getParticle()?.logScreen(screenName, customAttributes)
    }

    override fun updateUserAttributes(customAttributes: Map<String, Any>) {
        // Attributes go only to the current user. When there is no SDK instance or no current
        // user, they are ignored.
        getParticle()?.Identity()
            ?.currentUser
            ?.let { mParticleUser ->
                customAttributes.forEach { attribute ->
                    if (attribute.value is List<*>) {
                        // List values use the list setter. Every other value uses the single-value
                        // setter.
                        mParticleUser.setUserAttributeList(attribute.key, attribute.value)
                    } else {
                        mParticleUser.setUserAttribute(
                            attribute.key,
                            attribute.value,
                        )
                    }
                }
            }
    }

    /**
     * Returns the SDK singleton, which is null until MParticle.start has run.
     */
    private fun getParticle() = MParticle.getInstance()

    private fun logLoginError(response: IdentityHttpResponse) {
        LogInstrumentation.e(LogTag, "Login error: $response")
    }

    private fun logLogoutError(response: IdentityHttpResponse) {
        LogInstrumentation.e(LogTag, "Logout error: $response")
    }

    /**
     * Applies the caller's attributes to the newly logged-in user. If the user who was current
     * before login was not logged in, aliases that user's id into the new user's id to link their
     * earlier activity.
     */
    private fun applyLoginResult(
        customAttributes: Map<String, Any>,
        mParticleIdentity: IdentityApi,
        response: IdentityApiResult,
    ) {
        customAttributes.forEach { attribute ->
            if (attribute.value is List<*>) {
                response.user.setUserAttributeList(
                    attribute.key,
                    attribute.value,
                )
            } else {
                response.user.setUserAttribute(
                    attribute.key,
                    attribute.value,
                )
            }
        }

        response.previousUser?.let { previousUser ->
            if (!previousUser.isLoggedIn) {
                mParticleIdentity.aliasUsers(
                    AliasRequest.builder()
                        .sourceMpid(previousUser.id)
                        .destinationMpid(response.user.id)
                        .build(),
                )
            }
        }
    }

    /**
     * The when covers each MParticleEventType, so adding a new value to the enum stops this from
     * compiling until it is mapped here.
     */
    private fun MParticleEventType.toEventType(): MParticle.EventType =
        when (this) {
            MParticleEventType.USER_PREFERENCE -> MParticle.EventType.UserPreference
            MParticleEventType.SEARCH -> MParticle.EventType.Search
            MParticleEventType.OTHER -> MParticle.EventType.Other
        }

    /**
     * Converts each product action to the action name string passed to CommerceEvent.Builder.
     */
    private fun MParticleAnalyticsProvider.ProductAction.toActionName(): String =
        when (this) {
            MParticleAnalyticsProvider.ProductAction.CHECKOUT -> "checkout"
            MParticleAnalyticsProvider.ProductAction.PURCHASE -> "purchase"
        }

    companion object {
        /**
         * Log tag used for login and logout error messages.
         */
        private const val LogTag = "mParticle"
    }
}
