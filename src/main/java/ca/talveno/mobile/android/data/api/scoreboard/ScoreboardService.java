/*
 * Declares a Retrofit GET whose whole URL is passed at call time through @Url and sends a no-cache
 * request header, returning SportGameScheduleData wrapped in y.
 */
package ca.talveno.mobile.android.data.api.scoreboard;

import ca.talveno.mobile.android.data.scores.entity.SportGameScheduleData;

import i.b.y;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

/**
 * Scoreboard Service
 */
public interface ScoreboardService {

    @Headers("Cache-control: no-cache")
    @GET
    y<SportGameScheduleData> getScoreboardByUrl(@Url String url);

}
