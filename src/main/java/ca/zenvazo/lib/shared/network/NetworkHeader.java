package ca.zenvazo.lib.shared.network;

/**
 * A header name and value. Two are equal when their names are, so a set holds one value a name.
 */
public class NetworkHeader {
    private final String name;
    private final String value;

    public NetworkHeader(String name, String value) {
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
        NetworkHeader that = (NetworkHeader) o;
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }
}
