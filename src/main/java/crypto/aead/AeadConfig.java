/*
 * Registers the AEAD set wrapper when the class is first initialized: registerAll calls
 * Registry.registerLegacy(true) and then registers AeadKeyManager. Static fields initialize in
 * textual order, so defaultKeyTemplate is read from a new Registry before that registration runs.
 */
package crypto.aead;

import java.security.GeneralSecurityException;

import proto.ConfigMessage;

/**
 * Static methods called during the configuration process.
 */
public final class AeadConfig {
    public final static String defaultKeyTemplate = new Registry().getTemplateName();

    /**
     * Registers the default config for Aead.
     */
    @Deprecated
    public static void registerAllLegacy() throws GeneralSecurityException {
        registerAll();
    }

    /**
     * Registers the default config for Aead.
     */
    public static void registerAll() throws GeneralSecurityException {
        Registry.registerLegacy(true);
        AeadKeyManager.register();
    }

    @Deprecated public static final ConfigMessage legacyKeyTemplate
            = ConfigMessage.getDefaultInstance();

    @Deprecated public static final ConfigMessage legacyRawKeyTemplate
            = ConfigMessage.getDefaultInstance();

    static {
        try {
            AeadConfig.registerAllLegacy();
        } catch (GeneralSecurityException e) {
            // Turns a registration failure into an initialization error, so the class cannot be
            // used after one.
            throw new ExceptionInInitializerError(e);
        }
    }
}
