/*
 * Groups content, series and schedule lookups, without CapiRepository's demo and playback calls.
 */
package ca.zenvazo.jasper.api.capi.repository

interface CastCapiRepository : ContentRepository, CapiSeriesRepository, ScheduleRepository
