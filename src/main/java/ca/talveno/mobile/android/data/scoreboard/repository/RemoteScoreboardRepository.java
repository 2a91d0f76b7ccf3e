/*
 * Fetches scoreboard data over the network and converts it to h_2. getScoreboard takes the URL
 * from the request's b() and calls ScoreboardService. It then hands s an o_2 that runs the
 * resulting SportGameScheduleData through SportGameScheduleMapper.
 */
package ca.talveno.mobile.android.data.scoreboard.repository;

import ca.talveno.mobile.android.data.api.scoreboard.ScoreboardService;
import ca.talveno.mobile.android.data.scores.entity.SportGameScheduleData;
import ca.talveno.mobile.android.data.scores.mapper.SportGameScheduleMapper;

import f.b.a.a.m.i.b.a;
import f.b.a.a.m.j.a.h_2;

import i.b.g0.o_2;
import i.b.y;

/**
 * Remote repository implementation for scoreboard data.
 */
public class RemoteScoreboardRepository implements a {

    private ScoreboardService mScoreboardService;

    public RemoteScoreboardRepository(ScoreboardService scoreboardService) {
        mScoreboardService = scoreboardService;
    }

    @Override
    public y<h_2> getScoreboard(f.b.a.a.m.i.a.a.a_2 scoreboardRequest) {
        // The request's b() must hold the full URL, because the service method takes it through
        // @Url.
        return mScoreboardService.getScoreboardByUrl(scoreboardRequest.b()).s(new o_2<SportGameScheduleData, h_2>() {
            @Override
            public h_2 apply(SportGameScheduleData sportGameScheduleData) throws Exception {
                // A fresh mapper is made for each emitted item, so no mapper state carries over
                // between calls.
                SportGameScheduleMapper mapper = new SportGameScheduleMapper();
                return mapper.mapFrom(sportGameScheduleData);
            }
        });
    }
}
