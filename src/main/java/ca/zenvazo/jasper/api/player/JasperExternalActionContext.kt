/*
 * Marker type with no members, used for contexts attached to external actions.
 */
package ca.zenvazo.jasper.api.player

interface JasperExternalActionContext
