package ca.zenvazo.lib.shared.network;

/**
 * A cookie name and value. Two are equal when their names are, so a set holds one value a name.
 */
public class NetworkCookie {
    private final String name;
    private final String value;

    public NetworkCookie(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NetworkCookie that = (NetworkCookie) o;
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }
}
