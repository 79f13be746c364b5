package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.preference.PreferenceManager;

import com.garlelia.genomapp.TestKeyStore;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Token and password go through the real EncryptedSharedPreferences once a key store provider is installed. */
@RunWith(RobolectricTestRunner.class)
public class SecurePreferencesTest {

    @Test
    public void passwordAndTokenAreKeptEncrypted() throws Exception {
        TestKeyStore.install();
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.setPassword(app, "secret1");
        AppPreferences.setBearerToken(app, "Bearer tok-42");
        assertEquals("secret1", AppPreferences.getPassword(app));
        assertEquals("Bearer tok-42", AppPreferences.getBearerToken(app));

        File file = new File(app.getDataDir(), "shared_prefs/secret_shared_prefs.xml");
        String stored = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertFalse(stored.contains("secret1") || stored.contains("tok-42") || stored.contains("Password"));

        // The other version's preferences keep the password in the same encrypted file, not in the default one.
        com.garlelia.genomapp.data.AppPreferences.setPassword(app, "secret2");
        assertEquals("secret2", AppPreferences.getPassword(app));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("Password"));
    }
}
