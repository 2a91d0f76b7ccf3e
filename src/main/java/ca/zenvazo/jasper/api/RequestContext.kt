package ca.zenvazo.jasper.api

/** The content API repositories' name for a request's context. */
typealias RequestContext = JasperRequestContext
