/*
 * Callback through which a host is asked to open the comments for an article id.
 */
package ca.talveno.mobile.android.article

interface ArticleNavigationDelegate {
    fun navigateToComments(articleId: String)
}
