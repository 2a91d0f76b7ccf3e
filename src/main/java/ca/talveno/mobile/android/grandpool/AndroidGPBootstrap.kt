package ca.talveno.mobile.android.grandpool

import android.content.Context
import android.util.DisplayMetrics
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.AndroidAssetDataSource
import ca.talveno.mobile.android.common.getCommonColorFromResource
import com.evtara.media.sdk.bootstrap.BaseGPBootstrap
import com.evtara.media.sdk.factories.ServiceLocator
import com.evtara.media.sdk.platform.FormFactor
import com.russhwolf.settings.coroutines.FlowSettings
import com.russhwolf.settings.coroutines.toFlowSettings
import com.zenvazo.grandpool.datasource.GPAssetDataSource
import com.zenvazo.grandpool.platform.GPFormFactor
import com.zenvazo.grandpool.platform.GPPlatform
import com.zenvazo.grandpool.platform.GPScreenDensity
import com.zenvazo.grandpool.resource.GPColorResource
import com.zenvazo.grandpool.resource.GPColorResourceProvider

/**
 * What the app hands GrandPool: the SDK's translations, user management and environment from the
 * service locator, the app's assets, colours and settings, and the device's form factor and density.
 */
class AndroidGPBootstrap(context: Context, serviceLocator: ServiceLocator) : BaseGPBootstrap(
    i18N = serviceLocator.defaultI18N,
    authenticationUseCase = serviceLocator.authenticationUseCase,
    environmentRepository = serviceLocator.environmentRepository,
    analyticsTracker = AndroidGPAnalyticsTracker(serviceLocator.analyticsUseCase),
    pushNotificationManager = AndroidGPPushNotificationManager(serviceLocator.userPreferencesUseCase),
) {
    private val applicationContext = context.applicationContext

    override val assetDataSource: GPAssetDataSource = object : GPAssetDataSource {
        private val appAssets = AndroidAssetDataSource(applicationContext)

        override fun loadAssetFile(path: String) = appAssets.loadAssetFile(path)
    }

    override val colorResourceProvider: GPColorResourceProvider = object : GPColorResourceProvider {
        override fun getColor(gpColorResource: GPColorResource) = applicationContext.getCommonColorFromResource(
            when (gpColorResource) {
                GPColorResource.POSITIVE_GREEN -> R.color.brandGreenColor
                GPColorResource.NEGATIVE_RED -> R.color.brandRedColor
            }
        )
    }

    override val formFactor: GPFormFactor = when (serviceLocator.formFactor) {
        FormFactor.TABLET -> GPFormFactor.TABLET
        FormFactor.PHONE -> GPFormFactor.PHONE
    }

    override val platform: GPPlatform = GPPlatform.ANDROID

    /**
     * The nearest density GrandPool has images for: below hdpi is mdpi, above it xhdpi.
     */
    override val screenDensity: GPScreenDensity = applicationContext.resources.displayMetrics.densityDpi.let { dpi ->
        when {
            dpi < DisplayMetrics.DENSITY_HIGH -> GPScreenDensity.MDPI
            dpi == DisplayMetrics.DENSITY_HIGH -> GPScreenDensity.HDPI
            else -> GPScreenDensity.XHDPI
        }
    }

    /**
     * The app's own settings store, so what GrandPool keeps (a pooler's draft) stays with the app's data.
     */
    override val settings: FlowSettings = serviceLocator.settings.toFlowSettings()
}
