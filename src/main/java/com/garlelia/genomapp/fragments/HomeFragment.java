/*
 * Shows the home screen: a list of category rows, a purchase banner for the "all" product and a
 * footer that starts the wizard or processing flow. onCreateView builds the views and then calls
 * checkInAppProducts. That method either waits on a local broadcast for the product query or goes
 * straight on. When it goes on, CategoriesLoaderThread fills categories off the main thread and
 * posts LOAD_HOME_CONTENT to messageHandler, which fills the list and picks the banner or the
 * footer. Y0 can also start InitThread for a group recalculation, whose end is posted as
 * CLOSE_RECALCULATING_POPUP. Both worker threads use the categories field or activity alongside
 * the main thread.
 */
package com.garlelia.genomapp.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.adapter.HomeAdapter;
import com.garlelia.genomapp.auxiliary.FontCache;
import com.garlelia.genomapp.auxiliary.GroupManager;
import com.garlelia.genomapp.auxiliary.NetworkUtils;
import com.garlelia.genomapp.auxiliary.NotificationHelper;
import com.garlelia.genomapp.backend.AnalyticsHelper;
import com.garlelia.genomapp.backend.AnalyticsTracker;
import com.garlelia.genomapp.backend.BackendClient;
import com.garlelia.genomapp.backend.GenomeDatabase;
import com.garlelia.genomapp.data.AppPreferences;
import com.garlelia.genomapp.data.FileRegistry;
import com.garlelia.genomapp.data.GroupBundles;
import com.garlelia.genomapp.data.InAppManager;
import com.garlelia.genomapp.data.ProgressDialogHolder;
import com.garlelia.genomapp.data.ScreenNavigator;
import com.garlelia.genomapp.model.ProductManager;
import com.garlelia.genomapp.ui.activities.MainActivity;
import com.garlelia.genomapp.ui.widgets.MulfitileBlock;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own list-click listener, as the listener of the in-app error ButtonPopupDialog and
 * as the LoadingListener of the MulfitileBlock.
 */
public class HomeFragment extends BaseFragment implements AdapterView.OnItemClickListener, ButtonPopupDialog.DialogListener, MulfitileBlock.LoadingListener
{
    /**
     * Filled from categories in LOAD_HOME_CONTENT, and again after a successful purchase in
     * onPurchaseResult.
     */
    private HomeAdapter categoriesAdapter;
    /**
     * Written by loadCategories on CategoriesLoaderThread and read on the main thread only after
     * LOAD_HOME_CONTENT arrives; it stays null until then, which onItemClick checks for.
     */
    private List<Bundle> categories;
    private MulfitileBlock multifileBlock;
    private View marginBlock;
    private RelativeLayout buyAllBlock, footerView;
    private TextView priceText, salesMessageText;
    /**
     * Set by showProgress and dismissed in onLoadFinished; genderDialog is set in Y0 and dismissed
     * by CLOSE_RECALCULATING_POPUP.
     */
    private SpinnerPopupFragment messageDialog;
    private SpinnerPopupFragment genderDialog;
    /**
     * Holds the receiver created in checkInAppProducts; the receiver unregisters itself on the
     * first matching broadcast.
     */
    BroadcastReceiver inAppReceiver;
    /**
     * True from construction and between Y0 and T0; onLoadFinished reads it to decide whether to
     * post a notification.
     */
    boolean isResumed = true;

    /**
     * Bound to the main looper, so messages posted from the worker threads run their view updates
     * on the UI thread.
     */
    private final Handler messageHandler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case CLOSE_RECALCULATING_POPUP:
                    // An IllegalStateException from h2 is swallowed so the handler returns
                    // normally.
                    try
                    {
                        genderDialog.h2();
                    }
                    catch (IllegalStateException e){}
                    break;
                case LOAD_HOME_CONTENT:
                    marginBlock.setVisibility(View.VISIBLE);
                    multifileBlock.setVisibility(View.VISIBLE);
                    String currentLabel = FileRegistry.getCurrentFile(activity);
                    // Example: a current label of "" or "last_proccessed.lst" hides the collapse
                    // button even when the "multi" product is unlocked.
                    boolean hasToDisplayCollapseButton = !currentLabel.equals("") && !currentLabel.equals("last_proccessed.lst") && ProductManager.isUnlocked(activity, "com.garlelia.genomapp.multi");
                    multifileBlock.setCollapseVisible(hasToDisplayCollapseButton);
                    categoriesAdapter.addAll(categories);

                    // Closes the progress opened at the start of checkInAppProducts.
                    ProgressDialogHolder.hideProgress();

                    //Si no está activado el modo extendido y faltan productos por comprar, mostrar el bloque de compra
                    boolean shouldShowAll = !ProductManager.isUnlocked(activity, "com.garlelia.genomapp.all");
                    // True when at least one of the six individual products is still locked.
                    boolean shouldShowIndividualTreatments = !ProductManager.isUnlocked(activity, "com.garlelia.genomapp.diseases") || !ProductManager.isUnlocked(activity, "com.garlelia.genomapp.mendelian_inherited") || !ProductManager.isUnlocked(activity, "com.garlelia.genomapp.finding") || !ProductManager.isUnlocked(activity, "com.garlelia.genomapp.blood") || !ProductManager.isUnlocked(activity, "com.garlelia.genomapp.traits") || !ProductManager.isUnlocked(activity, "com.garlelia.genomapp.pharmacological");

                    // Example: extended mode off, "all" locked, but all six individual products
                    // unlocked gives shouldShowIndividualTreatments false, so the banner stays
                    // hidden.
                    if (AppPreferences.isExtendedMode(activity))
                    {
                        buyAllBlock.setVisibility(View.GONE);
                    }
                    else if (shouldShowAll && shouldShowIndividualTreatments)
                    {
                        String priceString = ProductManager.getPriceLabel(activity, "com.garlelia.genomapp.all", false);
                        priceText.setText(priceString);
                        String salesMessage = ProductManager.getTotalPriceText();
                        salesMessageText.setText(salesMessage);
                        buyAllBlock.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        buyAllBlock.setVisibility(View.GONE);
                    }

                    // This is the exact negation of the banner condition above, so after this
                    // message exactly one of the banner and the footer is visible.
                    boolean shouldShowWizardFooter = AppPreferences.isExtendedMode(activity) || !(shouldShowAll && shouldShowIndividualTreatments);
                    if (shouldShowWizardFooter)
                    {
                        showWizardFooter();
                    }
                    else hideFooter();
                    break;
            }
        }
    };

    private void onStartClicked(View view)
    {
        // In extended mode, opens welcomeDetail with an empty processed-file message and no burger
        // menu; otherwise logs a Help event and opens helpDetail.
        if (AppPreferences.isExtendedMode(activity))
        {
            Bundle bundle = new Bundle();
            bundle.putString("file_processed_message", "");
            bundle.putBoolean("show_burger_menu", false);
            navigateTo(ScreenNavigator.welcomeDetail, bundle);
        }
        else
        {
            String[] param_names = {"Action", "Help_page"};
            String[] param_values = {"Pages", "Understanding the files"};
            AnalyticsTracker.getInstance(activity).logEventWithParams("Help", param_names, param_values);
            navigateTo(ScreenNavigator.helpDetail, null);
        }
    };

    /**
     * Callback of the "all" product query started in onBuyAllClicked.
     */
    private void onPurchaseResult(String id, int result)
    {
        //0: compra correcta, 7: producto ya adquirido
        if (result == 0 || result == 7)
        {
            AppPreferences.setPurchased(activity, id, true);
            AnalyticsHelper.getInstance(activity).logSelectContent("Home", "Purchase", "com.garlelia.genomapp.all");

            AnalyticsTracker.getInstance(activity).setUserProfile((int) AppPreferences.getGender(activity), AppPreferences.getDateOfBirth(activity), AppPreferences.getCity(activity));

            //Server Call
            BackendClient.sendEvent(activity, "Purchase", "com.garlelia.genomapp.all", (code, response) -> {});

            buyAllBlock.setVisibility(View.GONE);
            categoriesAdapter.addAll(categories);
        }
        else
        {
            // Any result other than 0 or 7 only shows the error toast; no preference or view
            // changes.
            Context context = activity.getApplicationContext();
            Toast toast = Toast.makeText(context, activity.getResources().getString(R.string.TXT_CATEGORY_INAPP_ERROR), Toast.LENGTH_LONG);
            toast.show();
        }
    }

    private void onBuyAllClicked(View view)
    {
        // Without network the tap does nothing and shows no message.
        if (NetworkUtils.isNetworkAvailable(A()))
        {
            InAppManager.getInstance().queryProduct(activity, "com.garlelia.genomapp.all", (id, result) -> onPurchaseResult(id, result));
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    /**
     * Runs on CategoriesLoaderThread; replaces categories with the menu items from GroupBundles
     * and sets every bundle's "number_of_conditions" to 0.
     */
    public void loadCategories()
    {
        //Construir el contenido del menu
        categories = GroupBundles.getSideMenuItems(activity);
        for (Bundle bundle : categories)
        {
            String categoryName = bundle.getString("name");
            int itemCount = 0;
            bundle.putInt("number_of_conditions", itemCount);
        }
    }

    /**
     * Message codes for messageHandler; their values only need to differ.
     */
    private static final int CLOSE_RECALCULATING_POPUP = 102;
    private static final int LOAD_HOME_CONTENT = 101;

    private class CategoriesLoaderThread extends Thread
    {
        @Override
        public void run()
        {
            // Gives this worker thread a Looper, as Android requires before a Handler without an
            // explicit looper is created on it; the loop itself is never started here.
            Looper.prepare();
            // The message is sent only after categories is assigned, so the handler never sees a
            // partly built list.
            loadCategories();

            messageHandler.sendEmptyMessage(LOAD_HOME_CONTENT);
        }
    }

    private class InitThread extends Thread
    {
        @Override
        public void run()
        {
            Looper.prepare();
            //Recalcular en segundo plano
            GroupManager.refreshGroups(activity);
            messageHandler.sendEmptyMessage(CLOSE_RECALCULATING_POPUP);
        }
    }

    @Override
    public void D0(Bundle savedInstanceState)
    {
        super.D0(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
    {
        menuInflater.inflate(R.menu.main_menu, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Q1(true);
        View v = inflater.inflate(R.layout.fragment_home, container, false);

        RelativeLayout rootLayout = (RelativeLayout) v.findViewById(R.id.container_home);

        multifileBlock = (MulfitileBlock) v.findViewById(R.id.multifile_block);
        multifileBlock.setListener(this);

        marginBlock = v.findViewById(R.id.margin_block);

        ListView categoriesList = (ListView) v.findViewById(R.id.categories_list);
        categoriesAdapter = new HomeAdapter(A());

        // Inflated with no parent and added as the list's last row, so it scrolls with the
        // categories.
        footerView = (RelativeLayout) inflater.inflate(R.layout.home_footer, null);
        categoriesList.addFooterView(footerView);
        categoriesList.setAdapter(categoriesAdapter);
        categoriesList.setOnItemClickListener(this);

        buyAllBlock = (RelativeLayout) v.findViewById(R.id.buy_all_block);
        // Starts hidden; only LOAD_HOME_CONTENT can show it.
        buyAllBlock.setVisibility(View.GONE);
        buyAllBlock.setOnClickListener(view -> onBuyAllClicked(view));
        TextView buyTitle = (TextView) v.findViewById(R.id.buy);
        buyTitle.setTypeface(FontCache.getBold(A()));
        TextView buyMessage = (TextView) v.findViewById(R.id.buy_message);
        buyMessage.setTypeface(FontCache.getSemibold(A()));
        priceText = (TextView) v.findViewById(R.id.price);
        priceText.setTypeface(FontCache.getBold(A()));
        salesMessageText = v.findViewById(R.id.sales_message);
        salesMessageText.setTypeface(FontCache.getSemibold(A()));
        // ORs in the strike-through flag, keeping the other paint flags, so the sales message
        // appears crossed out next to the price.
        salesMessageText.setPaintFlags(salesMessageText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Called after every view field above is assigned, because LOAD_HOME_CONTENT and the error
        // branches use them.
        checkInAppProducts();

        //Configurar navbar
        ((MainActivity)F1()).setNavbarTitleImageVisible(true);
        ((MainActivity)A()).setNavbarBackVisible(false);

        return v;
    }

    @Override
    public boolean R0(MenuItem item)
    {
        // The search item opens searchDetail with a localized title; any other item goes to the
        // superclass.
        if (item.getItemId() == R.id.search_bt)
        {
            Bundle bundle = new Bundle();
            bundle.putString("title", F1().getResources().getString(R.string.TXT_TITLE_SEARCH));
            navigateTo(ScreenNavigator.searchDetail, bundle);
            return true;
        }

        return super.R0(item);
    }

    @Override
    public void T0()
    {
        super.T0();
        isResumed = false;
    }

    @Override
    public void Y0()
    {
        super.Y0();
        isResumed = true;

        String trace_value_home = "Home";
        AnalyticsHelper.getInstance(A()).logScreen(trace_value_home);

        //Comprobar la integridad de la base de datos
        if (GenomeDatabase.getInstance(activity).checkIntegrity())
        {
            GenomeDatabase.getInstance(activity).showCorruptDatabase(activity);
        }

        //Preguntar si hay que recalcular por un cambio de genero
        if (AppPreferences.getHasToRecalculate(activity))
        {
            try
            {
                //Mostrar un dialogo de espera
                genderDialog = new SpinnerPopupFragment();
                // The dialog is made non-cancelable, so it stays until InitThread posts its close
                // message.
                genderDialog.showPopup(b0().getString(R.string.TXT_GENDER_CHANGE_TITLE), b0().getString(R.string.TXT_GENDER_MESSAGE), false);
                genderDialog.s2(P(),"");
            }
            catch (WindowManager.BadTokenException e){}

            //Ejecutar el calculo
            new InitThread().start();
        }

        // The flag is cleared right after the thread starts, not when it finishes, so each set
        // flag triggers one recalculation.
        AppPreferences.setHasToRecalculate(activity, false);
    }

    @Override
    public void showProgress(String title, String message)
    {
        try
        {
            // Each call creates a new dialog; only the latest is kept, so onLoadFinished dismisses
            // only that one.
            messageDialog = new SpinnerPopupFragment();
            messageDialog.showPopup(title, message, false);
            messageDialog.s2(P(), "");
        }
        catch (WindowManager.BadTokenException e){}

    }

    @Override
    public void onButtonSelected(int index)
    {
        // Any button of the in-app error dialog closes the activity; that dialog only has the OK
        // button.
        activity.finish();
    }

    @Override
    public void onCancel()
    {
    }

    @Override
    public void onLoadFinished(boolean multifileGenerated)
    {
        //Nofiticar al usuario si ha estado fuera de la app
        if (!isResumed)
        {
            // Posted only when isResumed is false, that is, after T0 with no later Y0.
            NotificationHelper.showNotification(activity, false, "", activity.getResources().getString(R.string.TXT_WELCOME_NOTIF_MESSAGE_UPDATE));
        }

        //Cancelar el dialogo
        try
        {
            if (messageDialog != null)
            {
                messageDialog.h2();
            }
        }
        catch (IllegalStateException e){}
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        // Ignores clicks before categories is loaded and any position at or past its size, such as
        // the footer row.
        if (categories != null && position < categories.size())
        {
            String key = categories.get(position).getString("sidemenu_key");
            ((MainActivity)F1()).selectSideMenuItem(key);

            //Abrir la rama del sidemenu
            Bundle itemCategory = categories.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("title", itemCategory.getString("visual_name"));
            bundle.putString("visual_name", itemCategory.getString("visual_name"));
            bundle.putString("name", itemCategory.getString("name"));
            bundle.putInt("photo", itemCategory.getInt("photo"));
            // The category's "cat_ico" value is passed on under the key "ico".
            bundle.putInt("ico", itemCategory.getInt("cat_ico"));
            bundle.putBoolean("is_root", false);
            navigateTo(ScreenNavigator.homeSettings, bundle);
        }
    }

    public void checkInAppProducts()
    {
        // Closed by LOAD_HOME_CONTENT or by either failure branch.
        ProgressDialogHolder.showProgress(activity);

        // Se piden los productos si no se tienen
        if (!ProductManager.hasProducts() && NetworkUtils.isNetworkAvailable(activity))
        {
            Log.e("GENOMAPP", "INAPP >>>Entrando en Home. Se piden los productos disponibles.");
            //Prepara el receptor
            inAppReceiver = new BroadcastReceiver()
            {
                @Override
                public void onReceive(Context context, Intent intent)
                {
                    // Unregisters first, so a later broadcast cannot start a second loader or
                    // dialog.
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                    // Prices read on an earlier run let the list load even when this query failed.
                    if (intent.getBooleanExtra("success", false) || AppPreferences.getPricesHaveBeenRead(A()))
                    {
                        new CategoriesLoaderThread().start();
                    }
                    else
                    {
                        ProgressDialogHolder.hideProgress();
                        try
                        {
                            List<String> buttonLabels = new ArrayList<String>();
                            buttonLabels.add(activity.getResources().getString(R.string.TXT_OK_BT));
                            ButtonPopupDialog dialog = new ButtonPopupDialog();
                            // This fragment is the listener, so pressing OK finishes the activity
                            // through onButtonSelected.
                            dialog.setContent(activity.getResources().getString(R.string.TXT_TITLE_HOME), activity.getResources().getString(R.string.TXT_INAPP_ERROR), buttonLabels, "", false, HomeFragment.this);
                            dialog.s2(activity.z(),"");
                        }
                        catch (WindowManager.BadTokenException e){}
                        catch (IllegalStateException e){}
                    }

                }
            };
            // Registered before the query starts, so a broadcast sent during queryProducts is
            // still received.
            LocalBroadcastManager.getInstance(activity).registerReceiver(inAppReceiver, new IntentFilter("notifInAppProductsAndPurchased"));
            InAppManager.getInstance().queryProducts(A());
        }
        else
        {

            // Reached when offline or when products are already known.
            if (AppPreferences.getPricesHaveBeenRead(A()))
            {
                new CategoriesLoaderThread().start();
            }
            else
            {
                ProgressDialogHolder.hideProgress();
                List<String> buttonLabels = new ArrayList<String>();
                buttonLabels.add(activity.getResources().getString(R.string.TXT_OK_BT));
                ButtonPopupDialog dialog = new ButtonPopupDialog();
                dialog.setContent(activity.getResources().getString(R.string.TXT_TITLE_HOME), activity.getResources().getString(R.string.TXT_INAPP_ERROR), buttonLabels, "", false, HomeFragment.this);
                dialog.s2(activity.z(), "");
            }
        }
    }

    public void showWizardFooter()
    {
        RelativeLayout view = (RelativeLayout) footerView.findViewById(R.id.footer);

        TextView message = (TextView) footerView.findViewById(R.id.advert_message);
        message.setTypeface(FontCache.getSemibold(activity));

        // Extended mode shows the processing text; otherwise the wizard text. Both use the same
        // start button.
        if (AppPreferences.isExtendedMode(activity))
        {
            message.setText(activity.getResources().getString(R.string.TXT_HOME_PROCESS));
        }
        else
        {
            message.setText(activity.getResources().getString(R.string.TXT_HOME_WIZARD));
        }

        RelativeLayout blockStart = (RelativeLayout) footerView.findViewById(R.id.block_start_bt);

        TextView labelStart = (TextView) footerView.findViewById(R.id.start);
        labelStart.setTypeface(FontCache.getSemibold(activity));
        view.setVisibility(View.VISIBLE);
        // Each call sets the listener again, replacing the previous one.
        blockStart.setOnClickListener(view1 -> onStartClicked(view1));
    }

    public void hideFooter()
    {
        RelativeLayout view = (RelativeLayout) footerView.findViewById(R.id.footer);
        // Hides only the inner footer layout; the footer row itself stays in the list.
        view.setVisibility(View.GONE);
    }

    @Override
    public void x0(Bundle savedInstanceState)
    {
        super.x0(savedInstanceState);
    }

}
