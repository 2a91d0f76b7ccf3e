package ca.talveno.mobile.android.domain.video.keyword.entity;

import java.io.Serializable;

/**
 * Reflects a keyword entity from the API.
 */
public class KeywordEntity implements Serializable {

    /**
     * build() returns the single instance this Builder created, so later with* calls still change
     * it.
     */
    public static class Builder {

        KeywordEntity keyword = new KeywordEntity();

        public KeywordEntity build() {
            return keyword;
        }

        public Builder withCount(int count) {
            keyword.setCount(count);
            return this;
        }

        public Builder withId(int id) {
            keyword.setId(id);
            return this;
        }

        public Builder withName(String name) {
            keyword.setName(name);
            return this;
        }
    }

    /** ID of the keyword entity. */
    private int mId;
    /** Name of the keyword entity. */
    private String mName;
    /** Count associated with the keyword entity. */
    private int mCount;

    /**
     * Get the count associated with the keyword entity.
     * @return Count associated with the keyword entity.
     */
    public Integer getCount() {
        // The primitive field is boxed on return, so this is never null and is 0 when no count was
        // set.
        return mCount;
    }

    /**
     * Get ID of the keyword entity.
     * @return ID of the keyword entity.
     */
    public int getId() {
        return mId;
    }

    /**
     * Get name of the keyword entity.
     * @return Name of the keyword entity.
     */
    public String getName() {
        return mName;
    }

    /**
     * A null Integer is unboxed into the int field and throws NullPointerException; setCount
     * behaves the same way.
     */
    protected final void setId(Integer mId) {
        this.mId = mId;
    }

    /**
     * Unlike setId, this and setName are public, so they can change values after build().
     */
    public void setCount(Integer mCount) {
        this.mCount = mCount;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    @Override
    public String toString() {
        return "KeywordEntity{" +
                "mId=" + mId +
                ", mName='" + mName + '\'' +
                ", mCount=" + mCount +
                '}';
    }
}
