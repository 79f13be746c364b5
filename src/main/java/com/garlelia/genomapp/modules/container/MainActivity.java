/*
 * Hosts the app's screens in one activity: a ScreenNavigator swaps fragments into the content
 * frame, and a four-tab bottom bar with a sliding indicator picks the main sections. onCreate
 * builds the navigator and view model, observes the in-app error and new-version events, runs
 * setup and the network check, shows Home, and then routes to whatever first view the launching
 * Intent asked for in its "first_view" extra. Every onResume repeats the launch, access,
 * notification-clearing and rate-prompt calls. Fragments call the public methods to navigate,
 * block back, show or hide the tab bar and build the toolbar.
 */
package com.garlelia.genomapp.modules.container;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.analytics.CrashLogger;
import app.dialog.CustomPopupFragment;
import app.font.AppFonts;
import app.main.ScreenNavigator;
import com.garlelia.genomapp.tabs.TabDescriptor;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DecoratorDrawables;
import com.garlelia.genomapp.auxiliary.DimensionUtils;
import com.garlelia.genomapp.auxiliary.NavbarInflater;
import com.garlelia.genomapp.auxiliary.ScreenUtils;
import com.garlelia.genomapp.modules.webviewer.WebViewerActivity;

import dependencies.AppDependencies;

import drawable.RoundedBackground;
import toolbar.ToolbarButton;

import java.util.List;
import java.util.Objects;

/**
 * Activity para contener todas las Views de la app. Se encarga de manejar las comunicaciones de las Views con el Dataflow.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Looked up in onCreate; selectTab and setTabBarVisible dereference it, so they must not run
     * before that lookup.
     */
    private BottomNavigationView bottomNavigation;
    /**
     * Small view under the tab bar that moveTabIndicator slides sideways and that is hidden
     * together with the bar.
     */
    private View tabIndicator;
    /**
     * Built in onCreate from the saved state; if it is used before then, navigateTo catches the
     * resulting NullPointerException.
     */
    private ScreenNavigator navigator = null; //Clase para manejar la navegacion del container.
    /**
     * If either flag is true, onBackPressed sends the whole task to the background instead of
     * popping a screen.
     */
    private boolean isBackBlocked = false, isHomeBackBlocked = false; //variables para bloquear los botones de 'atras' en algunas views
    /**
     * Only the new-version popup is kept, so that a false event can dismiss it; the in-app error
     * popup is never stored.
     */
    private CustomPopupFragment dialog = null; //Dialogo de aviso de nueva version
    /**
     * Filled in onCreate straight from the factory, not from a ViewModelProvider, so each activity
     * creation gets a new instance.
     */
    public ContainerViewModelApi viewModel; //ViewModelApi

    //Utilidades:
    //Retorna el tamano del Bundle en bytes
    private static int getBundleSize(Bundle bundle) {
        // Writes the bundle into a pooled Parcel and reads how many bytes were written; the size
        // is read before recycle hands the parcel back to the pool.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        final int sizeBytes = parcel.dataSize();
        parcel.recycle();
        return sizeBytes;
    }

    /**
     * Crea un Drawable para los botones de la toolbar.
     *
     * @param context  Context
     * @param colorBg  int
     * @return Drawable
     */
    private Drawable createButtonBackground(Context context, int colorBg) {
        // Corners of 8dp are converted to pixels; fill and stroke (width 1) both use the same
        // color resource, so the border blends into the fill.
        RoundedBackground rb = new RoundedBackground();
        rb.setCornerRadius(DimensionUtils.dpToPx(context, 8));
        rb.setColor(ContextCompat.getColor(context, colorBg));
        rb.setStroke(1, ContextCompat.getColor(context, colorBg));
        return rb;
    }

    //Acciones de apertura directa:

    /**
     * Abre el post deseado en webview.
     */
    private void openBlog() {
        // Opens the blog in a separate WebViewerActivity on top of this one, with the URL taken
        // from a string resource.
        Intent intent = new Intent(this, WebViewerActivity.class);
        intent.putExtra("url", getResources().getString(R.string.TXT_BLOG_URL));
        startActivity(intent);
    }

    /**
     * Abre la pantalla de contacto.
     */
    private void openContactSupport() {
        // requireNonNull throws on an Intent without extras, but this is reached only from
        // handleInitialView for first_view 107, which requires extras; a missing support_message
        // is passed on as null.
        BaseBundle incoming = Objects.requireNonNull(getIntent().getExtras());
        String preloadedMessage = incoming.getString("support_message");
        // Opens the contact screen as a plain contact form: the support and delete-account flags
        // are false and only is_type_contact is true.
        Bundle bundle = new Bundle();
        bundle.putString("title", getResources().getString(R.string.TXT_ABOUT_CONTACT));
        bundle.putString("preloaded_message", preloadedMessage);
        bundle.putBoolean("is_type_support", false);
        bundle.putBoolean("is_type_delete_account", false);
        bundle.putBoolean("is_type_contact", true);
        navigateTo(ScreenNavigator.CONTACT, bundle);
    }

    /**
     * Abre el onboarding.
     */
    private void openOnboarding() {
        Bundle bundle = new Bundle();
        bundle.putString("file_processed_message", "");
        bundle.putBoolean("is_in_onboarding", true);
        // Welcome is pushed with the onboarding flag set, on top of the Home screen onCreate
        // already showed.
        navigateTo(ScreenNavigator.WELCOME, bundle);
    }

    /**
     * Abre la encuesta.
     */
    private void openSurvey() {
        // Same flow as openBlog, using the survey URL resource.
        Intent intent = new Intent(this, WebViewerActivity.class);
        intent.putExtra("url", getResources().getString(R.string.TXT_SURVEY_URL));
        startActivity(intent);
    }

    /**
     * Abre en webview la url recibida en el Intent.
     */
    private void openUrlFromIntent() {
        // Reached only for first_view 108, so extras exist; a missing url extra is handed to the
        // web viewer as null.
        Bundle incoming = Objects.requireNonNull(getIntent().getExtras());
        String url = incoming.getString("url");
        Intent intent = new Intent(this, WebViewerActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Muestra u oculta el aviso de version nueva.
     */
    private void showNewVersionDialog(boolean show) {
        // Driven by the new-version LiveData: true builds and shows a new popup and keeps it in
        // dialog, false dismisses the kept one.
        if (show) {
            try {
                dialog = new CustomPopupFragment();
                // The title is the app name and the message is the new-version text; neither
                // listener callback does anything.
                dialog.setContent(false,
                        DecoratorDrawables.pickRandomDecorator(),
                        false,
                        getResources().getString(R.string.TXT_APP_NAME),
                        getResources().getString(R.string.TXT_NEW_VERSION),
                        "",
                        "",
                        false,
                        new CustomPopupFragment.PopupListener() {
                            @Override
                            public void onFirstAction() {
                            }

                            @Override
                            public void onSecondAction() {
                            }
                        });
                // show can throw once the window token or the fragment state is no longer usable;
                // the error is swallowed, so the popup simply does not appear while the field
                // still holds it.
                dialog.show(getSupportFragmentManager(), "");
            } catch (WindowManager.BadTokenException | IllegalStateException ignored) {
            }
        } else {
            // The null check makes repeated false events harmless, and clearing the field lets a
            // later true event start over.
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    /**
     * Avisa del error de inapp-billing.
     */
    private void showInAppErrorDialog(boolean show) {
        // Only true is acted on; the popup lives in a local variable, so a later false cannot
        // dismiss it.
        if (show) {
            try {
                CustomPopupFragment dialog = new CustomPopupFragment();
                dialog.setContent(false,
                        DecoratorDrawables.pickRandomDecorator(),
                        false,
                        "",
                        getResources().getString(R.string.TXT_INAPP_ERROR_ANDROID),
                        "",
                        getResources().getString(R.string.TXT_OK_BT),
                        false,
                        new CustomPopupFragment.PopupListener() {
                            @Override
                            public void onFirstAction() {
                            }

                            @Override
                            public void onSecondAction() {
                                // Only the second action closes the activity; the first action
                                // does nothing.
                                finish();
                            }
                        });
                dialog.show(getSupportFragmentManager(), "");
            } catch (WindowManager.BadTokenException | IllegalStateException ignored) {
            }
        }
    }
    //Metodos Generales de Sistema:

    /**
     * Configura los listeners para resolver la navegacion en las tabs del Bottom Navigation.
     *
     * @param item MenuItem
     * @return boolean
     */
    private boolean onTabSelected(MenuItem item) {
        // R ids are not compile-time constants in this build, so the tabs are told apart with if/else.
        int id = item.getItemId();
        // Each branch shows its section's root screen with no bundle and slides the indicator to
        // that tab's index, 0 to 3 from the left; returning true lets the bottom bar mark the item
        // as selected.
        if (id == R.id.tab_home) {
                navigateTo(ScreenNavigator.HOME, null);
                moveTabIndicator(0);
                return true;
        } else if (id == R.id.tab_results) {
                navigateTo(ScreenNavigator.RESULTS, null);
                moveTabIndicator(1);
                return true;
        } else if (id == R.id.tab_files) {
                navigateTo(ScreenNavigator.DEVICE_FILES, null);
                moveTabIndicator(2);
                return true;
        } else if (id == R.id.tab_profile) {
                navigateTo(ScreenNavigator.PROFILE_SETTINGS, null);
                moveTabIndicator(3);
                return true;
        } else {
                // Unknown ids are refused, so the bar keeps its current selection.
                return (false);
        }
    }

    private void moveTabIndicator(int position) {
        // The width comes from the default display, not from the bar view, so the four equal slots
        // assume the bar spans the screen.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int parts = dm.widthPixels / 4; // 4 tabs
        // Centers the 26dp indicator in its slot; for example, 1080px wide at density 3 gives
        // parts 270 and an indicator of 78px, so tab 2 lands at 2*270 + (270-78)/2 = 636.
        int translate_amount = position * parts + (parts - dpToPx(26)) / 2; // 26dp indicator width
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tabIndicator.getLayoutParams();
        // translationX is measured from the laid-out position, which already includes leftMargin,
        // so the margin is subtracted to reach the absolute offset.
        int toXDelta = translate_amount - lp.leftMargin;

        // With a single target value the animation starts from the current translation, so a quick
        // second tap continues from wherever the indicator is.
        ObjectAnimator animation = ObjectAnimator.ofFloat(tabIndicator, "translationX", toXDelta);
        animation.setDuration(500);
        animation.start();
    }

    /**
     * Pide el permiso necesario para escribir en almacenamiento publico.
     */
    private void requestStoragePermission() {
        // Asks only when the permission is not yet granted; the answer arrives in
        // onRequestPermissionsResult under request code 1.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Decide que view navegar de entrada.
     */
    private void handleInitialView() {
        // With no extras the code falls back to 100, which matches no case and leads to Home;
        // extras without first_view give getInt's 0, also Home.
        BaseBundle incoming = getIntent().getExtras();
        int viewCode = incoming != null ? incoming.getInt("first_view") : 100;
        switch (viewCode) {
            case 105:
                //Blog post en webview.
                openBlog();
                break;
            case 106:
                //Encuesta.
                openSurvey();
                break;
            case 107:
                //Contacto.
                openContactSupport();
                break;
            case 108:
                //Url a abrir en webview.
                openUrlFromIntent();
                break;
            case 109:
                //Resultados.
                selectTab(R.id.tab_results);
                break;
            case 110:
                //Device files.
                selectTab(R.id.tab_files);
                break;
            case 111:
                //Onboarding.
                openOnboarding();
                break;
            default:
                //Home.
                selectTab(R.id.tab_home);
                break;
        }
    }

    /**
     * Converts dp to pixels with the current display density and truncates the fraction.
     */
    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Shows the bar first, then selects the item; the selection goes through the bar's listener,
     * onTabSelected, which navigates and moves the indicator.
     */
    public void selectTab(int tab) {
        setTabBarVisible(true);
        bottomNavigation.setSelectedItemId(tab);
    }

    /**
     * Navega a la view deseada.
     *
     * @param target Tab
     * @param data   Bundle
     * @return Fragment
     */
    public Fragment navigateTo(TabDescriptor target, Bundle data) {
        // The size is logged only when there is a bundle, and getBundleSize parcels the whole
        // bundle, so each such navigation pays for one full serialization.
        if (data != null) {
            CrashLogger.logGenome("Go to view " + target.getFragmentClass() + " with bundle size in bytes " + getBundleSize(data) + " and bundle size (not in bytes) " + data.size());
        }
        try {
            // Nothing happens while the activity is finishing; that case and a caught exception
            // both return null, so callers must handle a null fragment.
            if (!isFinishing()) {
                return (navigator.showScreen(R.id.frame_content, target, data, false));
            }
        } catch (IllegalStateException | NullPointerException e) {
            // Failures of these two types from the navigator are logged instead of crashing the
            // activity.
            CrashLogger.logGenome("go to view error: " + e.getLocalizedMessage());
        }
        return null;
    }

    /**
     * Boquea/devuelve el boton de 'atras' al usuario.
     *
     * @param blocked boolean
     */
    public void setHomeBackBlocked(boolean blocked) {
        // Read together with isBackBlocked in onBackPressed; this flag alone is enough to block
        // back navigation.
        isHomeBackBlocked = blocked;
    }

    /**
     * Boquea/devuelve el boton de 'atras' al usuario.
     *
     * @param blocked boolean
     */
    public void setBackBlocked(boolean blocked) {
        // Independent of the home flag; both must be false for back to pop a screen.
        isBackBlocked = blocked;
    }

    /**
     * Muestra/oculta el panel de  'tabs' inferior.
     */
    public void setTabBarVisible(boolean visible) {
        // GONE frees the space of both views, and this method always changes the indicator and the
        // bar together.
        tabIndicator.setVisibility(visible ? View.VISIBLE : View.GONE);
        bottomNavigation.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Captura el boton de 'atras' del celular.
     */
    @Override
    public void onBackPressed() {
        // With no block, the navigator handles back; with either block, the task moves to the
        // background, and the activity and its current screen stay alive instead of closing.
        if (!isBackBlocked && !isHomeBackBlocked) {
            navigator.goBack();
        } else {
            moveTaskToBack(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window setup runs before the layout is set.
        ScreenUtils.setupWindow(this);
        setContentView(R.layout.activity_main);

        // The navigator is built before any navigation and receives the saved state that
        // onSaveInstanceState wrote through saveState.
        navigator = new ScreenNavigator(this, savedInstanceState);

        AppDependencies dependencies = new AppDependencies();
        viewModel = new ContainerViewModelFactory(dependencies).create(ContainerViewModel.class);

        // Both observers follow this activity's lifecycle, so a value set while it is stopped is
        // delivered when it is started again.
        viewModel.getInAppErrorEvent().observe(this, this::showInAppErrorDialog);
        viewModel.getNewVersionEvent().observe(this, this::showNewVersionDialog);

        //Acciones al iniciar app container
        CrashLogger.logGenome("INAPP >>>>>MainActivity.setupContainer");
        viewModel.setupContainer(this);
        // Must run before startNormalLaunch in onResume: online, it sets the flag that lets the
        // purchase receiver act on its broadcast; offline, it raises the network error event
        // instead.
        viewModel.checkNetworkConnection();

        //Configuracion de 'tabs' inferiores
        bottomNavigation = findViewById(R.id.bottom_navigation);
        // The listener is set before any selectTab call, so the selections made by
        // handleInitialView navigate.
        bottomNavigation.setOnNavigationItemSelectedListener(
                this::onTabSelected);
        tabIndicator = findViewById(R.id.tabbar_indicator);
        // Home is shown and the indicator placed at tab 0 before the Intent is read;
        // handleInitialView may then switch tabs, push a screen or open another activity over it.
        navigateTo(ScreenNavigator.HOME, null);
        moveTabIndicator(0);
        handleInitialView();
        // The storage permission is requested only after the first screen has been chosen.
        requestStoragePermission();

        //Show tab.
        setTabBarVisible(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 covers both requestStoragePermission and the retry from the rationale popup.
        if (requestCode == 1) {
            // An empty result array means the request was interrupted and is treated as a denial.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // A rationale can be shown when the user denied before but may still be asked, so
                // a popup explains why the permission is needed.
                if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    //Cuando niega el permiso una vez.
                    try {
                        CustomPopupFragment dialog1 = new CustomPopupFragment();
                        dialog1.setContent(false,
                                DecoratorDrawables.pickRandomDecorator(),
                                false,
                                "",
                                getResources().getString(R.string.TXT_WRITE_PERMISSION),
                                getResources().getString(R.string.TXT_OK_BT),
                                getResources().getString(R.string.TXT_DENY_BT),
                                false,
                                new CustomPopupFragment.PopupListener() {
                                    @Override
                                    public void onFirstAction() {
                                        // Asks again under the same request code, so the answer
                                        // comes back to this method.
                                        ActivityCompat.requestPermissions(MainActivity.this,
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                    }

                                    @Override
                                    public void onSecondAction() {
                                        finish();
                                    }
                                });
                        // If the popup cannot be shown, the denial gets no answer and the activity
                        // stays open.
                        dialog1.show(getSupportFragmentManager(), "");
                    } catch (WindowManager.BadTokenException | IllegalStateException e) {
                    }
                } else {
                    //Cuando niega el permiso sin opcion de volver a pedirlo:
                    if (Build.VERSION.SDK_INT <= 32) {
                        // A denial that cannot be asked again closes the activity only on API 32
                        // and below; on newer versions the activity stays open.
                        finish();
                    }
                }
            }
        }
    }

    /**
     * Resume la ejecucion de la app en monitoreos.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, the first one included: it registers the purchase receiver again
        // and re-queries billing products, then repeats the access check, cancels all of this
        // app's notifications and may show the rate prompt.
        viewModel.startNormalLaunch();
        viewModel.checkUserAccess();
        viewModel.clearNotifications();
        viewModel.checkRatePrompt(this);
    }

    /**
     * Guarda el estado de la aplicacion en caso de que se recicle la RuntimeInstance.
     */
    @Override
    public void onSaveInstanceState(Bundle b) {
        // Navigator state is written before the superclass saves its own, and the ScreenNavigator
        // constructor reads it back in onCreate.
        navigator.saveState(b);
        super.onSaveInstanceState(b);
    }

    /**
     * Configura la barra de herramientas (toolbar) de la App.
     */
    public void setupToolbar(String viewtitle, List<ToolbarButton> buttons, List<View.OnClickListener> listeners) {
        View view = NavbarInflater.inflateNavbar(this);
        TextView title = view.findViewById(R.id.navbar_title_tv);
        title.setText(viewtitle);
        title.setTypeface(AppFonts.getCircularBold(this));
        // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX to
        // avoid scaling it a second time.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.fontSize20));
        LinearLayout demo_logout_bt = view.findViewById(R.id.demo_logout_bt);
        ImageView back_bt = view.findViewById(R.id.back_bt);
        ImageView settings_bt = view.findViewById(R.id.settings_bt);
        ImageView search_bt = view.findViewById(R.id.search_bt);
        ImageView notifications_bt = view.findViewById(R.id.notifications_bt);
        ImageView downloadPdfBt = view.findViewById(R.id.downloadPdfBt);
        ImageView sharingPdfBt = view.findViewById(R.id.sharingPdfBt);
        TextView skip_bt = view.findViewById(R.id.skip_bt);

        //Clean invisible buttons.
        demo_logout_bt.setVisibility(View.GONE);
        back_bt.setVisibility(View.GONE);
        settings_bt.setVisibility(View.GONE);
        search_bt.setVisibility(View.GONE);
        notifications_bt.setVisibility(View.GONE);
        downloadPdfBt.setVisibility(View.GONE);
        sharingPdfBt.setVisibility(View.GONE);
        skip_bt.setVisibility(View.GONE);

        // Buttons and listeners are matched by index, and every button starts hidden, so only
        // listed ones show; for example, [BACK, SEARCH] with one listener shows both but sets a
        // listener only on back, and a duplicate entry shows its button once, with the later
        // listener winning.
        for (int i = 0; i < buttons.size(); i++) {
            ToolbarButton tb = buttons.get(i);

            if (tb == ToolbarButton.BACK) {
                back_bt.setVisibility(View.VISIBLE);
                if (listeners.size() > i) {
                    back_bt.setOnClickListener(listeners.get(i));
                }
            } else if (tb == ToolbarButton.SETTINGS) {
                settings_bt.setVisibility(View.VISIBLE);
                if (listeners.size() > i) {
                    settings_bt.setOnClickListener(listeners.get(i));
                }
            } else if (tb == ToolbarButton.SEARCH) {
                search_bt.setVisibility(View.VISIBLE);
                if (listeners.size() > i) {
                    search_bt.setOnClickListener(listeners.get(i));
                }
            } else if (tb == ToolbarButton.NOTIFICATIONS) {
                notifications_bt.setVisibility(View.VISIBLE);
                if (listeners.size() > i) {
                    notifications_bt.setOnClickListener(listeners.get(i));
                }
            } else if (tb == ToolbarButton.DOWNLOAD_PDF) {
                downloadPdfBt.setVisibility(View.VISIBLE);
                if (listeners.size() > i) {
                    downloadPdfBt.setOnClickListener(listeners.get(i));
                }
            } else if (tb == ToolbarButton.SHARING_PDF) {
                sharingPdfBt.setVisibility(View.VISIBLE);
                if (listeners.size() > i) {
                    sharingPdfBt.setOnClickListener(listeners.get(i));
                }
            } else if (tb == ToolbarButton.DEMO_LOGOUT) {
                demo_logout_bt.setVisibility(View.VISIBLE);
                // Demo logout is the only button styled here: its label gets the book font and a
                // rounded background in the secondary1 color.
                TextView demo_logout_tv = view.findViewById(R.id.demo_logout_tv);
                demo_logout_tv.setTypeface(AppFonts.getCircularBook(this));
                demo_logout_tv.setBackground(createButtonBackground(this, R.color.secondary1));
                if (listeners.size() > i) {
                    demo_logout_bt.setOnClickListener(listeners.get(i));
                }
            }
        }
    }
}
