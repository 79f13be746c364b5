package app.network;

/**
 * The one setting that points the outside hosts the code names (backend, reCAPTCHA siteverify, counseling price
 * pages, Cloud Functions) at a server on this machine: the system property "standin.server", e.g.
 * "https://localhost:8443". When it is absent every URL is used as written.
 */
public final class Hosts {
    public static final String SETTING = "standin.server";

    private Hosts() {
    }

    /** The URL with its scheme, host and port replaced by the setting's, path and query kept. */
    public static String url(String url) {
        String server = System.getProperty(SETTING);
        if (server == null || server.isEmpty()) return url;
        int start = url.indexOf("://");
        int path = start < 0 ? -1 : url.indexOf('/', start + 3);
        String rest = path < 0 ? "" : url.substring(path);
        return server.replaceAll("/+$", "") + rest;
    }
}
