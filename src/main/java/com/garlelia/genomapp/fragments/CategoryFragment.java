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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.billingclient.api.BillingClient;
import com.garlelia.genomapp.R;
import com.garlelia.genomapp.adapter.CategoryAdapter;
import com.garlelia.genomapp.auxiliary.FontCache;
import com.garlelia.genomapp.auxiliary.GroupManager;
import com.garlelia.genomapp.auxiliary.CategoryHelper;
import com.garlelia.genomapp.auxiliary.NetworkUtils;
import com.garlelia.genomapp.model.CategoryTextProvider;
import com.garlelia.genomapp.model.ProductManager;
import com.garlelia.genomapp.backend.AnalyticsHelper;
import com.garlelia.genomapp.backend.AnalyticsTracker;
import com.garlelia.genomapp.backend.GenomeDatabase;
import com.garlelia.genomapp.backend.IfcBackend;
import com.garlelia.genomapp.data.ScreenNavigator;
import com.garlelia.genomapp.data.InAppManager;
import com.garlelia.genomapp.data.AppPreferences;
import com.garlelia.genomapp.data.ProgressDialogHolder;
import com.garlelia.genomapp.ui.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment implements AdapterView.OnItemClickListener, ButtonPopupDialog.DialogListener {
    BroadcastReceiver receiver;

    private ListView categoryList;
    private RelativeLayout headerView;
    private RelativeLayout footerView;
    private CategoryAdapter adapter;
    private List<Bundle> items;

    private RelativeLayout buyAllBlock;
    private TextView priceText;
    private TextView salesMessageText;

    private String categoryName;
    private String visualName;
    private int photoRes;
    private int iconRes;
    private boolean isRoot;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 101) {
                // Rellenar el footer.
                bindCalculatorFooter();
                // Refrescar la lista utilizando el datamodel.
                items = GroupManager.getGroups(activity, categoryName);
                adapter.addAll(items, categoryName);

                ProgressDialogHolder.hideProgress();

                // Si es la versión extendida, ocultar el botón de compra.
                if (AppPreferences.isExtendedMode(activity)) {
                    buyAllBlock.setVisibility(View.GONE);
                    return;
                }

                // Si está todo comprado, ocultar el bloque de compra.
                if (ProductManager.isUnlocked(activity, "com.garlelia.genomapp.all") ||
                        (ProductManager.isUnlocked(activity, "com.garlelia.genomapp.diseases") &&
                                ProductManager.isUnlocked(activity, "com.garlelia.genomapp.mendelian_inherited") &&
                                ProductManager.isUnlocked(activity, "com.garlelia.genomapp.finding") &&
                                ProductManager.isUnlocked(activity, "com.garlelia.genomapp.blood") &&
                                ProductManager.isUnlocked(activity, "com.garlelia.genomapp.traits") &&
                                ProductManager.isUnlocked(activity, "com.garlelia.genomapp.pharmacological"))) {

                    buyAllBlock.setVisibility(View.GONE);

                } else {
                    // Si todavía falta comprar al menos algo, mostrar el precio del producto "todo".
                    String value = ProductManager.getPriceLabel(activity, "com.garlelia.genomapp.all", false);
                    priceText.setText(value);
                    // Cargar también el precio de los productos por separado.
                    String messageValue = ProductManager.getTotalPriceText();
                    salesMessageText.setText(messageValue);
                    buyAllBlock.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.main_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        // Recuperar parámetros de la navegación.
        categoryName = savedData.getString("name");
        visualName = savedData.getString("visual_name");
        photoRes = savedData.getInt("photo");
        iconRes = savedData.getInt("ico");
        isRoot = savedData.getBoolean("is_root");

        View view = inflater.inflate(R.layout.fragment_category, container, false);

        categoryList = (ListView) view.findViewById(R.id.category_list);
        adapter = new CategoryAdapter(getContext());
        items = new ArrayList<>();
        categoryList.setOnItemClickListener(this);

        // Añadir el cabecero a la lista
        headerView = (RelativeLayout) inflater.inflate(R.layout.category_header,null);
        categoryList.addHeaderView(headerView);
        bindCategoryHeader();

        // Añadir el pie a la lista. Se terminará de rellenar cuando tengamos cacheados en memoria los precios de las InApp.
        footerView = (RelativeLayout) inflater.inflate(R.layout.category_footer, null);
        categoryList.addFooterView(footerView);

        categoryList.setAdapter(adapter);      

        // Cargar información del bloque para comprar todo
        buyAllBlock = (RelativeLayout) view.findViewById(R.id.buy_all_block);
        buyAllBlock.setVisibility(View.GONE);
         buyAllBlock.setOnClickListener(v -> CategoryFragment.this.onBuyAllClick(v));

        TextView buy = (TextView) view.findViewById(R.id.buy);
        buy.setTypeface(FontCache.getBold(getContext()));

        TextView buyMessage = (TextView) view.findViewById(R.id.buy_message);
        buyMessage.setTypeface(FontCache.getSemibold(getContext()));

        priceText = (TextView) view.findViewById(R.id.price);
        priceText.setTypeface(FontCache.getBold(getContext()));

        salesMessageText = (TextView)view.findViewById(R.id.sales_message);
        salesMessageText.setTypeface(FontCache.getSemibold(getContext()));
        salesMessageText.setPaintFlags(salesMessageText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        loadInAppProducts();

        // Navpanel
        ((MainActivity) requireActivity()).setNavbarTitleImageVisible(false);
        ((MainActivity) getContext()).setNavbarBackVisible(!isRoot);
        
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            // Botón de buscar
            case R.id.search_bt:
                // Aquí vamos a navegar hasta la página de búsquedas.
                Bundle b = new Bundle();
                b.putString("title", requireActivity().getResources().getString(R.string.TXT_TITLE_SEARCH));
                navigateTo(ScreenNavigator.searchDetail, b);
                return true;
            // Otros botones
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        AnalyticsHelper.getInstance(getContext()).logScreen(CategoryHelper.getCategoryName(requireActivity(), categoryName));
        // Mostrar un mensaje de error si se ha corrompido la base de datos
        if (GenomeDatabase.getInstance(activity).checkIntegrity()) {
            GenomeDatabase.getInstance(activity).showCorruptDatabase(activity);
        }
        
    }

    @Override
    public void onReady() {
        // Se ha hecho una navegación y se reutiliza esta actividad.
        // Recuperar parámetros de la navegación.

        categoryName = savedData.getString("name");
        visualName = savedData.getString("visual_name");
        photoRes = savedData.getInt("photo");
        iconRes = savedData.getInt("ico");
        isRoot = savedData.getBoolean("is_root");
        // Navegación a esta categoría
        bindCategoryHeader();
        // Cargar a categoria
        loadInAppProducts();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    // Intentar realizar la compra del producto que incluye todas las categorías.
    private void onBuyAllClick(View v) {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            // Do not perform call.
        } else {
            InAppManager.getInstance().queryProduct(activity, "com.garlelia.genomapp.all", (purchasedToken, responseCode) -> CategoryFragment.this.onPurchaseResult(purchasedToken, responseCode));
        }
    }

    // Navegación a la calculadora de grupos sanguíneos.
    private void onCalculatorClick(View v) {
        Bundle b = new Bundle();
        b.putString("title", requireActivity().getResources().getString(R.string.TXT_TITLE_CALC_BLOOD));
        navigateTo(ScreenNavigator.bloodCalculator, b);
    }

    // Hacer scroll hasta el final de la página para ver la información extendida.
    private void onExtendedDescriptionClick(View v) {
        // Hacer scroll
        categoryList.post(() -> scrollListToEnd());
    }

    // Respuesta a la petición de compra
    private void onPurchaseResult(String purchasedToken, int resultCode) {
        if (resultCode == BillingClient.BillingResponseCode.OK || resultCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // Desbloquear el producto
            AppPreferences.setPurchased(activity, purchasedToken, true);

            // Enviar evento a Analytics
            AnalyticsHelper.getInstance(activity).logSelectContent(CategoryHelper.getCategoryName(requireActivity(), categoryName), "Purchase", "com.garlelia.genomapp.all");
            AnalyticsTracker.getInstance(activity).setUserProfile((int) AppPreferences.getGender(activity), AppPreferences.getDateOfBirth(activity), AppPreferences.getCity(activity));

            IfcBackend.sendEvent(activity, "Purchase", "com.garlelia.genomapp.all", (success, data) -> {
                // Nada.
            });

            // Refrescar la pantalla
            (new RefreshThread()).start();
        } else {
            // Error de compra
            Toast toast = Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.TXT_CATEGORY_INAPP_ERROR), Toast.LENGTH_LONG);
            toast.show();
        }
    }

    private class RefreshThread extends Thread {
        public void run() {
            Looper.prepare();
            handler.sendEmptyMessage(101);
        }
    }

    // Scrollear la lista
    private void scrollListToEnd(){
        categoryList.smoothScrollToPosition(categoryList.getCount()-1);
    }

    public void onItemClick(AdapterView<?> a, View v, int position, long id) {
        // Si han clicado en el encabezado o en el pie, no hacer nada.
        if(position-1 == -1 || position-1 == items.size()) return;

        if (ProductManager.isUnlocked(activity, CategoryHelper.getCategoryPackage(requireActivity(), categoryName))) {

            // Reiniciar el filtro y establecer el escenario.
            AppPreferences.setFilter(getContext(), 2, "");

            // Recuperar los parámetros del grupo en el que se ha hecho clic.
            Bundle clickedBundle = items.get(position - 1);
            String visual = clickedBundle.getString("visual_text");
            String text = clickedBundle.getString("text");
            String group = clickedBundle.getString("groupIds");
            boolean isPathogenic = clickedBundle.getBoolean("is_pathogenic");

            // Pasar los parámetros.
            Bundle b = new Bundle();
            b.putString("title", categoryName);
            b.putString("breadcrumb", visualName);
            b.putString("category_visual_name", visualName);
            b.putString("category_name", categoryName);
            if (visual.equals("") == true) b.putString("visual_name", text);
            else b.putString("visual_name", visual);
            b.putString("group_name", text);
            b.putString("group_ids", group);
            b.putBoolean("is_pathogenic", isPathogenic);
            b.putInt("selected_row", position - 1);
            navigateTo(ScreenNavigator.homeAlt, b);

        } else {
            Toast toast = Toast.makeText(getContext().getApplicationContext(), getContext().getResources().getString(R.string.TXT_CATEGORY_INAPP_NOT_PURCHASED), Toast.LENGTH_LONG);
            toast.show();
        }
    }

    public void loadInAppProducts() {
        if (ProductManager.hasProducts() || !NetworkUtils.isNetworkAvailable(getContext())) {
            // Las InApps ya han sido cargadas, o estamos sin conexión.
			// Mostrar el diálogo si no hemos conseguido leer los precios.
            if (AppPreferences.getPricesHaveBeenRead(activity)) {
                (new RefreshThread()).start();
            } else {
                List<String> buttons = new ArrayList<>();
                buttons.add(activity.getResources().getString(R.string.TXT_OK_BT));

                ButtonPopupDialog noConnectionDialog = new ButtonPopupDialog();
                noConnectionDialog.setContent(categoryName, activity.getResources().getString(R.string.TXT_INAPP_ERROR), buttons, "", false, CategoryFragment.this);
                noConnectionDialog.show(activity.getSupportFragmentManager(), "");
            }
            
        } else {
            // Vamos a pedir los precios de los productos y luego registrarlos. Al terminar, en el callback se redibuja la página.
            // Si falla, mostrar una ventana con el mensaje de error y que vuelva a la portada.

            Log.e("GENOMAPP", "INAPP >>>Entrando en Category. Se piden los productos disponibles.");

            // registrando mensaje a recibir cuando queryProducts termine.
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                    if (intent.getBooleanExtra("success", false) == false && AppPreferences.getPricesHaveBeenRead(activity) == false) {
                        // ocultar el "loading spinner"
                        ProgressDialogHolder.hideProgress();

                        // Sin conexión. Mostrar una ventana emergente con el error.
                        try {
                            List<String> buttons = new ArrayList<>();
                            buttons.add(activity.getResources().getString(R.string.TXT_OK_BT));

                            ButtonPopupDialog noConnectionDialog = new ButtonPopupDialog();
                            noConnectionDialog.setContent(categoryName, activity.getResources().getString(R.string.TXT_INAPP_ERROR), buttons, "", false, CategoryFragment.this);
                            noConnectionDialog.show(activity.getSupportFragmentManager(), "");
                        } catch (WindowManager.BadTokenException | IllegalStateException e) {
                            // nada
                        }
                    } else {
                        // Terminar de mostrar la pantalla.
                        (new RefreshThread()).start();
                    }
                }
            };
            LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, new IntentFilter("notifInAppProductsAndPurchased"));

            // Rellenar todos los precios.
            InAppManager.getInstance().queryProducts(getContext());
        }
    }

    public void bindCalculatorFooter() {
        TextView calcText = (TextView) footerView.findViewById(R.id.calc_tv);
        calcText.setTypeface(FontCache.getMedium(activity));
        RelativeLayout calcButton = (RelativeLayout) footerView.findViewById(R.id.calc_bt);
        calcButton.setOnClickListener(v -> CategoryFragment.this.onCalculatorClick(v));
        TextView calcName = (TextView)  footerView.findViewById(R.id.calc_name_tv);
        calcName.setTypeface(FontCache.getSemibold(activity));
        ImageView calcImage = (ImageView) footerView.findViewById(R.id.calc_iv);
        ImageView icon = (ImageView) footerView.findViewById(R.id.icon);
        TextView description = (TextView) footerView.findViewById(R.id.description);
        description.setTypeface(FontCache.getRegular(activity));

        String descriptionText = CategoryTextProvider.getLongDescription(activity, categoryName);
        // Si es la categoría de grupos sanguíneos, añadir el botón para navegar hasta la calculadora.
        if (categoryName.equals(activity.getResources().getString(R.string.TXT_BLOODGROUP_NAME))) {
            calcText.setText(activity.getResources().getString(R.string.TXT_CALCULATOR_BLOOD_QUESTION));
            calcName.setText(activity.getResources().getString(R.string.TXT_CALCULATOR_BLOOD_TITLE));
            calcImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.calc_blood_group));
            calcText.setVisibility(View.VISIBLE);
            calcButton.setVisibility(View.VISIBLE);
        } else {
            calcText.setVisibility(View.GONE);
            calcButton.setVisibility(View.GONE);
        }

        // Rellenar con la información extendida para la categoría en cuestión
        description.setText(descriptionText);
        icon.setImageResource(photoRes);
    }

    public void bindCategoryHeader() {
        TextView tvCategory = (TextView) headerView.findViewById(R.id.category);
        tvCategory.setTypeface(FontCache.getBold(getContext()));
        tvCategory.setText(visualName);
        ImageView ivIcon = (ImageView) headerView.findViewById(R.id.cat_icon);
        ivIcon.setImageResource(iconRes);
        TextView description = (TextView) headerView.findViewById(R.id.description);
        description.setTypeface(FontCache.getRegular(getContext()));
        String descriptionText = CategoryTextProvider.getShortDescription(getContext(), categoryName);
        description.setText(descriptionText);

        // Enlace para hacer scroll hasta la información extendida
        TextView seeMore = (TextView) headerView.findViewById(R.id.see_extended_description);
        seeMore.setTypeface(FontCache.getSemibold(getContext()));
        seeMore.setOnClickListener(view -> CategoryFragment.this.onExtendedDescriptionClick(view));
        TextView subtitleView = (TextView) headerView.findViewById(R.id.subtitle);
        subtitleView.setTypeface(FontCache.getMedium(getContext()));
        subtitleView.setText(CategoryTextProvider.getSubtitle(getContext(), categoryName));
    }

    // Evento de click en el botón del diálogo de error: se cierra la actividad.
    @Override
    public void onButtonSelected (int buttonIndex) {
        activity.finish();
    }

    @Override
    public void onCancel() {
    }
}
