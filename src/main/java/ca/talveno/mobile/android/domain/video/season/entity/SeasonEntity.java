/*
 * Holds a season's id, name and number as a serializable value; the nested Builder creates one
 * instance up front, each with-call sets a field on it through the final setters, and build
 * returns it.
 */
package ca.talveno.mobile.android.domain.video.season.entity;

import java.io.Serializable;

public class SeasonEntity implements Serializable {

    /** Unique id associated with this season */
    private int id;

    /** Name of this season */
    private String name;

    /** Number identifying this seasons */
    private int number;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    protected final void setId(int id) {
        this.id = id;
    }

    protected final void setName(String name) {
        this.name = name;
    }

    protected final void setNumber(int number) {
        this.number = number;
    }

    /**
     * Labels read mId, mName and mNumber rather than the field names; a name never set prints as
     * null and an unset int prints as 0.
     */
    @Override
    public String toString() {
        return "SeasonEntity{" +
                "mId=" + id +
                ", mName='" + name + '\'' +
                ", mNumber=" + number +
                '}';
    }

    public static class Builder  {
        /**
         * Created once per builder, so repeated build calls return the same object.
         */
        private SeasonEntity entity = new SeasonEntity();

        public SeasonEntity build() {
            return entity;
        }

        public Builder withId(int id) {
            entity.setId(id);
            return this;
        }

        public Builder withName(String name) {
            entity.setName(name);
            return this;
        }

        public Builder withNumber(int number) {
            entity.setNumber(number);
            return this;
        }
    }
}
