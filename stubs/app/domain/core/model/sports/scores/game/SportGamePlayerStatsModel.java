// Stand-in for the maker's scores domain library (app.domain.core, not served): a player of a game, as the app's
// data/scores mappers build it.
package app.domain.core.model.sports.scores.game;

/** A player of a game. */
public class SportGamePlayerStatsModel {
    private String id;
    private long playerId;
    private int sportId;
    private int teamId;
    private int competitorId;
    private int playerCodeId;
    private String displayName;
    private String firstName;
    private String lastName;
    private String broadcastName;
    private String position;
    private int heightInInches;
    private int weightInPounds;
    private String number;
    private String birthPlace;
    private String birthCity;
    private String birthState;
    private String birthCountry;
    private String iso;
    private String birthDate;
    private String injuryStatus;
    private String playerStatus;
    private String postSeasonStatus;
    private int handedness;
    private int batHandedness;
    private String suspended;
    private String restricted;
    private String bereavement;
    private long globalId;
    private String seoIdentifier;
    private long lastCompetitorId;
    private int gender;
    private String association;
    private String country;
    private boolean partOfFortyManRoster;

    public String getId() {
        return id;
    }

    public long getPlayerId() {
        return playerId;
    }

    public int getSportId() {
        return sportId;
    }

    public int getTeamId() {
        return teamId;
    }

    public int getCompetitorId() {
        return competitorId;
    }

    public int getPlayerCodeId() {
        return playerCodeId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getBroadcastName() {
        return broadcastName;
    }

    public String getPosition() {
        return position;
    }

    public int getHeightInInches() {
        return heightInInches;
    }

    public int getWeightInPounds() {
        return weightInPounds;
    }

    public String getNumber() {
        return number;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public String getBirthCity() {
        return birthCity;
    }

    public String getBirthState() {
        return birthState;
    }

    public String getBirthCountry() {
        return birthCountry;
    }

    public String getIso() {
        return iso;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getInjuryStatus() {
        return injuryStatus;
    }

    public String getPlayerStatus() {
        return playerStatus;
    }

    public String getPostSeasonStatus() {
        return postSeasonStatus;
    }

    public int getHandedness() {
        return handedness;
    }

    public int getBatHandedness() {
        return batHandedness;
    }

    public String getSuspended() {
        return suspended;
    }

    public String getRestricted() {
        return restricted;
    }

    public String getBereavement() {
        return bereavement;
    }

    public long getGlobalId() {
        return globalId;
    }

    public String getSeoIdentifier() {
        return seoIdentifier;
    }

    public long getLastCompetitorId() {
        return lastCompetitorId;
    }

    public int getGender() {
        return gender;
    }

    public String getAssociation() {
        return association;
    }

    public String getCountry() {
        return country;
    }

    public boolean isPartOfFortyManRoster() {
        return partOfFortyManRoster;
    }

    /** Fills a new SportGamePlayerStatsModel; build() hands it out. */
    public static class Builder {
        private final SportGamePlayerStatsModel model = new SportGamePlayerStatsModel();

        public void setId(String id) {
            model.id = id;
        }

        public void setPlayerId(long playerId) {
            model.playerId = playerId;
        }

        public void setSportId(int sportId) {
            model.sportId = sportId;
        }

        public void setTeamId(int teamId) {
            model.teamId = teamId;
        }

        public void setCompetitorId(int competitorId) {
            model.competitorId = competitorId;
        }

        public void setPlayerCodeId(int playerCodeId) {
            model.playerCodeId = playerCodeId;
        }

        public void setDisplayName(String displayName) {
            model.displayName = displayName;
        }

        public void setFirstName(String firstName) {
            model.firstName = firstName;
        }

        public void setLastName(String lastName) {
            model.lastName = lastName;
        }

        public void setBroadcastName(String broadcastName) {
            model.broadcastName = broadcastName;
        }

        public void setPosition(String position) {
            model.position = position;
        }

        public void setHeightInInches(int heightInInches) {
            model.heightInInches = heightInInches;
        }

        public void setWeightInPounds(int weightInPounds) {
            model.weightInPounds = weightInPounds;
        }

        public void setNumber(String number) {
            model.number = number;
        }

        public void setBirthPlace(String birthPlace) {
            model.birthPlace = birthPlace;
        }

        public void setBirthCity(String birthCity) {
            model.birthCity = birthCity;
        }

        public void setBirthState(String birthState) {
            model.birthState = birthState;
        }

        public void setBirthCountry(String birthCountry) {
            model.birthCountry = birthCountry;
        }

        public void setIso(String iso) {
            model.iso = iso;
        }

        public void setBirthDate(String birthDate) {
            model.birthDate = birthDate;
        }

        public void setInjuryStatus(String injuryStatus) {
            model.injuryStatus = injuryStatus;
        }

        public void setPlayerStatus(String playerStatus) {
            model.playerStatus = playerStatus;
        }

        public void setPostSeasonStatus(String postSeasonStatus) {
            model.postSeasonStatus = postSeasonStatus;
        }

        public void setHandedness(int handedness) {
            model.handedness = handedness;
        }

        public void setBatHandedness(int batHandedness) {
            model.batHandedness = batHandedness;
        }

        public void setSuspended(String suspended) {
            model.suspended = suspended;
        }

        public void setRestricted(String restricted) {
            model.restricted = restricted;
        }

        public void setBereavement(String bereavement) {
            model.bereavement = bereavement;
        }

        public void setGlobalId(long globalId) {
            model.globalId = globalId;
        }

        public void setSeoIdentifier(String seoIdentifier) {
            model.seoIdentifier = seoIdentifier;
        }

        public void setLastCompetitorId(long lastCompetitorId) {
            model.lastCompetitorId = lastCompetitorId;
        }

        public void setGender(int gender) {
            model.gender = gender;
        }

        public void setAssociation(String association) {
            model.association = association;
        }

        public void setCountry(String country) {
            model.country = country;
        }

        public void setPartOfFortyManRoster(boolean partOfFortyManRoster) {
            model.partOfFortyManRoster = partOfFortyManRoster;
        }

        public SportGamePlayerStatsModel build() {
            return model;
        }
    }
}
