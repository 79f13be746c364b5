/*
 * Combines a group of AEAD primitives into one AEAD and registers that combiner with
 * WrapperRegistry. Encryption uses the group's primary entry and prepends its output prefix.
 * Decryption first tries the entries getByPrefix returns for the first five bytes, on the rest of
 * the input. It then tries every raw entry on the whole input, returns the first success, and
 * throws only when all fail.
 */
package crypto.aead;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.logging.Logger;

import primitives.AeadPrimitive;
import primitives.PrimitiveGroup;
import primitives.SetWrapper;
import primitives.WrapperRegistry;

import byteutil.ByteArrays;

public class AeadKeyManager implements SetWrapper<AeadPrimitive, AeadPrimitive> {
    private static final Logger logger = Logger.getLogger(AeadKeyManager.class.getName());

    /** Registers this wrapper. */
    public static void register() throws GeneralSecurityException {
        WrapperRegistry.registerWrapper(new AeadKeyManager());
    }

    @Override
    public Class<AeadPrimitive> getPrimitiveClass() {
        return AeadPrimitive.class;
    }

    @Override
    public Class<AeadPrimitive> getInputPrimitiveClass() {
        return AeadPrimitive.class;
    }

    @Override
    public AeadPrimitive wrap(PrimitiveGroup<AeadPrimitive> aeads) {
        return new PrefixedAead(aeads);
    }

    private static class PrefixedAead implements AeadPrimitive {
        private PrimitiveGroup<AeadPrimitive> primitiveSet;

        public PrefixedAead(PrimitiveGroup<AeadPrimitive> aeads) {
            this.primitiveSet = aeads;
        }

        @Override
        public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
            byte[] output = primitiveSet.getPrimary().getOutputPrefix();
            byte[] ciphertext = primitiveSet.getPrimary().getPrimitive().encrypt(plaintext, associatedData);
            // The output is the prefix followed by the primary's ciphertext, which lets decrypt
            // pick keys by prefix.
            return ByteArrays.concat(output, ciphertext);
        }

        @Override
        public byte[] decrypt(final byte[] ciphertext, final byte[] associatedData) throws GeneralSecurityException {
            // Try the keys whose 5-byte output prefix matches the ciphertext.
            if (ciphertext.length > 5) {
                // Inputs of five bytes or fewer skip this step and go straight to the raw keys.
                // Example: a 30-byte input splits into a 5-byte prefix and a 25-byte body.
                byte[] prefix = Arrays.copyOfRange(ciphertext, 0, 5);
                byte[] ciphertextNoPrefix = Arrays.copyOfRange(ciphertext, 5, ciphertext.length);
                for (PrimitiveGroup.Entry<AeadPrimitive> entry : primitiveSet.getByPrefix(prefix)) {
                    try {
                        return entry.getPrimitive().decrypt(ciphertextNoPrefix, associatedData);
                    } catch (GeneralSecurityException e) {
                        // A matching prefix does not prove the right key, so the failure is logged
                        // and the next candidate is tried.
                        logger.info("ciphertext prefix matches a key, but cannot decrypt: " + e.toString());
                        continue;
                    }
                }
            }
            // Try the keys without an output prefix.
            for (PrimitiveGroup.Entry<AeadPrimitive> entry : primitiveSet.getRawEntries()) {
                try {
                    // Raw keys get the full input, prefix bytes included; this also covers
                    // prefixed input that no matching key could open, and failures here are not
                    // logged.
                    return entry.getPrimitive().decrypt(ciphertext, associatedData);
                } catch (GeneralSecurityException e) {
                    continue;
                }
            }

            // nothing works.
            throw new GeneralSecurityException("decryption failed");
        }
    }


    /**
     * Package-private, so code outside this package gets an instance only through register.
     */
    AeadKeyManager() {
    }

}
