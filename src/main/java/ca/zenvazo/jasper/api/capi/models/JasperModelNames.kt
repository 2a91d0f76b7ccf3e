package ca.zenvazo.jasper.api.capi.models

/*
 * The content API's names for the player's models: one class each, under both names.
 */
typealias JasperSeason = ca.zenvazo.jasper.api.model.JasperSeason
typealias JasperBreak = ca.zenvazo.jasper.api.model.JasperBreak
typealias JasperChannelAffiliate = ca.zenvazo.jasper.api.model.JasperChannelAffiliate
typealias JasperGenre = ca.zenvazo.jasper.api.model.JasperGenre
typealias JasperTag = ca.zenvazo.jasper.api.model.JasperTag
typealias JasperCapiImage = CapiImage
typealias JasperCapiAuthentication = CapiAuthentication
typealias JasperCapiBreak = CapiBreak
typealias JasperCapiConstraints = CapiConstraints
typealias JasperChannelAffiliateSchedule = ca.zenvazo.jasper.api.model.JasperChannelAffiliateSchedule
typealias JasperCollection = ca.zenvazo.jasper.api.model.JasperCollection
