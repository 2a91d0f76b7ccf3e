package ca.talveno.mobile.android.data.scores.entity;

import java.util.List;

/**
 * {@link com.google.gson.Gson} Object corresponding to data in the sport game responses for a sport
 * where the primary competitors are players rather than teams (eg: Golf). It presents a list of
 * {@link SportGamePlayerResultData} objects.
 */
public abstract class SportPlayerBasedGameData<T extends SportGamePlayerResultData>
        extends SportGameData {

    /**
     * Get the list of results per player.
     */
    public abstract List<T> getPlayerResults();
}
