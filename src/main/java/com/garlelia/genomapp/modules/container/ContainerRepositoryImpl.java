package com.garlelia.genomapp.modules.container;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.analytics.GenomappDatabase;
import app.analytics.BackendClient;
import app.analytics.CrashLogger;
import app.category.PurchaseManager;
import app.main.AppPreferences;
import app.main.DeviceNotificationsManager;
import app.main.InAppBillingManager;
import app.main.RateAppManager;

import com.garlelia.genomapp.auxiliary.ConnectivityUtils;

import dependencies.AppDependencies;

import java.util.List;

/**
 * Clase que administra las acciones de la pantalla genomapp.
 */
public class ContainerRepositoryImpl implements ContainerRepository {

    //Livedata
    public final MutableLiveData<List<Bundle>> purchasedBundles = new MutableLiveData<>();
    public final MutableLiveData<Boolean> dataLoadedEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> networkErrorEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> inAppErrorEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> newNotificationsEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> notificationsReminderEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> newVersionEvent = new MutableLiveData<>();

    //Receptores:
    private BroadcastReceiver purchaseReceiver; //Broadcastreceiver para cuando hay cambios en cualquiera de las compras.
    private boolean isReceiverRegistered = false; //Controller para Broadcastreceiver

    public ContainerRepositoryImpl(AppDependencies dependencies) {
    }

    /**
     * Obtiene los datos necesarios para inicializar la aplicacion.
     */
    private void loadInitialData(Context context) {
        //Version de backend y otros datos generales.
        updateInstallation(context);
        checkAppVersion(context);

        //Fuera del modo demo se consultan productos y notificaciones.
        if (!AppPreferences.isDemo(context)) {
            fetchRedeemableProducts(context);
            fetchNotifications(context);
        }
    }

    //Funciones de procesamiento de eventos de respuesta:

    /**
     * Procesa los cambios que pudo tener compras debido al arranque normal de la app.
     */
    private void createPurchaseReceiver() {
        purchaseReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (isReceiverRegistered) { //Atento a repeticion de Broadcast
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                    Boolean purchaseSuccess = intent.getBooleanExtra("success", false);
                    if(purchaseSuccess && PurchaseManager.isProductOwned(context,  "com.garlelia.genomapp.downloadpdf")){
                        CrashLogger.logGenome("INAPP >>>(Main)Como tenemos comprado el PDF lo consumimos.");
                        InAppBillingManager.getInstance().consumePdfPurchase(null);
                    }
                    networkErrorEvent.setValue(true);
                }
                isReceiverRegistered = false;
            }
        };
    }

    /**
     * Obtiene el numero de version minima del servidor.
     */
    private void checkAppVersion(Context context) {
        BackendClient.getMinimumVersion(context, (responseCode, data) -> onVersionCheckResponse(context, responseCode, data));
    }

    /**
     * Solicita las notificaciones del usuario.
     */
    private void fetchNotifications(Context context) {
        BackendClient.getNotifications(context, AppPreferences.getUsername(context), false, (responseCode, data) -> onNotificationsLoaded(context, responseCode, data));
    }

    /**
     * Solicita la lista de productos.
     */
    private void fetchRedeemableProducts(Context context) {
        BackendClient.getAllPromocodes(context, (responseCode, data) -> redeemProducts(context, responseCode, data));
    }

    private void onVersionCheckResponse(Context context, int code, Object data) {
        CrashLogger.logGenome("RESPONSE CODE: " + code + " DATA " + data);
        String result = (String) data;
        if (!result.equals("ERROR")) {
            int minimum = 0;
            try {
                minimum = Integer.parseInt((String) data);
            } catch (Exception ignored) {
            }
            int appVersion = 0;
            try {
                appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (appVersion < minimum) {
                newVersionEvent.setValue(true);
            }
        }
    }

    private void onNotificationsLoaded(Context context, int code, Object data) {
        long notificationCount = ((List<Bundle>) data).size();
        AppPreferences.setNewNotReceived(context, notificationCount);
        if (notificationCount > AppPreferences.getNumNotifications(context)) {
            newNotificationsEvent.setValue(true);
        }
    }

    /**
     * Guarda para el usuario el estado de canje de cada producto recibido del servidor.
     */
    private static void redeemProducts(Context context, int code, Object data) {
        for (Bundle bundle : (List<Bundle>) data) {
            AppPreferences.setRedeemed(context, AppPreferences.getUsername(context), bundle.getBoolean("redeemed"), bundle.getString("unlock"));
        }
    }

    /**
     * Respuesta del evento de descarga; no se procesa.
     *
     * @param code Codigo
     * @param data Data
     */
    private static void onDownloadResponse(int code, Object data) {
    }

    /**
     * Procesa respuesta de creacion de installation.
     */
    private void onInstallationCreated(Context context, int code, Object data) {
        if (data.equals("")) {
            BackendClient.sendEvent(context, "Download", "android", ContainerRepositoryImpl::onDownloadResponse);
            loadInitialData(context);
        }
    }

    /**
     * Respuesta del evento de acceso; no se procesa.
     *
     * @param code Codigo
     * @param data Data
     */
    private static void onAccessResponse(int code, Object data) {
    }

    /**
     * Hace log de respuesta del servidor.
     *
     * @param code Codigo.
     * @param data Data
     */
    private static void logResponse(int code, Object data) {
        CrashLogger.logGenome("RESPONSE CODE: " + code + " DATA " + data);
    }

    /**
     * Actualiza la installation en el servidor.
     */
    private void updateInstallation(Context context) {
        BackendClient.updateInstallation(context, (responseCode, data) -> logResponse(responseCode, data));
    }

    /**
     * Checa si se ha logrado calificar la app y envia la app a calificar.
     */
    @Override
    public void checkRatePrompt(AppCompatActivity activity) {
        if (RateAppManager.canShowRatePrompt(activity)) {
            RateAppManager.triggerRatePrompt(activity);
        } else if (DeviceNotificationsManager.shouldNotify(activity)) {
            notificationsReminderEvent.setValue(true);
        }
    }

    /**
     * Abre la base de datos y reinicia la posicion de scroll.
     */
    @Override
    public void setupContainer(AppCompatActivity activity) {
        CrashLogger.logGenome("INAPP >>>>>ContainerRepository.setupContainer.Going to init InAppBilling");
        GenomappDatabase.getInstance(activity).ensureDatabaseOpen();
        //Se reinicia la posicion de scroll.
        AppPreferences.setScrollPosY(activity, 0);
    }

    @Override
    public MutableLiveData<Boolean> getInAppErrorEvent() {
        return inAppErrorEvent;
    }

    /**
     * Checa el acceso por medio del API.
     */
    @Override
    public void checkUserAccess(Context context) {
        if (AppPreferences.getInstallationId(context).equals("")) {
            BackendClient.createInstallation(context, (responseCode, data) -> onInstallationCreated(context, responseCode, data));
        } else {
            BackendClient.sendEvent(context, "Access", "android", ContainerRepositoryImpl::onAccessResponse);
            loadInitialData(context);
        }
    }

    /**
     * Comienza la ejecucion normal de la app.
     */
    @Override
    public void startNormalLaunch(Context context) {
        CrashLogger.logGenome("INAPP >>>Abriendo app de manera normal. Se piden los productos disponibles.");
        if (purchaseReceiver == null) {
            createPurchaseReceiver();
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(purchaseReceiver, new IntentFilter("notifInAppProductsAndPurchased"));
        InAppBillingManager.getInstance().queryProductDetails();
    }

    /**
     * Checa las conexion de internet.
     */
    @Override
    public void checkNetworkConnection(Context context) {
        isReceiverRegistered = false;
        if (ConnectivityUtils.isNetworkAvailable(context)) {
            isReceiverRegistered = true; //Marca que el broadcast de productos debe procesarse.
            if (purchaseReceiver == null) {
                createPurchaseReceiver();
            }
        } else {
            networkErrorEvent.setValue(true);
        }
    }

    /**
     * Limpia las notificaciones.
     */
    @Override
    public void clearNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll(); //Se borran todas.
    }

    @Override
    public MutableLiveData<Boolean> getNewVersionEvent() {
        return newVersionEvent;
    }
}
