/*
 * Builds a DetailedTeam for a team by finding the template named by the team's style. For league
 * teams, it also rewrites each page URL through the team. The result is a one-item Observable; a
 * null team or a failed match gives an error Observable instead of a thrown exception.
 */
package ca.talveno.mobile.android.data.sports.template.resolver

import ca.talveno.mobile.android.data.sports.template.entity.DetailedTeam

import com.evtara.media.sdk.model.configuration.navigation.page.NewsPage
import com.evtara.media.sdk.model.configuration.navigation.page.Page
import com.evtara.media.sdk.model.configuration.navigation.page.ScoresPage
import com.evtara.media.sdk.model.configuration.navigation.page.StatisticsPage
import com.evtara.media.sdk.model.configuration.navigation.page.VideosPage
import com.evtara.media.sdk.model.configuration.navigation.page.WebViewPage
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.configuration.sports.TemplateEntity

import io.reactivex.Observable

class TemplateResolver {
    fun resolveTemplate(mTemplates: List<TemplateEntity?>, entity: TeamEntity?): Observable<DetailedTeam> {
        if (entity != null) {
            val templateId = entity.style?.templateId

            // A template matches when its id equals the style's templateId. A null templateId also
            // matches a template with a null id, or a null element in the list.
            return if (mTemplates.none { templateId == it?.id }) {
                Observable.error(Throwable("Could not find a matching template for [id: $templateId]"))
            } else {
                val template = mTemplates.firstOrNull { templateId == it?.id }
                // Only fails when the match found above is itself a null list element, for example
                // a null templateId with a null entry in the list.
                if (template != null) {
                    val resolvedTemplate = TemplateEntity(template.id, template.pages)

                    Observable.just(DetailedTeam().apply {
                        val pages = ArrayList<Page>()
                        // Only League teams get pages; any other TeamEntity ends up with an empty
                        // page list.
                        if (entity is TeamEntity.League) {
                            resolvedTemplate.pages.forEach {
                                val page = when (it) {
                                    is NewsPage -> it.copy(url = entity.resolveUrl(it.url))
                                    is VideosPage -> it.copy(url = entity.resolveUrl(it.url))
                                    is WebViewPage -> it.copy(url = entity.resolveUrl(it.url))
                                    is ScoresPage -> it.copy(url = entity.resolveUrl(it.url))
                                    is StatisticsPage -> {
                                        // Statistics pages are rewritten through their tables:
                                        // each table URL is resolved and the page is copied with
                                        // the new list. Page types not listed here are kept as
                                        // they are.
                                        val tables =
                                            it.tables.map { it.copy(url = entity.resolveUrl(it.url)) }
                                        it.copy(tables = tables)
                                    }
                                    else -> it
                                }
                                pages.add(page)
                            }
                        }

                        // The team is stored even when no pages were built.
                        team = entity
                        this.pages = pages
                    })
                } else {
                    Observable.error(Throwable("Template not found"))
                }
            }
        } else {
            return Observable.error(Throwable("Provided team was invalid!"))
        }
    }
}
