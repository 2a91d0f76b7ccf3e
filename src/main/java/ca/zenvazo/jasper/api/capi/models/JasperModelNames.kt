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
typealias JasperMedia = ca.zenvazo.jasper.api.model.JasperMedia
typealias JasperRatingWarning = ca.zenvazo.jasper.api.model.JasperRatingWarning
typealias JasperOwner = ca.zenvazo.jasper.api.model.JasperOwner
typealias JasperRevShare = ca.zenvazo.jasper.api.model.JasperRevShare
typealias JasperKeyword = CapiKeyword
typealias JasperAdRights = CapiAdRights
