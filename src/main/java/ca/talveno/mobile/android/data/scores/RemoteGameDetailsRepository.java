/*
 * Fetches game details for a list of requests and turns them into domain GameDetailsModel objects.
 * Each request URL goes to the injected GameDetailsService. A failed fetch is replaced by a blank
 * SportGameData, so one bad request does not fail the whole batch. The fetched records are
 * collected into one list and mapped in a single pass.
 */
package ca.talveno.mobile.android.data.scores;

import ca.talveno.mobile.android.data.api.scores.GameDetailsService;
import ca.talveno.mobile.android.data.scores.entity.SportGameData;
import ca.talveno.mobile.android.data.scores.mapper.SportGameMapper;

import app.common.domain.sports.scores.games.details.GameDetailsModel;
import app.common.domain.sports.scores.games.details.repository.GameDetailsRepository;
import app.common.domain.sports.scores.games.details.request.model.GameDetailsRequestItem;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class RemoteGameDetailsRepository implements GameDetailsRepository {

    /**
     * Assigned only in the constructor; every getItems call uses this same service.
     */
    private GameDetailsService mGameDetailsService;

    public RemoteGameDetailsRepository(GameDetailsService gameDetailsService) {
        this.mGameDetailsService = gameDetailsService;
    }

    @Override
    public Single<List<GameDetailsModel>> getItems(List<GameDetailsRequestItem> detailsRequestItems) {
        return Observable.fromIterable(detailsRequestItems)
                .concatMap(new Function<GameDetailsRequestItem, Observable<SportGameData>>() {
                    @Override
                    public Observable<SportGameData> apply(GameDetailsRequestItem detailsRequestItem) throws
                            Exception {
                        // A failure in this request's stream becomes a blank SportGameData whose
                        // fields are all null or zero, and the mapper decides whether that still
                        // yields a model.
                        return mGameDetailsService.getItemByUrl(detailsRequestItem.getUrl())
                                .G()
                                .onErrorReturnItem(new SportGameData());
                    }
                })
                .toList()
                .map(new Function<List<SportGameData>, List<GameDetailsModel>>() {
                    @Override
                    public List<GameDetailsModel> apply(List<SportGameData> sportGameDataList) throws
                            Exception {
                        // One mapper serves the whole list and null results are skipped, so the
                        // output can be shorter than the input: three requests with one unmappable
                        // record give two models.
                        SportGameMapper mapper = new SportGameMapper();
                        List<GameDetailsModel> gameDetailsModelList = new ArrayList<>();
                        for (SportGameData gameData : sportGameDataList) {
                            GameDetailsModel gameDetailsModel = mapper.mapFrom(gameData);
                            if (gameDetailsModel != null) {
                                gameDetailsModelList.add(gameDetailsModel);
                            }
                        }
                        return gameDetailsModelList;
                    }
                });
    }
}
