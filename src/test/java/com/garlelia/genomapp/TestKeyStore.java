/*
 * Registers an in-memory security provider under the key-store provider name, so that code asking
 * for that key store and for AES key generation runs on a plain JVM. The constructor maps the
 * KeyStore and KeyGenerator.AES services to the two nested classes by class name. Both classes
 * share the static KEYS map. Generator puts each new key under its spec's alias, and Store reads,
 * lists and deletes from that same map. A key generated through one instance is therefore found by
 * any later Store in the same class loader.
 */
package com.garlelia.genomapp;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Host side of the device key store, which the JVM lacks: a JCA provider named "AndroidKeyStore" holding AES secret
 * keys in memory (KeyStore "AndroidKeyStore", KeyGenerator "AES" taking a KeyGenParameterSpec), enough for
 * EncryptedSharedPreferences' master key and Tink's key store client. Tests and the start command call install().
 */
public final class TestKeyStore extends Provider {
    private static final String NAME = "AndroidKeyStore";
    /**
     * Static and shared by every Store and Generator instance and by all threads. Keys live as
     * long as this class does. ConcurrentHashMap rejects null, so a null alias throws
     * NullPointerException instead of being treated as missing.
     */
    private static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

    private TestKeyStore() {
        super(NAME, "1.0", "in-memory AndroidKeyStore for tests");
        // Services are registered as class names, not instances, so the security framework creates
        // its own Store or Generator objects. That is why the nested classes are public, have
        // no-argument constructors and keep no keys of their own.
        put("KeyStore." + NAME, Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
    }

    /** Registers the provider unless this class loader's one is already there (Robolectric sandboxes differ). */
    public static synchronized void install() {
        // Security.addProvider does nothing when a provider of the same name is already present,
        // so any other provider of this name is removed first. One of this exact class is kept,
        // which makes repeated calls harmless.
        if (Security.getProvider(NAME) instanceof TestKeyStore) return;
        Security.removeProvider(NAME);
        Security.addProvider(new TestKeyStore());
    }

    public static final class Store extends KeyStoreSpi {
        /**
         * The password is ignored. An unknown alias gives null, as KeyStore.getKey does for a
         * missing entry.
         */
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public int engineSize() { return KEYS.size(); }
        /**
         * KeyStore.load must be called before any other KeyStore method. It has nothing to read
         * here, so it only marks the store loaded and keeps earlier keys.
         */
        @Override public void engineLoad(InputStream stream, char[] password) { }

        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
            // Only secret keys are accepted; anything else is rejected with an exception rather
            // than silently dropped.
            if (!(key instanceof SecretKey)) throw new KeyStoreException("secret keys only");
            KEYS.put(alias, (SecretKey) key);
        }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("secret keys only");
        }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            throw new KeyStoreException("secret keys only");
        }
        /**
         * No entry ever has a certificate, so certificate and creation-date lookups answer null or
         * false for every alias, existing or not.
         */
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public Date engineGetCreationDate(String alias) { return null; }
        @Override public void engineStore(OutputStream stream, char[] password) { throw new UnsupportedOperationException(); }
    }

    public static final class Generator extends KeyGeneratorSpi {
        /**
         * Set by the spec-taking engineInit and null until then, which engineGenerateKey checks.
         */
        private KeyGenParameterSpec spec;
        private SecureRandom random;

        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) throw new InvalidAlgorithmParameterException("KeyGenParameterSpec required");
            this.spec = (KeyGenParameterSpec) params;
            // Falls back to a fresh SecureRandom when the caller passes none.
            this.random = random != null ? random : new SecureRandom();
        }
        /**
         * Init by size or random alone is refused: without a spec there is no alias to store the
         * key under.
         */
        @Override protected void engineInit(SecureRandom random) { throw new IllegalStateException("KeyGenParameterSpec required"); }
        @Override protected void engineInit(int keySize, SecureRandom random) { throw new IllegalStateException("KeyGenParameterSpec required"); }

        @Override protected SecretKey engineGenerateKey() {
            if (spec == null) throw new IllegalStateException("not initialized");
            // The key length in bits comes from the spec, or 128 when the spec reports zero or
            // less. For example, 256 gives a 32-byte key and 128 gives a 16-byte one.
            byte[] bytes = new byte[(spec.getKeySize() > 0 ? spec.getKeySize() : 128) / 8];
            random.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // Storing under the spec's alias is what lets Store return the key later. Generating
            // again with the same alias replaces the earlier key.
            KEYS.put(spec.getKeystoreAlias(), key);
            return key;
        }
    }
}
