/*
 * Loads the terms text or the privacy text from the app assets and publishes it as a styled HTML
 * page through a LiveData. loadContent picks the asset from the section name and the app language,
 * then reads the file. It wraps the text in HTML that embeds a bundled font and a text color that
 * follows night mode, and sets the result on content. setValue must run on the main thread, so
 * loadContent has to be called there.
 */
package app.terms;

import android.content.Context;
import android.content.res.Configuration;

import androidx.lifecycle.MutableLiveData;

import com.garlelia.genomapp.R;

import java.io.IOException;
import java.io.InputStream;

public class TermsContentLoader implements TermsContentSource {
    /**
     * Every getContent call returns this same instance, so observers attached before or after
     * loadContent see the latest page.
     */
    public final MutableLiveData<String> content = new MutableLiveData<>();

    @Override
    public MutableLiveData<String> getContent() {
        return content;
    }

    @Override
    public void loadContent(Context context, String selected) {
        String asset = resolveAssetPath(context, selected);
        try {
            InputStream inputStream = context.getAssets().open(asset);
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();

            // Text color follows the night mode of the current configuration
            int uiMode = context.getResources().getConfiguration().uiMode;
            String backgroundColor = (uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES ?
                    "color: #272B4D;" : "color: #F9F9F9;";
            String fontPath = "uilibrary/fonts/uilibrary/fonts/circular-book.otf";

            String htmlContent = "<html><head>" +
                    "<style type=\"text/css\">" +
                    "@font-face { font-family: Circular; src: " +
                    "url(\"" + "file:///android_asset/" + fontPath + "\")}" +
                    " body { font-family: Circular; font-size: book; text-align: justify; " + backgroundColor + "} " +
                    "</style></head><body>" +
                    new String(buffer) + "</body></html>";

            content.setValue(htmlContent);
        } catch (IOException e) {
            // A missing or unreadable asset reaches the caller as an unchecked RuntimeException,
            // not as an empty page.
            throw new RuntimeException(e);
        }
    }

    /**
     * Only the exact strings "Terms and conditions" and "Privacy policy" map to an asset. Each
     * picks the _en file when the TXT_LANGUAGE resource is "en" and the _es file for any other
     * language value.
     */
    private String resolveAssetPath(Context context, String selected) {
        if (selected.equals("Terms and conditions")) {
            return context.getResources().getString(R.string.TXT_LANGUAGE).equals("en") ?
                    "content/terms_en.txt" : "content/terms_es.txt";
        } else if (selected.equals("Privacy policy")) {
            return context.getResources().getString(R.string.TXT_LANGUAGE).equals("en") ?
                    "content/privacy_en.txt" : "content/privacy_es.txt";
        }
        return "";
    }
}
