/*
 * Builds a leader profile card from nullable profile fields, with labels localized through I18N.
 * The title and each bullet appear only when their source field is non-null.
 */
package com.evtara.media.articles.viewmodel.content

import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.usecase.ArticleViewData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

@Instrumented
class AcLeaderProfileViewModelImpl(
    leaderProfile: ArticleViewData.BodyContent.LeaderProfile,
    i18N: I18N,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), AcBodyContentViewModel.LeaderProfileEmbed {

    /**
     * The profile's own id is used, so it stays stable across instances.
     */
    override val identifier: String = leaderProfile.id

    /**
     * Null when there is no leader name; otherwise the localized "about" label, a space, then the
     * name.
     */
    override val title = leaderProfile.leaderName?.let {
        i18N.get(AcKWordTranslation.AC_LEADER_PROFILE_ABOUT) + " " + it
    }

    /**
     * Age, birthplace, riding, spouse and children keep this order, and null fields are dropped.
     * Each remaining pair becomes "label: value", so an age of 52 gives the age label followed by
     * ": 52".
     */
    override val bullets = listOfNotNull(
        leaderProfile.leaderAge?.let {
            i18N.get(AcKWordTranslation.AC_LEADER_PROFILE_AGE) to it
        },
        leaderProfile.leaderBirthplace?.let {
            i18N.get(AcKWordTranslation.AC_LEADER_PROFILE_BIRTHPLACE) to it
        },
        leaderProfile.leaderRiding?.let {
            i18N.get(AcKWordTranslation.AC_LEADER_PROFILE_RIDING) to it
        },
        leaderProfile.leaderSpouse?.let {
            i18N.get(AcKWordTranslation.AC_LEADER_PROFILE_SPOUSE) to it
        },
        leaderProfile.leaderChildren?.let {
            i18N.get(AcKWordTranslation.AC_LEADER_PROFILE_CHILDREN) to it
        }
    ).map { "${it.first}: ${it.second}" }
}
