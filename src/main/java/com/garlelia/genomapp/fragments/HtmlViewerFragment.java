/*
 * Shows a titled page of legal text from the app assets in a WebView. onCreateView reads the mode
 * and the back-button flag from savedData. resolveContentPath maps the mode to a title and a
 * language-specific asset, and loadHtml wraps the asset text in an HTML page that uses a bundled
 * font.
 */
package com.garlelia.genomapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.FontCache;
import com.garlelia.genomapp.backend.AnalyticsHelper;
import com.garlelia.genomapp.ui.activities.MainActivity;

import java.io.IOException;
import java.io.InputStream;

public class HtmlViewerFragment extends BaseFragment
{
    private String mode;
    private String assetPath;
    private String title;
    private WebView htmlView;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    @Override
    public void D0(Bundle bundle)
    {
        super.D0(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // A missing "back_bt_enabled" key reads as false, which leaves the navbar untouched.
        boolean hasBackButton = savedData.getBoolean("back_bt_enabled");
        mode = savedData.getString("mode_view");
        // Must run before the title is shown and before loadHtml reads assetPath.
        resolveContentPath();

        View v = inflater.inflate(R.layout.fragment_html_viewer, container, false);

        TextView titleView = (TextView) v.findViewById(R.id.title);
        titleView.setTypeface(FontCache.getBold(A()));
        titleView.setText(title);

        htmlView = (WebView) v.findViewById(R.id.content);
        htmlView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {
                // Colour 0 is fully transparent ARGB, so the layout behind the WebView shows once
                // the page has loaded.
                htmlView.setBackgroundColor(0);
            }
        });
        loadHtml(assetPath);

        //Configurar navbar
        if (hasBackButton)
        {
            ((MainActivity)F1()).setNavbarTitleImageVisible(false);
            ((MainActivity)A()).setNavbarBackVisible(true);
        }

        return v;
    }

    @Override
    public void Y0()
    {
        super.Y0();

        // The mode string is also the analytics screen name, for example "Privacy policy".
        String trace_value_about = mode;
        AnalyticsHelper.getInstance(A()).logScreen(trace_value_about);

    }

    public void resolveContentPath()
    {
        // Only these two mode strings set title and assetPath. Example: TXT_LANGUAGE "en" gives
        // content/terms_en.txt, and any other value gives content/terms_es.txt.
        if (mode.equals("Terms and conditions"))
        {
            title = b0().getString(R.string.TXT_ABOUT_TERMS);
            if (b0().getString(R.string.TXT_LANGUAGE).equals("en"))
            {
                assetPath = "content/terms_en.txt";
            }
            else assetPath = "content/terms_es.txt";
        }
        else if (mode.equals("Privacy policy"))
        {
            title = b0().getString(R.string.TXT_ABOUT_PRIVACY);
            if (b0().getString(R.string.TXT_LANGUAGE).equals("en"))
            {
                assetPath = "content/privacy_en.txt";
            }
            else assetPath = "content/privacy_es.txt";
        }
    }

    public void loadHtml(String path)
    {
        try
        {
            InputStream is = F1().getAssets().open(path);

            // The buffer is sized from available() and filled by a single read call.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            //Poner la fuente
            String pathRegular = "file:///android_asset/fonts/Lato-Regular.ttf";
            String head = "<html><head><style type=\"text/css\">@font-face { font-family: Lato; src: url(\"" + pathRegular + "\")} body { font-family: Lato; font-size: regular; text-align: justify; } </style></head>";
            // The asset text is inserted without escaping, so markup in it is rendered. It is
            // decoded with the platform default charset, while the page is declared UTF-8.
            String body = "<body>" + new String(buffer) + "</body></html>";

            // The null base URL still lets the @font-face rule load the font from its
            // android_asset URL.
            htmlView.loadDataWithBaseURL(null, head+body, "text/html", "UTF-8", null);

        }
        catch (IOException e)
        {
            // Rethrown unchecked, so an unreadable asset ends in an uncaught exception during
            // onCreateView.
            throw new RuntimeException(e);
        }
    }


    @Override
    public void x0(Bundle savedInstanceState)
    {
        super.x0(savedInstanceState);
    }
}
