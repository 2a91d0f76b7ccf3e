/*
 * Declares a Retrofit GET whose whole URL is passed at call time through @Url, returning
 * SportGameData wrapped in y.
 */
package ca.talveno.mobile.android.data.api.scores;

import ca.talveno.mobile.android.data.scores.entity.SportGameData;

import i.b.y;

import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Game Details Service
 */
public interface GameDetailsService {

    @GET
    y<SportGameData> getItemByUrl(@Url String url);
}
