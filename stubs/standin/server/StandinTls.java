// Part of the stand-in server (own code, not a library): its TLS identity. A local CA ("Stand-in Local CA") signed the
// server certificate for localhost / 127.0.0.1 (EC P-256, valid 2020-2129); src/main/res/raw/genomappfullchain.pem
// holds the same two certificates, which is all the app's backend client trusts. Made once with keytool.
package standin.server;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Collections;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

final class StandinTls {
    private static final String SERVER_CERT = ""
            + "MIIBrjCCAVSgAwIBAgIJAIb0FrtNp0dzMAoGCCqGSM49BAMCMBwxGjAYBgNVBAMT"
            + "EVN0YW5kLWluIExvY2FsIENBMCAXDTIwMDEwMTA3MzIwOFoYDzIxMjkwNzA4MDcz"
            + "MjA4WjAUMRIwEAYDVQQDEwlsb2NhbGhvc3QwWTATBgcqhkjOPQIBBggqhkjOPQMB"
            + "BwNCAARQXdaaRHek1jIIZ4S9ZtuRlt0/bXzj4rss64Q5ycY2o/AvK43UAnNeJwsQ"
            + "eOiBpKq22cSyhDOMWAStSNM72T8Mo4GEMIGBMB0GA1UdDgQWBBQhTh7CEy9dHRL/"
            + "eC3wegkAYXxK/DAOBgNVHQ8BAf8EBAMCB4AwGgYDVR0RBBMwEYIJbG9jYWxob3N0"
            + "hwR/AAABMB8GA1UdIwQYMBaAFJll625onWI+c+eJKc6pFfQTw2VuMBMGA1UdJQQM"
            + "MAoGCCsGAQUFBwMBMAoGCCqGSM49BAMCA0gAMEUCIQChVymJz7s0pb/HR29YGPVV"
            + "KNbCzQ52dR+HHwDWIwVs9wIgN83/PxwnsDKKMk19Aa7fZA1Ual61L8qDf3cU0feN"
            + "/Vs=";
    private static final String CA_CERT = ""
            + "MIIBczCCARigAwIBAgIISxuawVtvGGYwCgYIKoZIzj0EAwIwHDEaMBgGA1UEAxMR"
            + "U3RhbmQtaW4gTG9jYWwgQ0EwIBcNMjAwMTAxMDczMjA3WhgPMjEyOTA3MDgwNzMy"
            + "MDdaMBwxGjAYBgNVBAMTEVN0YW5kLWluIExvY2FsIENBMFkwEwYHKoZIzj0CAQYI"
            + "KoZIzj0DAQcDQgAEEq4otfBqY5vQq+IosJpnIGKAPO7uoClom5TEKAYy4FtPVeyP"
            + "/ZIQRfKn62NTr3EGoNvnecU2GwZwG2rCN8dfFqNCMEAwHQYDVR0OBBYEFJll625o"
            + "nWI+c+eJKc6pFfQTw2VuMA4GA1UdDwEB/wQEAwIBBjAPBgNVHRMBAf8EBTADAQH/"
            + "MAoGCCqGSM49BAMCA0kAMEYCIQD1mKNubz5kVLTHau5X/qtXJDPh3eNbPHJfXJLh"
            + "8Z+ZGgIhAO6xW3xs9iNWQzhyUXZzspWxl05zrSbv5hLqBzuFZO+C";
    private static final String SERVER_KEY = ""
            + "MEECAQAwEwYHKoZIzj0CAQYIKoZIzj0DAQcEJzAlAgEBBCCpunT5c2aAfspkEgt4"
            + "vAYYMk/fQSH5Foh7WtGqwb/58Q==";
    private static final char[] PASSWORD = "standin".toCharArray();

    private StandinTls() {
    }

    static Certificate certificate(String base64) throws Exception {
        return CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(base64)));
    }

    /** The server side: presents the localhost certificate and its CA. */
    static SSLContext serverContext() throws Exception {
        PrivateKey key = KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(SERVER_KEY)));
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(null, null);
        keyStore.setKeyEntry("server", key, PASSWORD, new Certificate[]{certificate(SERVER_CERT), certificate(CA_CERT)});
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD);
        SSLContext context = tls();
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    /** The JVM's own trusted CAs plus the stand-in CA, for clients that use the machine's default trust. */
    static KeyStore trustStore() throws Exception {
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        File cacerts = new File(System.getProperty("java.home"), "lib/security/cacerts");
        if (cacerts.isFile()) {
            KeyStore jdk = KeyStore.getInstance("JKS");
            try (FileInputStream in = new FileInputStream(cacerts)) {
                jdk.load(in, "changeit".toCharArray());
            }
            for (String alias : Collections.list(jdk.aliases())) {
                if (jdk.isCertificateEntry(alias)) trust.setCertificateEntry(alias, jdk.getCertificate(alias));
            }
        }
        trust.setCertificateEntry("standin-ca", certificate(CA_CERT));
        return trust;
    }

    static SSLContext clientContext() throws Exception {
        Provider conscrypt = conscrypt();
        TrustManagerFactory tmf = conscrypt == null ? TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                : TrustManagerFactory.getInstance("PKIX", conscrypt);
        tmf.init(trustStore());
        SSLContext context = tls();
        context.init(null, tmf.getTrustManagers(), null);
        return context;
    }

    /**
     * Conscrypt's TLS where it is on the class path: under Robolectric it is the first security provider, and the
     * JDK's own TLS engine then fails to start (its EC groups ask Conscrypt for curves it lacks).
     */
    private static Provider conscrypt() throws Exception {
        try {
            return (Provider) Class.forName("org.conscrypt.Conscrypt").getMethod("newProvider").invoke(null);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static SSLContext tls() throws Exception {
        Provider conscrypt = conscrypt();
        return conscrypt == null ? SSLContext.getInstance("TLS") : SSLContext.getInstance("TLS", conscrypt);
    }

    static char[] password() {
        return PASSWORD.clone();
    }
}
