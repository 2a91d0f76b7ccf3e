/*
 * Builds deep link strings whose scheme is the brand code. Each specific link adds a path to the
 * default link and tags it with a native widget origin query parameter.
 */
package com.evtara.media.widgets.usecase

import com.evtara.media.widgets.brand.NWBrand
import org.koin.core.annotation.Single

@Single
class NWDeepLinkUseCaseImpl(
    private val brand: NWBrand
) : NWDeepLinkUseCase {
    override fun defaultDeeplink(): String {
        return "${brand.code}://app"
    }

    override fun articleDeeplink(articleId: String): String {
        return "${defaultDeeplink()}/article/$articleId?origin=native_widget"
    }

    override fun eventDeeplink(leagueAbbreviation: String, eventId: String): String {
        return "${defaultDeeplink()}/event/$leagueAbbreviation/$eventId?origin=native_widget"
    }

    override fun teamDeeplink(teamDatacrunchId: String): String {
        return "${defaultDeeplink()}/team/$teamDatacrunchId?origin=native_widget"
    }

    companion object
}
