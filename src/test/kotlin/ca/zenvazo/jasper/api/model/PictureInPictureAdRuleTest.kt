package ca.zenvazo.jasper.api.model

import ca.zenvazo.jasper.advertising.JasperVideoAdRule
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingAdUnitConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingAdUnitHierarchyConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerPictureInPictureConfiguration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Picture-in-picture is refused only where the brand disables it on the ad rule and the content has ads. */
class PictureInPictureAdRuleTest {
    private fun configuration(disableOnAdRule: Boolean?, nullAdRightsAsNoAds: Boolean = false): JasperConfigurationProvider {
        val player = JasperBrandPlayerConfiguration(
            pictureInPicture = JasperBrandPlayerPictureInPictureConfiguration(disablePictureInPictureBasedOnAdRule = disableOnAdRule)
        )
        val advertising = JasperBrandAdvertisingConfiguration(
            adUnit = JasperBrandAdvertisingAdUnitConfiguration(
                hierarchy = JasperBrandAdvertisingAdUnitHierarchyConfiguration(handleNullAdRightsAsNoAds = nullAdRightsAsNoAds)
            )
        )
        return object : JasperConfigurationProvider by unused() {
            override val playerConfiguration = player
            override val advertisingConfiguration = advertising
        }
    }

    private fun content(rule: JasperVideoAdRule?) = object : VideoAdRuleProperty {
        override val videoAdRule = rule
    }

    @Test
    fun pictureInPictureFollowsTheAdRule() {
        assertTrue(content(JasperVideoAdRule.PRE_MID).shouldPreventPictureInPicturePlaybackBecauseOfAdRule(configuration(true)))
        assertFalse(content(JasperVideoAdRule.NO_ADS).shouldPreventPictureInPicturePlaybackBecauseOfAdRule(configuration(true)))
        // Brand flag unset or off: never refused, whatever the content's ads.
        assertFalse(content(JasperVideoAdRule.PRE).shouldPreventPictureInPicturePlaybackBecauseOfAdRule(configuration(null)))
        assertFalse(content(JasperVideoAdRule.PRE).shouldPreventPictureInPicturePlaybackBecauseOfAdRule(configuration(false)))
        // Content without ad rights counts as ads, unless the hierarchy reads it as no ads.
        assertTrue(shouldPreventPictureInPicturePlaybackBecauseOfAdRule(content(null), configuration(true)))
        assertFalse(shouldPreventPictureInPicturePlaybackBecauseOfAdRule(content(null), configuration(true, nullAdRightsAsNoAds = true)))
        assertFalse(content(JasperVideoAdRule.PRE).shouldPreventPictureInPicturePlaybackBecauseOfAdRule(null))
    }

    // The members the rule does not read fail if touched.
    private fun unused(): JasperConfigurationProvider = java.lang.reflect.Proxy.newProxyInstance(
        javaClass.classLoader,
        arrayOf(JasperConfigurationProvider::class.java)
    ) { _, method, _ -> error("not read by the rule: ${method.name}") } as JasperConfigurationProvider
}
