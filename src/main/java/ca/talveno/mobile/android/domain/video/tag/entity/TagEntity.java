/*
 * Holds a tag's id and name as a serializable value that callers assemble through the nested
 * Builder, which sets fields on one instance and returns it from build.
 */
package ca.talveno.mobile.android.domain.video.tag.entity;

import java.io.Serializable;

public class TagEntity implements Serializable {

    /** Unique tag identification */
    private int id;

    /** Name of this tag */
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Final so the Builder's calls always reach this assignment even when a subclass exists; if
     * this is never called, id stays 0.
     */
    protected final void setId(int id) {
        this.id = id;
    }

    protected final void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "TagEntity{" +
                "mId=" + id +
                ", mName='" + name + '\'' +
                '}';
    }

    public static class Builder {
        TagEntity entity = new TagEntity();

        public TagEntity build() {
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

    }
}
