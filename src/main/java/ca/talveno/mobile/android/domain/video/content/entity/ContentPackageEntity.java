package ca.talveno.mobile.android.domain.video.content.entity;

import java.io.Serializable;

/**
 * Reflects a content package entity from the API.
 */
public class ContentPackageEntity implements Serializable {

    /**
     * Each Builder creates one entity up front, and build() returns that same object. Later with*
     * calls still change it, and a second build() returns the same instance.
     */
    public static class Builder {

        ContentPackageEntity entity = new ContentPackageEntity();

        public ContentPackageEntity build() {
            return entity;
        }

        /**
         * The boxed Double is unboxed into the primitive field, so passing null throws
         * NullPointerException.
         */
        public Builder withDuration(Double duration) {
            entity.setDuration(duration);
            return this;
        }

        public Builder withId(int id) {
            entity.setId(id);
            return this;
        }

        public Builder withScheduleEndDateTime(String scheduleEndDateTime) {
            entity.setScheduleEndDateTime(scheduleEndDateTime);
            return this;
        }

        public Builder withScheduleStartDateTime(String scheduleStartDateTime) {
            entity.setScheduleStartDateTime(scheduleStartDateTime);
            return this;
        }
    }

    /** ID of the entity. */
    private int mId;
    /** Duration of the entity's time for the package. */
    private double mDuration;
    /** Primary date time that the package is scheduled to start. */
    private String mScheduleStartDateTime;
    /** Primary date time that the package is scheduled to end. */
    private String mScheduleEndDateTime;


    /**
     * Get the package duration.
     * @return The duration of the package.
     */
    public double getDuration() {
        return mDuration;
    }

    /**
     * Get the package ID.
     * @return The ID of the package.
     */
    public int getId() {
        return mId;
    }

    /**
     * Get the primary package end date time.
     * @return The end date time of the package.
     */
    public String getScheduleEndDateTime() {
        return mScheduleEndDateTime;
    }

    /**
     * Get the primary package start date and time.
     * @return The start date time of the package.
     */
    public String getScheduleStartDateTime() {
        return mScheduleStartDateTime;
    }

    /**
     * Setters are protected final. Outside this package and subclasses, values are set only
     * through the Builder.
     */
    protected final void setDuration(double mDuration) {
        this.mDuration = mDuration;
    }

    protected final void setId(int mId) {
        this.mId = mId;
    }

    protected final void setScheduleEndDateTime(String mScheduleEndDateTime) {
        this.mScheduleEndDateTime = mScheduleEndDateTime;
    }

    protected final void setScheduleStartDateTime(String mScheduleStartDateTime) {
        this.mScheduleStartDateTime = mScheduleStartDateTime;
    }

    @Override
    public String toString() {
        // String fields are quoted; a null one prints as 'null'. A duration that was never set
        // prints as 0.0.
        return "ContentPackageEntity{" +
                "mId=" + mId +
                ", mDuration=" + mDuration +
                ", mScheduleStartDateTime='" + mScheduleStartDateTime + '\'' +
                ", mScheduleEndDateTime='" + mScheduleEndDateTime + '\'' +
                '}';
    }
}
