/*
 * Sets up the app's main screen, then keeps it usable each time it returns to the foreground.
 * onCreate schedules or cancels the reminder job from the "notification" setting, prepares a
 * dialog and starts the billing connection. onResume blocks the screen until usage access and
 * phone-state permission are both granted, adds the home fragment, wires the bottom buttons,
 * queries subscriptions and decides whether to show the update dialog. connectBilling and
 * querySubscriptions share the single billingManager. On every failure they still report a result
 * to their listener or callback, so callers get an answer either way. verifyPurchase sends a
 * purchase to a server for checking.
 */
package com.galrinix.android.internetusage.ui;

import billing.BillingClientImpl;
import billing.BillingStateListener;
import billing.QuerySubsCallable;
import billing.TimeoutTask;
import billing.ProductTimeoutTask;
import billing.ProductDetailsCallable;
import billing.BillingServiceConnection;
import billing.EventLogger;
import billing.RetryPolicy;
import billing.QueryProductDetailsParams;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import billinglog.BillingEvents;

import callback.ProductDetailsCallback;

import collect.ArrayImmutableList;
import collect.ImmutableListIterator;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b_2;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.internal.play_billing.e_2;
import com.google.android.gms.internal.play_billing.i_2;
import com.google.android.gms.internal.play_billing.k3_2;
import com.google.android.gms.internal.play_billing.p_2;
import com.galrinix.android.internetusage.R;
import com.galrinix.android.internetusage.notification.ReminderJobService;

import connection.ConnectionSettings;

import app.ui.HomeFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import listener.DismissDialogListener;
import listener.HomeClickListener;
import listener.PermissionsClickListener;
import listener.SettingsClickListener;

import product.ProductDetailsResult;

import purchase.PurchaseVerifiedListener;

import task.LaterClickListener;
import task.UpdateChecker;
import task.UpdateClickListener;
import task.AdSettingsTask;

public class MainActivity extends AppCompatActivity {
    public static final int HOME_TAB = 0;
    /**
     * Built and styled once in onCreate with layout d_l; no code in this class shows it.
     */
    public Dialog dialog;
    public FragmentManager fragmentManager;
    /**
     * Created in onCreate before connectBilling runs, since connectBilling and querySubscriptions
     * both read it and would fail on null.
     */
    public BillingClientImpl billingManager;
    public boolean pendingCheck;
    public ArrayImmutableList productList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_m);
        fragmentManager = getSupportFragmentManager();
        JobScheduler jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
        // The preference defaults to true, so the reminder job is scheduled on first launch before
        // the user has changed any setting.
        if (getSharedPreferences("settings", MODE_PRIVATE).getBoolean("notification", true)) {
            ComponentName componentName = new ComponentName(this, ReminderJobService.class);
            // Job id 0 is shared with the cancel call below, so turning the setting off removes
            // exactly this job; 900000 ms is a 15-minute period, and setPersisted keeps the job
            // across reboots.
            jobScheduler.schedule(new JobInfo.Builder(0, componentName).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).setPersisted(true).setPeriodic(900000).build());
        } else {
            jobScheduler.cancel(0);
        }
        dialog = new Dialog(this);
        Window window = dialog.getWindow();
        dialog.setContentView(R.layout.d_l);
        // The drawable background and WRAP_CONTENT size make this dialog a small dimmed card,
        // unlike the full-screen permission and update dialogs.
        window.setBackgroundDrawable(getDrawable(R.drawable.b_l));
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setDimAmount(0.8f);
        ConnectionSettings connectionSettings = new ConnectionSettings(this);
        billingManager = new BillingClientImpl(this, connectionSettings);
        connectBilling();
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppOpsManager appOpsManager = (AppOpsManager) getSystemService(APP_OPS_SERVICE);
        // If either access is missing, a full-screen dialog that cannot be dismissed blocks the app
        // until the button handler resolves it.
        if (appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), getPackageName()) != AppOpsManager.MODE_ALLOWED || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            Dialog permissionDialog = new Dialog(this);
            Window window = permissionDialog.getWindow();
            permissionDialog.setContentView(R.layout.d_p);
            window.setBackgroundDrawableResource(R.color.background_1);
            window.setStatusBarColor(getColor(R.color.background_1));
            // The permission dialog covers the whole screen.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            permissionDialog.setCancelable(false);
            permissionDialog.show();
            View button = permissionDialog.findViewById(R.id.permissions_button);
            button.setOnClickListener(new PermissionsClickListener(this, appOpsManager, permissionDialog));

        } else if (getSupportFragmentManager().findFragmentById(R.id.main_frame) == null) {
            BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
            fragmentTransaction.replace(R.id.main_frame, new HomeFragment());
            fragmentTransaction.commit();
            selectTab(HOME_TAB);
        }
        View button = findViewById(R.id.main_button_home);
        button.setOnClickListener(new HomeClickListener(this));
        button = findViewById(R.id.main_button_summary);
        button.setOnClickListener(new DismissDialogListener(HOME_TAB, this));
        button = findViewById(R.id.main_button_settings);
        button.setOnClickListener(new SettingsClickListener(this));
        // The subscription query runs whether or not permissions were granted.
        querySubscriptions();
        new AdSettingsTask(this).execute();
        UpdateChecker updateChecker = new UpdateChecker(this);
        // The dialog decision reads values stored in preferences by earlier runs;
        // updateChecker.execute only runs at the end of this method, so anything it fetches
        // affects the next resume.
        Context context = updateChecker.context;
        SharedPreferences preferences = updateChecker.preferences;
        try {
            SharedPreferences.Editor editor = preferences.edit();
            int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            // A newer stored version code means an update is available
            if (preferences.getInt("version_code", versionCode) > versionCode) {
                // Day-precision formatting makes the stored-date comparison below change only once
                // per calendar day.
                DateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                Dialog updateDialog = new Dialog(context);
                Window window = updateDialog.getWindow();
                updateDialog.setContentView(R.layout.d_u);
                Button laterButton = updateDialog.findViewById(R.id.update_button_later);
                TextView descriptionText = updateDialog.findViewById(R.id.update_text_description);
                TextView messageText = updateDialog.findViewById(R.id.update_text_message);
                String today = format.format(Calendar.getInstance().getTime());
                boolean lastDay = preferences.getBoolean("last_day", false);
                window.setStatusBarColor(context.getColor(R.color.background_1));
                window.setBackgroundDrawableResource(R.color.background_1);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                descriptionText.setText(preferences.getString("description", ""));
                messageText.setText(preferences.getString("message", ""));
                View updateButton = updateDialog.findViewById(R.id.update_button);
                updateButton.setOnClickListener(new UpdateClickListener(updateChecker));
                laterButton.setOnClickListener(new LaterClickListener(updateDialog));
                // A true "last_day" flag hides and disables the later button and makes the dialog
                // non-cancelable, so the user must take the update path.
                if (lastDay) {
                    // On the last day the update can no longer be postponed
                    laterButton.setVisibility(View.GONE);
                    laterButton.setEnabled(false);
                    updateDialog.setCancelable(false);
                    updateDialog.show();
                }
                // Show the update dialog at most once a day
                if (!today.equals(preferences.getString("date", "06/11/2000"))) {
                    updateDialog.show();
                    editor.putString("date", today);
                }
            } else {
                // With no pending update the stored date is reset, so a later update shows on the
                // first resume after it is detected.
                editor.putString("date", "06/11/2000");
            }
            // apply writes asynchronously; putString calls in either branch only take effect here.
            editor.apply();
        } catch (PackageManager.NameNotFoundException e) {
        }
        updateChecker.execute();
    }

    /**
     * Asks the billing client for subscription purchases and sends the result to a
     * ProductDetailsCallback. When the client is not ready, the method logs event 2 and reports at
     * once. When it is ready, it submits a QuerySubsCallable and returns, and the callback is
     * answered later.
     */
    public final void querySubscriptions() {
        BillingClientImpl client = billingManager;
        // Stays 2 for the not-ready case, which reaches the shared log-and-report step at the end.
        int errorCode = 2;
        ProductDetailsCallback callback = new ProductDetailsCallback(2, this);
        EventLogger logger;
        BillingResult result;
        if (!client.isReady()) {
            logger = client.v;
            result = b_2.j;
        } else {
            if (!TextUtils.isEmpty("subs")) {
                // When o0 returns null, the method takes m0's result, logs it with code 25 and
                // hands it to the callback straight away.
                if (client.o0(new QuerySubsCallable(client, "subs", callback), 30000L, new TimeoutTask(0, client, callback), client.k0()) == null) {
                    BillingResult timeoutResult = client.m0();
                    client.v.log(BillingEvents.create(25, 9, timeoutResult));
                    callback.onQueryPurchasesResponse(timeoutResult, i_2.t);
                }
                // Returning here skips the shared logging below; this path has already dealt with
                // its outcome.
                return;
            }
            p_2.e("BillingClient", "Please provide a valid product type.");
            logger = client.v;
            result = b_2.e;
            errorCode = 50;
        }
        logger.log(BillingEvents.create(errorCode, 9, result));
        callback.onQueryPurchasesResponse(result, i_2.t);
    }

    /**
     * Makes sure billing is connected and then runs the product-details query for "summary_plus"
     * through queryProductListener. If the client is ready, the listener runs straight away.
     * Otherwise a bind to the billing service is started and the listener is passed to
     * BillingServiceConnection for later. Each failure branch logs an event and calls the listener
     * with a failure result.
     */
    public final void connectBilling() {
        BillingClientImpl client = billingManager;
        BillingStateListener queryProductListener =
                new BillingStateListener() {
                    @Override
                    public final void onBillingSetupFinished(BillingResult billingResult) {
                        // Only result code 0 leads to the product query; any other code ends the
                        // listener without doing anything.
                        if (billingResult.a == 0) {
                            MainActivity activity = MainActivity.this;
                            QueryProductDetailsParams.Builder params = new QueryProductDetailsParams.Builder();
                            QueryProductDetailsParams.Product.Builder productBuilder = new QueryProductDetailsParams.Product.Builder();
                            productBuilder.a = "summary_plus";
                            productBuilder.b = "subs";
                            QueryProductDetailsParams.Product product = new QueryProductDetailsParams.Product(productBuilder);
                            Object[] productArray = {product};
                            ArrayImmutableList products = new ArrayImmutableList<>(1, productArray);
                            // With one product built just above, the empty-list and mixed-type
                            // checks pass; "play_pass_subs" is left out of the type set, so it can
                            // be mixed with another type.
                            if (products.isEmpty()) {
                                throw new IllegalArgumentException("Product list cannot be empty.");
                            }
                            HashSet<String> productTypes = new HashSet<>();
                            ImmutableListIterator iterator = products.listIterator(0);
                            while (iterator.hasNext()) {
                                QueryProductDetailsParams.Product listedProduct = (QueryProductDetailsParams.Product) iterator.next();
                                if (!"play_pass_subs".equals(listedProduct.b)) {
                                    productTypes.add(listedProduct.b);
                                }
                            }
                            if (productTypes.size() > 1) {
                                throw new IllegalArgumentException("All products should be of the same product type.");
                            }
                            params.a = e_2.s(products);
                            QueryProductDetailsParams detailsParams = new QueryProductDetailsParams(params);
                            BillingClientImpl detailsClient = activity.billingManager;
                            ProductDetailsResult detailsListener = new ProductDetailsResult(activity);
                            ArrayList list;
                            // Each failure branch (not ready: event 2; feature flag F false: event
                            // 20; o0 returns null: event 25) ends by giving ProductDetailsResult
                            // an empty list.
                            if (!detailsClient.isReady()) {
                                detailsClient.v.log(BillingEvents.create(2, 7, b_2.j));
                                list = new ArrayList<>();
                            } else if (!detailsClient.F) {
                                p_2.e("BillingClient", "Querying product details is not supported.");
                                detailsClient.v.log(BillingEvents.create(20, 7, b_2.o));
                                list = new ArrayList<>();
                            } else {
                                if (detailsClient.o0(new ProductDetailsCallable(detailsClient, detailsParams, detailsListener, 1), 30000L, new ProductTimeoutTask(0, detailsClient, detailsListener), detailsClient.k0()) != null) {
                                    // A non-null return means the query was submitted; the
                                    // listener is answered later by the callable or the timeout
                                    // task.
                                    return;
                                }
                                BillingResult timeoutResult = detailsClient.m0();
                                detailsClient.v.log(BillingEvents.create(25, 7, timeoutResult));
                                list = new ArrayList<>();
                            }
                            detailsListener.onResult(list);
                        }
                    }
                };
        if (client.isReady()) {
            p_2.d("BillingClient", "Service connection is valid. No need to re-initialize.");
            client.v.logOk(BillingEvents.createOk(6));
            // When already connected, the listener runs on this thread with b_2.i, so the product
            // query starts before connectBilling returns.
            queryProductListener.onBillingSetupFinished(b_2.i);
            return;
        }
        int errorCode = 1;
        EventLogger logger;
        BillingResult result;
        k3_2 event;
        // Field q is set to 1 just before a bind attempt and back to 0 when the attempt fails; a
        // call made while it is 1 logs event 37 and does not bind again.
        if (client.q == 1) {
            p_2.e("BillingClient", "Client is already in the process of connecting to billing service.");
            logger = client.v;
            result = b_2.d;
            event = BillingEvents.create(37, 6, result);
        } else if (client.q != 3) {
            // Setting q before binding makes a second call during this attempt take the branch
            // above.
            client.q = 1;
            p_2.d("BillingClient", "Starting in-app billing setup.");
            client.x = new BillingServiceConnection(client, queryProductListener);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            List<ResolveInfo> intentServices = client.u.getPackageManager().queryIntentServices(intent, 0);
            // Only the first resolved service is considered, and it is bound only if it belongs to
            // "com.android.vending" and has a class name.
            if (intentServices != null && !intentServices.isEmpty()) {
                ServiceInfo serviceInfo = intentServices.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String className = serviceInfo.name;
                    if ("com.android.vending".equals(packageName) && className != null) {
                        ComponentName componentName = new ComponentName(packageName, className);
                        Intent intent2 = new Intent(intent);
                        intent2.setComponent(componentName);
                        intent2.putExtra("playBillingLibraryVersion", client.r);
                        // Flag 1 is Context.BIND_AUTO_CREATE; on success the listener is reached
                        // later through BillingServiceConnection.
                        if (client.u.bindService(intent2, client.x, 1)) {
                            p_2.d("BillingClient", "Service was bonded successfully.");
                            return;
                        }
                        p_2.e("BillingClient", "Connection to Billing service is blocked.");
                        // Codes: 39 when bindService refuses, 40 when the service belongs to
                        // another package, 41 when nothing resolves; a resolved entry with a null
                        // serviceInfo keeps code 1.
                        errorCode = 39;
                    } else {
                        p_2.e("BillingClient", "The device doesn't have valid Play Store.");
                        errorCode = 40;
                    }
                }
            } else {
                errorCode = 41;
            }
            // Resetting q to 0 lets a later connectBilling call try binding again.
            client.q = 0;
            p_2.d("BillingClient", "Billing service unavailable on device.");
            logger = client.v;
            result = b_2.c;
            event = BillingEvents.create(errorCode, 6, result);
        } else {
            // When q is 3, the client cannot connect again and event 38 is logged.
            p_2.e("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            logger = client.v;
            result = b_2.j;
            event = BillingEvents.create(38, 6, result);
        }
        logger.log(event);
        queryProductListener.onBillingSetupFinished(result);
    }

    /**
     * Sends the purchase's token, time and order id as query parameters to "/verifyPurchases" on
     * the "server" base from settings, and passes PurchaseVerifiedListener the response;
     * RetryPolicy is given 3.
     */
    public final void verifyPurchase(Purchase purchase) {
        // Instantiate the RequestQueue.
        RequestQueue queue = Volley.newRequestQueue(this);
        // The token is read from "token" with a fallback to "purchaseToken"; an empty orderId is
        // appended as the text "null", because string concatenation turns a null into that text.
        String orderId = purchase.c.optString("orderId");
        String url = getSharedPreferences("settings", MODE_PRIVATE).getString("server", "https://functions.example") + "/verifyPurchases?purchaseToken=" +
                purchase.c.optString("token", purchase.c.optString("purchaseToken")) +
                "&purchaseTime=" + purchase.c.optLong("purchaseTime") +
                "&orderId=" + (TextUtils.isEmpty(orderId) ? null : orderId);
        // Request a string response from the provided URL.
        Request stringRequest = new StringRequest(url,
                new PurchaseVerifiedListener(this, purchase), new RetryPolicy(3));

        // Add the request to the RequestQueue.
        stringRequest.w = queue;
        synchronized (queue.b) {
            queue.b.add(stringRequest);
        }
        // The sequence number comes from the queue's counter and is set after the request joins
        // queue.b, before it is routed to queue.d or queue.c depending on stringRequest.x.
        stringRequest.v = queue.a.incrementAndGet();
        stringRequest.d("add-to-queue");
        queue.a(stringRequest, 0);
        if (!stringRequest.x) {
            queue.d.add(stringRequest);
        } else {
            queue.c.add(stringRequest);
        }
    }

    /**
     * Index 0, 1 and 2 map to home, summary and settings; the chosen one is tinted blue and the
     * others reset, so a value outside 0 to 2 leaves all three unselected.
     */
    public final void selectTab(int tab) {
        ImageView[] icons = new ImageView[]{findViewById(R.id.main_icon_home), findViewById(R.id.main_icon_summary), findViewById(R.id.main_icon_settings)};
        TextView[] texts = new TextView[]{findViewById(R.id.main_text_home), findViewById(R.id.main_text_summary), findViewById(R.id.main_text_settings)};

        for (int i = 0; i <= 2; i++) {
            if (tab == i) {
                icons[i].setColorFilter(getColor(R.color.blue));
                texts[i].setTextColor(getColor(R.color.blue));
            } else {
                icons[i].clearColorFilter();
                texts[i].setTextColor(getColor(R.color.text_2));
            }
        }
    }

}
