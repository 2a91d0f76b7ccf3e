/*
 * Error carrying the content id whose content packages could not be found.
 */
package ca.zenvazo.jasper.api.capi.adapter.impl

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class ContentPackageNotFoundError(contentId: String) : Throwable("Can't find ContentPackages for contentId $contentId")
