package app.category;

/**
 * A US state for genetic counseling: its name, whether counseling is licensed there, and the
 * booking url where it is.
 */
public class Provider {
    private final String name;
    private final boolean licensed;
    private final String url;

    public Provider(String name, boolean licensed) {
        this(name, licensed, null);
    }

    public Provider(String name, boolean licensed, String url) {
        this.name = name;
        this.licensed = licensed;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public boolean isLicensed() {
        return licensed;
    }

    public String getUrl() {
        return url;
    }
}
