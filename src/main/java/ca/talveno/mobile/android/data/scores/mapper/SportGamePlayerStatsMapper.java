package ca.talveno.mobile.android.data.scores.mapper;

import ca.talveno.mobile.android.data.common.mapper.Mapper;
import ca.talveno.mobile.android.data.scores.entity.SportGamePlayerStatsData;

import app.domain.core.model.sports.scores.game.SportGamePlayerStatsModel;

/**
 * Maps the data source object for sport game player stats to the model {@link SportGamePlayerStatsModel}
 */
public class SportGamePlayerStatsMapper implements Mapper<SportGamePlayerStatsData, SportGamePlayerStatsModel> {

    /**
     * Returns a gender id value to be stored in the output model based on the data
     * source object gender value.
     *
     * @param gender        gender value from source object
     * @return              gender id value
     */
    private static int getGender(String gender) {
        if (gender != null) {
            // Matching ignores case, so "M", "male" and "MALE" all give 1, and "F" or "Female"
            // give 2.
            if (gender.equalsIgnoreCase("m") || gender.equalsIgnoreCase("male")) {
                return 1;
            } else if (gender.equalsIgnoreCase("f") || gender.equalsIgnoreCase("female")) {
                return 2;
            }
        }

        // Null, empty or any other unmatched value gives -1.
        return -1;
    }

    /**
     * Returns a handedness id value to be stored in the output model based on the data
     * source object handedness value.
     *
     * @param handedness    handedness value from source object
     * @return                handedness id value
     */
    private static int getHandedness(String handedness) {
        if (handedness != null) {
            // Matching is by substring, so any value containing "l" maps to 1 before "r" is
            // checked; "Left" gives 1, "Right" gives 2, and a value containing both letters gives
            // 1.
            if (handedness.toLowerCase().contains("l")) {
                return 1;
            } else if (handedness.toLowerCase().contains("r")) {
                return 2;
            }
        }

        // Null, or a value with neither letter, gives -1.
        return -1;
    }

    @Override
    public SportGamePlayerStatsModel mapFrom(SportGamePlayerStatsData source) {
        // A null source gives a null model, not an empty one.
        if (source == null) {
            return null;
        }

        SportGamePlayerStatsModel.Builder builder = new SportGamePlayerStatsModel.Builder();

        // Apart from handedness, bat handedness and gender, every field is copied as is without
        // conversion.
        builder.setId(source.getId());
        builder.setPlayerId(source.getPlayerId());
        builder.setSportId(source.getSportId());
        builder.setTeamId(source.getTeamId());
        builder.setCompetitorId(source.getCompetitorId());
        builder.setPlayerCodeId(source.getPlayerCodeId());
        builder.setDisplayName(source.getDisplayName());
        builder.setFirstName(source.getFirstName());
        builder.setLastName(source.getLastName());
        builder.setBroadcastName(source.getBroadcastName());
        builder.setPosition(source.getPosition());
        builder.setHeightInInches(source.getHeightInInches());
        builder.setWeightInPounds(source.getWeightInPounds());
        builder.setNumber(source.getNumber());
        builder.setBirthPlace(source.getBirthPlace());
        builder.setBirthCity(source.getBirthCity());
        builder.setBirthState(source.getBirthState());
        builder.setBirthCountry(source.getBirthCountry());
        builder.setIso(source.getISO());
        builder.setBirthDate(source.getBirthDate());
        builder.setInjuryStatus(source.getInjuryStatus());
        builder.setPlayerStatus(source.getPlayerStatus());
        builder.setPostSeasonStatus(source.getPostSeasonStatus());
        builder.setHandedness(getHandedness(source.getHandedness()));
        // Bat handedness goes through the same substring rule, so it shares the 1, 2 and -1 ids
        // with handedness.
        builder.setBatHandedness(getHandedness(source.getBatHandedness()));
        builder.setSuspended(source.getSuspended());
        builder.setRestricted(source.getRestricted());
        builder.setBereavement(source.getBereavement());
        builder.setGlobalId(source.getGlobalId());
        builder.setSeoIdentifier(source.getSEOIdentifier());
        builder.setLastCompetitorId(source.getLastCompetitorId());
        builder.setGender(getGender(source.getGender()));
        builder.setAssociation(source.getAssociation());
        builder.setCountry(source.getCountry());
        builder.setPartOfFortyManRoster(source.isPartOfFortyManRoster());

        return builder.build();
    }
}
