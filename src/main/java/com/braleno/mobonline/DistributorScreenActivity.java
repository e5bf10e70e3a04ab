/*
 * Builds the dashboard screen for a logged-in account: a grid of menu tiles, text shortcuts, a
 * news ticker, a banner slider, the wallet balance and, for non-admin accounts, an outstanding
 * figure. onCreate copies the stored mobile number and PIN into AppUtils, and every request URL in
 * this class is built from those shared fields, so that copy must happen before any request
 * starts. Balance, outstanding, news, banner and store-version lookups run as AsyncTasks whose
 * onPostExecute writes into the view fields held here. Downline browsing and the balance enquiry
 * instead use a worker thread plus a Handler, which reports back to the UI thread. The downline
 * list then recurses: a row's child button closes the dialog and opens the next level through
 * doRequestChildTree.
 */
package com.braleno.mobonline;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;

import ss.com.bannerslider.Slider;
import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

/**
 * Holds the view references that the AsyncTasks below update from onPostExecute, so these fields
 * must be assigned in onCreate before any of those tasks can finish.
 */
public class DistributorScreenActivity extends Activity {
    /**
     * Menu grid; setDynamicHeight gives it an explicit pixel height after the adapter is attached.
     */
    private ScrollableGridView gridView1;
    private TextView usertypetext, usernametext, balancetext, outstandingtext;
    /**
     * Activity context kept for Downloaderapp and getInfoDialogapp, which read preferences, read
     * package info and build the update dialog through it.
     */
    private Context contt;
    private Slider slider;
    private Button btnbalrefresh;
    /**
     * Rebuilt whenever banners are available, either from the list already in AppUtils or after
     * GetBannerDetails refills that list.
     */
    private AdapterMainSlider banneradapter;
    private TextView textnews;

    /**
     * Tile icons, index-aligned with title: tile i shows icon[i] beside title[i], so both arrays
     * must keep the same order and the same length of 20.
     */
    private final int[] icon = {
            R.drawable.qrcodenew, R.drawable.paymenttransfer,
            R.drawable.paymentrevart, R.drawable.outstanding,
            R.drawable.spoffer, R.drawable.moneytrfr,
            R.drawable.crdlist, R.drawable.dblist,
            R.drawable.ic_tv, R.drawable.complist,
            R.drawable.reportdispute, R.drawable.alert,
            R.drawable.balanceinquiry, R.drawable.ic_add,
            R.drawable.changepin, R.drawable.ic_user_req,
            R.drawable.ic_payrequest, R.drawable.payreq,
            R.drawable.ic_profile, R.drawable.ic_key};

    /**
     * Tile labels; the grid click handler routes by comparing these exact strings, so a renamed
     * label also needs its branch in onItemClick renamed, or the tile will do nothing.
     */
    private final String[] title = {
            "Add Balance", "Payment Transfer",
            "Payment Revert", "Outstanding", "Special Offer",
            "Money Transfer", "Credit List", "Debit List",
            "DTH Booking", "Complaint List",
            "Complaint", "Notification", "Balance Enquiry",
            "Create Downline", "Change PIN", "Payment Request",
            "MyPayment Req.List", "ChildPayment Req.List", "My Profile",
            "App Security"};

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.fragmentdashboard);
        contt = this;

        gridView1 = findViewById(R.id.gridmenu);
        slider = findViewById(R.id.banner_slider1);

        usertypetext = findViewById(R.id.usertypetext);
        usernametext = findViewById(R.id.usernametext);
        outstandingtext = findViewById(R.id.outstandingtext);
        balancetext = findViewById(R.id.balancetext);
        btnbalrefresh = findViewById(R.id.btnbalrefresh);
        textnews = findViewById(R.id.textnews);

        // Text shortcuts that exist only as locals; each one gets its click handler here and is
        // not touched again.
        TextView textdashboardreport = findViewById(R.id.textdashboardreport);
        TextView textreportfree = findViewById(R.id.textreportfree);
        TextView searchmobilefree = findViewById(R.id.searchmobilefree);
        TextView paytransferfree = findViewById(R.id.paytransferfree);
        TextView textdashboard = findViewById(R.id.textdashboard);
        TextView textbalcode = findViewById(R.id.textbalcode);
        TextView textaboutu = findViewById(R.id.textaboutu);
        TextView textlogout = findViewById(R.id.textlogout);

        textdashboardreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() runs before startActivity, so this dashboard leaves the back stack and
                // Back on the target screen does not return here; the same pattern repeats in
                // almost every navigation handler in this class.
                finish();
                Intent intent = new Intent(
                        DistributorScreenActivity.this,
                        DashboardSummary.class);
                startActivity(intent);
                overridePendingTransition(
                        R.anim.backslide_in_left,
                        R.anim.backslide_out_left);
            }
        });

        textreportfree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Intent intent = new Intent(
                        DistributorScreenActivity.this,
                        LastTransActivity.class);
                startActivity(intent);
                overridePendingTransition(
                        R.anim.backslide_in_left,
                        R.anim.backslide_out_left);
            }
        });

        searchmobilefree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Intent intent = new Intent(
                        DistributorScreenActivity.this,
                        RechEnqActivity.class);
                startActivity(intent);
                overridePendingTransition(
                        R.anim.backslide_in_left,
                        R.anim.backslide_out_left);
            }
        });

        paytransferfree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the downline dialog in place rather than a new screen; DealerListMethod
                // chooses how many levels deep the browsing may go from the stored user type.
                DealerListMethod();
            }
        });

        textdashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Intent intent = new Intent(
                        DistributorScreenActivity.this,
                        ReportsActivity.class);
                startActivity(intent);
                overridePendingTransition(
                        R.anim.backslide_in_left,
                        R.anim.backslide_out_left);
            }
        });
        textbalcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Fills the <msg> placeholder of a chat link with the URL-encoded greeting; if
                    // no installed app handles the ACTION_VIEW intent, startActivity throws and
                    // the toast below reports the failure.
                    String url = "https://api.whatsapp.com/send?phone=910000000000&text=<msg>"
                            .replaceAll("<msg>",
                                    URLEncoder.encode("Hi"));
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(DistributorScreenActivity.this,
                            "Error to send Message.", Toast.LENGTH_LONG)
                            .show();
                }

            }
        });
        textaboutu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
                Intent intent = new Intent(
                        DistributorScreenActivity.this,
                        AboutusActivity.class);
                startActivity(intent);
                overridePendingTransition(
                        R.anim.backslide_in_left,
                        R.anim.backslide_out_left);

            }
        });


        textlogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logout clears only the remember-me flag; commit() writes it synchronously, so
                // the login screen sees the new value as soon as it starts. This handler does not
                // remove the stored username or PIN.
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(DistributorScreenActivity.this);
                SharedPreferences.Editor sharededitor = sharedPreferences.edit();
                sharededitor.putBoolean("rememberme", false);
                sharededitor.commit();
                finish();
                Intent intent = new Intent(DistributorScreenActivity.this, LoginActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.backslide_in_left,
                        R.anim.backslide_out_left);

            }
        });


        // Copies the stored login into the shared AppUtils fields that every request URL below
        // reads (news, balance, outstanding, banners, downline), so this has to run before
        // updatenews and balanceMethod. Missing keys yield empty strings, which then go into the
        // URLs as empty values.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        AppUtils.RECHARGE_REQUEST_MOBILENO = sharedPreferences.getString("username", "");
        AppUtils.RECHARGE_REQUEST_PIN = sharedPreferences.getString("pin", "");
        String ut_type = sharedPreferences.getString("ut_type", "");
        String un_name = sharedPreferences.getString("un_name", "");

        // The adapter receives the same title and icon arrays that the click handler indexes,
        // which keeps tile positions and routing in step.
        MenuArrayAdapter adapter2 = new MenuArrayAdapter(
                DistributorScreenActivity.this,
                title, icon);

        gridView1.setAdapter(adapter2);
        // Called after setAdapter because setDynamicHeight reads the adapter's count and measures
        // its first cell; if no adapter were attached, it would return without sizing the grid.
        setDynamicHeight(gridView1);
        adapter2.notifyDataSetChanged();
        // Concatenating with "" turns the stored values straight into display strings; an empty
        // preference shows as blank text.
        usertypetext.setText("" + ut_type);
        usernametext.setText("" + un_name);

        // Both calls return at once; their AsyncTasks fill the ticker and the balance text later.
        updatenews();
        balanceMethod();

        // Admin accounts have no outstanding figure: the view is hidden and its request is never
        // sent. Every other type, including an empty one, shows it and fetches it.
        if (ut_type.toLowerCase().equalsIgnoreCase("admin")) {
            outstandingtext.setVisibility(View.GONE);
        } else {
            outstandingtext.setVisibility(View.VISIBLE);
            outstandingbalanceMethod();
        }

        try {
            // Registers the image loader that the slider uses for banner URLs; this runs before
            // the delayed block below sets any adapter.
            Slider.init(new PicassoImageLoadingService(DistributorScreenActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Waits 1500 ms before filling the slider. If AppUtils.bannerlist already holds
            // banners loaded earlier, they are shown straight away; otherwise GetBannerDetails
            // fetches them and sets the adapter itself in onPostExecute. Because the list is
            // shared through AppUtils, a later visit to this screen can reuse it without another
            // request.
            slider.postDelayed(new Runnable() {
                @Override
                public void run() {
                    System.out.println("call slider postdelayed====");
                    if (AppUtils.bannerlist.size() > 0) {
                        try {
                            banneradapter = new AdapterMainSlider(AppUtils.bannerlist);
                            slider.setAdapter(banneradapter);
                            // Advances the banner every 5000 ms, starting at the first slide.
                            slider.setInterval(5000);
                            slider.setSelectedSlide(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            GetBannerDetails getdata = new GetBannerDetails();
                            // On Honeycomb and later, execute() runs tasks one at a time, so the
                            // thread pool executor lets this fetch run alongside the balance, news
                            // and outstanding tasks instead of waiting behind them.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                                getdata.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } else {
                                getdata.execute();
                            }

                        } catch (Exception e) {
                        }
                    }
                }
            }, 1500);

        } catch (Exception e) {
            e.printStackTrace();
        }


        btnbalrefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ut_type is the value read in onCreate, so a refresh uses the type as it was when
                // the screen opened. Non-admin accounts refresh the outstanding figure as well as
                // the balance.
                if (!ut_type.toLowerCase().equalsIgnoreCase("admin")) {
                    outstandingbalanceMethod();
                }
                balanceMethod();
            }
        });


        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> view, View view1,
                                    int position, long id) {

                // Looks up the label by grid position, which assumes the adapter shows the title
                // array in its original order; an unknown label falls through every branch and
                // nothing happens.
                String itemname = title[position];
                if (itemname.equalsIgnoreCase("Payment Transfer")) {
                    finish();
                    Intent intent = new Intent(
                            DistributorScreenActivity.this,
                            PaytransferActivity.class);
                    startActivity(intent);
                    overridePendingTransition(
                            R.anim.backslide_in_left,
                            R.anim.backslide_out_left);
                } else if (itemname.equalsIgnoreCase("Payment Revert")) {
                    finish();
                    Intent intent = new Intent(
                            DistributorScreenActivity.this,
                            PayrevertActivity.class);
                    startActivity(intent);
                    overridePendingTransition(
                            R.anim.backslide_in_left,
                            R.anim.backslide_out_left);
                } else if (itemname.equalsIgnoreCase("Add Balance")) {
                    finish();
                    Intent intent = new Intent(
                            DistributorScreenActivity.this,
                            LoadWalletActivity.class);
                    startActivity(intent);
                    overridePendingTransition(
                            R.anim.backslide_in_left,
                            R.anim.backslide_out_left);
                } else if (itemname.equalsIgnoreCase("ChildPayment Req.List")) {
                    finish();
                    Intent intent = new Intent(
                            DistributorScreenActivity.this,
                            PaymentreqlistActivity.class);
                    startActivity(intent);
                    overridePendingTransition(
                            R.anim.backslide_in_left,
                            R.anim.backslide_out_left);
                } else if (itemname.equalsIgnoreCase("MyPayment Req.List")) {
                    finish();
                    Intent intent = new Intent(
                            DistributorScreenActivity.this,
                            PaymentreqlistmyActivity.class);
                    startActivity(intent);
                    overridePendingTransition(
                            R.anim.backslide_in_left,
                            R.anim.backslide_out_left);
                } else if (itemname.equalsIgnoreCase("App Security")) {
                    finish();
                    Intent intent = new Intent(
                            DistributorScreenActivity.this,
                            PinsecurityActivity.class);
                    startActivity(intent);
                    overridePendingTransition(
                            R.anim.backslide_in_left,
                            R.anim.backslide_out_left);
                } else if (itemname.equalsIgnoreCase("Money Transfer")) {
                    finish();
                    Intent intent = new Intent(
                            DistributorScreenActivity.this,
                            MoneyTransferActivity.class);
                    startActivity(intent);
                    overridePendingTransition(
                            R.anim.backslide_in_left,
                            R.anim.backslide_out_left);
                } else if (itemname.equalsIgnoreCase("Special Offer")) {
                    finish();
                    Intent intent = new Intent(
                            DistributorScreenActivity.this,
                            OffersActivity.class);
                    startActivity(intent);
                    overridePendingTransition(
                            R.anim.backslide_in_left,
                            R.anim.backslide_out_left);
                } else if (itemname.equalsIgnoreCase("Outstanding")) {

                    // The Outstanding tile opens a downline outstanding screen for admin accounts
                    // and the account's own outstanding screen for every other type.
                    if (ut_type.toLowerCase().equalsIgnoreCase("admin")) {
                        finish();
                        Intent intent = new Intent(
                                DistributorScreenActivity.this,
                                OutstandingDownlineActivity.class);
                        startActivity(intent);
                        overridePendingTransition(
                                R.anim.backslide_in_left,
                                R.anim.backslide_out_left);
                    } else {
                        finish();
                        Intent intent = new Intent(
                                DistributorScreenActivity.this,
                                OutstandingActivity.class);
                        startActivity(intent);
                        overridePendingTransition(
                                R.anim.backslide_in_left,
                                R.anim.backslide_out_left);
                    }
                } else if (itemname.equalsIgnoreCase("DTH Booking")) {
                    finish();
                    Intent intent = new Intent(
                            DistributorScreenActivity.this,
                            DTHBookingActivity.class);
                    startActivity(intent);
                    overridePendingTransition(
                            R.anim.backslide_in_left,
                            R.anim.backslide_out_left);
                } else if (itemname.equalsIgnoreCase("Debit List")) {
                    finish();
                    Intent intent = new Intent(
                            DistributorScreenActivity.this,
                            DebitTransActivity.class);
                    startActivity(intent);
                    overridePendingTransition(
                            R.anim.backslide_in_left,
                            R.anim.backslide_out_left);
                } else if (itemname.equalsIgnoreCase("Credit List")) {
                    finish();
                    Intent intent = new Intent(
                            DistributorScreenActivity.this,
                            CreditTransActivity.class);
                    startActivity(intent);
                    overridePendingTransition(
                            R.anim.backslide_in_left,
                            R.anim.backslide_out_left);
                } else if (itemname.equalsIgnoreCase("Create Downline")) {
                    finish();
                    Intent intent = new Intent(
                            DistributorScreenActivity.this,
                            CreateDownlineActivity.class);
                    startActivity(intent);
                    overridePendingTransition(
                            R.anim.backslide_in_left,
                            R.anim.backslide_out_left);
                } else if (itemname.equalsIgnoreCase("Change PIN")) {
                    finish();
                    Intent intent = new Intent(
                            DistributorScreenActivity.this,
                            ChangepinActivity.class);
                    startActivity(intent);
                    overridePendingTransition(
                            R.anim.backslide_in_left,
                            R.anim.backslide_out_left);
                } else if (itemname.equalsIgnoreCase("Balance Enquiry")) {
                    // Balance Enquiry is the only tile that keeps this screen open: doRequest
                    // shows a progress dialog and then the server message. Any exception thrown
                    // while building that progress dialog is swallowed here.
                    try {
                        doRequest();
                    } catch (Exception e) {
                    }
                } else if (itemname.equalsIgnoreCase("Complaint")) {
                    finish();
                    Intent intent = new Intent(
                            DistributorScreenActivity.this,
                            ComplaintActivity.class);
                    startActivity(intent);
                    overridePendingTransition(
                            R.anim.backslide_in_left,
                            R.anim.backslide_out_left);
                } else if (itemname.equalsIgnoreCase("Complaint List")) {
                    finish();
                    Intent intent = new Intent(
                            DistributorScreenActivity.this,
                            ComplainListFragment.class);
                    startActivity(intent);
                    overridePendingTransition(
                            R.anim.backslide_in_left,
                            R.anim.backslide_out_left);
                } else if (itemname.equalsIgnoreCase("Payment Request")) {
                    finish();
                    Intent intent = new Intent(
                            DistributorScreenActivity.this,
                            PayRequestActivity.class);
                    startActivity(intent);
                    overridePendingTransition(
                            R.anim.backslide_in_left,
                            R.anim.backslide_out_left);
                } else if (itemname.equalsIgnoreCase("My Profile")) {
                    finish();
                    Intent intent = new Intent(
                            DistributorScreenActivity.this,
                            MyProfile.class);
                    startActivity(intent);
                    overridePendingTransition(
                            R.anim.backslide_in_left,
                            R.anim.backslide_out_left);
                } else if (itemname.equalsIgnoreCase("Notification")) {
                    finish();
                    Intent intent = new Intent(
                            DistributorScreenActivity.this,
                            FCMmessageActivity.class);
                    startActivity(intent);
                    overridePendingTransition(
                            R.anim.backslide_in_left,
                            R.anim.backslide_out_left);
                }

            }
        });


        // Defaults matter here: "yesno" defaults to "yes", so the store version check runs on
        // first launch, and "subscribepref" defaults to "no", so topic subscription also runs on
        // first launch.
        SharedPreferences sharedPreferences1 = PreferenceManager.getDefaultSharedPreferences(this);
        String yesno = sharedPreferences1.getString("yesno", "yes");
        String subscribepref = sharedPreferences1.getString("subscribepref", "no");
        String ut_type1 = sharedPreferences1.getString("ut_type", "");
        // Subscribe once to the push topic matching the user type
        try {
            // The flag is stored as "yes" before any subscribe call, so this block runs once per
            // stored preference even if every call below throws. Each call has its own try so that
            // one failure does not skip the rest.
            if (subscribepref.equalsIgnoreCase("no")) {

                SharedPreferences sharedPreferences11 = PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor sharededitor = sharedPreferences11.edit();
                sharededitor.putString("subscribepref", "yes");
                sharededitor.commit();

                try {
                    // Every account is put on the Admin topic first, whatever its type turns out
                    // to be.
                    FirebaseMessaging.getInstance().subscribeToTopic("Admin");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Each type branch subscribes to that type's own topic and unsubscribes from the
                // other type topics. Example: ut_type "dealer" ends on Admin and Dealer and is
                // removed from MasterDistributor, Distributor and User. A type that matches no
                // branch stays on Admin only.
                if (ut_type1.equalsIgnoreCase("user")) {
                    try {
                        FirebaseMessaging.getInstance().subscribeToTopic("User");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("MasterDistributor");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("Distributor");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("Dealer");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (ut_type1.equalsIgnoreCase("masterdistributor")) {
                    try {
                        FirebaseMessaging.getInstance().subscribeToTopic("MasterDistributor");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("Distributor");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("Dealer");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("User");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (ut_type1.equalsIgnoreCase("distributor")) {
                    try {
                        FirebaseMessaging.getInstance().subscribeToTopic("Distributor");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("MasterDistributor");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("Dealer");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("User");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (ut_type1.equalsIgnoreCase("dealer")) {
                    try {
                        FirebaseMessaging.getInstance().subscribeToTopic("Dealer");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("MasterDistributor");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("Distributor");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("User");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (ut_type1.equalsIgnoreCase("admin")) {
                    try {
                        FirebaseMessaging.getInstance().subscribeToTopic("Admin");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("MasterDistributor");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("Distributor");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("Dealer");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("User");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Runs the store version check only while "yesno" is "yes";
            // Downloaderapp.onPostExecute sets it to "no", so later launches skip the check.
            if (yesno.equalsIgnoreCase("yes")) {
                Downloaderapp gplay = new Downloaderapp();
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                    gplay.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    gplay.execute();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Shows a non-cancellable update prompt whose message is the text passed in. If anything
     * throws while the dialog is being built, the error is printed and no dialog appears.
     */
    private void getInfoDialogapp(String msg) {

        try {
            final Dialog rateDialog = new Dialog(contt);
            rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            rateDialog.setContentView(R.layout.customdialog);
            // The width is set to fill the screen after setContentView, so the custom layout is
            // not shrunk to its content width.
            rateDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

            try {
                rateDialog.getWindow()
                        .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                rateDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
            } catch (Exception e) {
            }

            TextView titletxt = rateDialog.findViewById(R.id.textViewtitle1);
            titletxt.setText("Update New Version");
            TextView msgg = rateDialog.findViewById(R.id.textViewmsg1);
            msgg.setText(msg);
            // Makes a long upgrade message scroll inside its own text view instead of being cut
            // off.
            msgg.setMovementMethod(new ScrollingMovementMethod());
            rateDialog.setCancelable(false);

            Button btnok = rateDialog.findViewById(R.id.BTN_OK1);
            btnok.setText("UPDATE");
            btnok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // Tries the store app through its market: URI first; if no app handles
                        // that scheme, startActivity throws and the web store address is opened
                        // instead. The dialog closes in both cases.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.braleno.mobonline")));
                    } catch (Exception anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.braleno.mobonline")));

                    }
                    rateDialog.dismiss();

                }
            });

            Button btncancel = rateDialog.findViewById(R.id.BTN_CANCEL1);
            btncancel.setText("NOT NOW");
            btncancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    rateDialog.dismiss();

                }
            });

            rateDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the outstanding-balance URL by filling <pin> and then <mob> from AppUtils, then runs
     * DownloadOutBal on the thread pool; the result lands in outstandingtext.
     */
    private void outstandingbalanceMethod() {
        String url = "http://service.example/Recharge/AndroidApi.asmx/OutstadingBalance?MobileNo=<mob>&PinNo=<pin>"
                .replaceAll("<pin>", AppUtils.RECHARGE_REQUEST_PIN).replaceAll(
                        "<mob>",
                        AppUtils.RECHARGE_REQUEST_MOBILENO);
        // The console copy of the URL replaces everything after PinNo= up to the next & with
        // asterisks, so the PIN itself is not printed.
        System.out.println(url.replaceAll("PinNo=[^&]*", "PinNo=****"));
        DownloadOutBal downloadbl = new DownloadOutBal();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            downloadbl.executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR, url);
        } else {
            downloadbl.execute(url);
        }
    }

    /**
     * Opens the downline browser at the top of the account's own tree, leaving UserId and
     * UserMobileNo empty, whereas doRequestChildTree fills them with a chosen child.
     */
    protected void DealerListMethod() {
        String url = "http://service.example/ReCharge/AndroidApi.asmx/GetchiledTree?MobileNo=<mob>&PinNo=<pin>&UserId=&UserMobileNo="
                .replaceAll("<pin>", AppUtils.RECHARGE_REQUEST_PIN).replaceAll(
                        "<mob>",
                        AppUtils.RECHARGE_REQUEST_MOBILENO);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String ut_type = sharedPreferences.getString("ut_type", "");
        String un_name = sharedPreferences.getString("un_name", "");
        // Maps the user type to a depth: admin 4, masterdistributor 3, distributor 2, dealer 1,
        // anything else 0. ChildAdapter shows a drill-down button only while the depth is above 1,
        // so an admin can open three nested levels, a dealer or unknown type sees a flat list, and
        // exceptions from the request are swallowed.
        if (ut_type.toLowerCase().equalsIgnoreCase("admin")) {
            try {
                doRequestChild(url, 4, AppUtils.RECHARGE_REQUEST_MOBILENO, un_name);
            } catch (Exception e) {
            }
        } else if (ut_type.toLowerCase().equalsIgnoreCase("masterdistributor")) {
            try {
                doRequestChild(url, 3, AppUtils.RECHARGE_REQUEST_MOBILENO, un_name);
            } catch (Exception e) {
            }
        } else if (ut_type.toLowerCase().equalsIgnoreCase("distributor")) {
            try {
                doRequestChild(url, 2, AppUtils.RECHARGE_REQUEST_MOBILENO, un_name);
            } catch (Exception e) {
            }
        } else if (ut_type.toLowerCase().equalsIgnoreCase("dealer")) {
            try {
                doRequestChild(url, 1, AppUtils.RECHARGE_REQUEST_MOBILENO, un_name);
            } catch (Exception e) {
            }
        } else {
            try {
                doRequestChild(url, 0, AppUtils.RECHARGE_REQUEST_MOBILENO, un_name);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Fetches the child list on a worker thread and shows it in a searchable dialog on the UI
     * thread. usertyp is the drill-down depth handed to ChildAdapter, and umob and unam form the
     * dialog title.
     */
    private void doRequestChild(final String url, final int usertyp, final String umob, final String unam) throws Exception {
        final Dialog progressDialog = new Dialog(
                DistributorScreenActivity.this,
                R.style.TransparentProgressDialogWithPngImage);
        LayoutInflater inflater = LayoutInflater
                .from(DistributorScreenActivity.this);
        View layout = inflater.inflate(
                R.layout.remove_border_pdialog, null);
        progressDialog.getWindow().setBackgroundDrawableResource(
                R.color.transparent);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(layout);
        WindowManager.LayoutParams wmlp = progressDialog.getWindow()
                .getAttributes();
        // Shifts the progress dialog by a quarter of the screen height, for example 480 px on a
        // display 1920 px tall.
        wmlp.y = getResources().getDisplayMetrics().heightPixels / 4;
        progressDialog.getWindow().setAttributes(wmlp);
        // The progress dialog cannot be cancelled by the user; only the handler below dismisses it
        // once the request has finished.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The Handler field is initialised when this anonymous Thread is constructed, which
        // happens here on the UI thread, so the no-argument Handler binds to the main looper and
        // handleMessage can safely build dialogs.
        Thread mThread = new Thread() {
            String res = "";

            @Override
            public void run() {
                try {
                    // Any failure leaves res as "", which the handler turns into the "Child not
                    // available." message.
                    try {
                        res = CustomHttpClient
                                .executeHttpGet(url);
                    } catch (Exception e1) {
                        res = "";
                        e1.printStackTrace();
                    }
                } catch (Exception e) {
                    res = "";
                    e.printStackTrace();
                }

                // what = 2 is the only code the handler acts on; the "text" entry in the bundle is
                // never read.
                Message msg1 = Message.obtain();
                msg1.what = 2;
                Bundle data = new Bundle();
                data.putString("text", "done");
                msg1.setData(data);
                grpmessageHandler2.sendMessage(msg1);
            }

            private Handler grpmessageHandler2 = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 2) {
                        // The progress dialog is dismissed first, on every outcome, before parsing
                        // begins.
                        progressDialog.dismiss();
                        String status = "";
                        String data = "";
                        final List<ChildBean> list = new ArrayList<ChildBean>();
                        if (res != null && !res.equals("")) {
                            try {
                                // Wraps the response in brackets so a single JSON object parses as
                                // a one-element array; if several elements came back, only the
                                // last element's Status and Data would be kept.
                                res = "[" + res + "]";
                                JSONArray jsonarr = new JSONArray(res);
                                for (int i = 0; i < jsonarr.length(); i++) {
                                    JSONObject jsonobj = jsonarr
                                            .getJSONObject(i);
                                    status = jsonobj.getString("Status").trim();
                                    data = jsonobj.getString("Data").trim();
                                }

                                if (status.equalsIgnoreCase("True")) {
                                    list.clear();
                                    // Data is itself a string holding a JSON array with one object
                                    // per child.
                                    JSONArray jsonarr2 = new JSONArray(data);
                                    for (int i = 0; i < jsonarr2.length(); i++) {
                                        JSONObject jsonobj = jsonarr2
                                                .getJSONObject(i);

                                        ChildBean child = new ChildBean();

                                        child.setUserId(jsonobj.getString(
                                                "UserId").trim());
                                        child.setUserName(jsonobj
                                                .getString("UserName").trim());
                                        child.setFirstName(jsonobj
                                                .getString("FirstName").trim());
                                        child.setLastName(jsonobj
                                                .getString("LastName").trim());
                                        child.setMobileNo(jsonobj
                                                .getString("MobileNo").trim());
                                        // Balance is optional and defaults to "0". The other five
                                        // keys are required: a missing one throws, the catch
                                        // clears the whole list, and the user sees "Child not
                                        // available." instead of a partial list.
                                        try {
                                            child.setBalance(jsonobj
                                                    .getString("Balance")
                                                    .trim());
                                        } catch (Exception e) {
                                            child.setBalance("0");
                                        }

                                        list.add(child);
                                    }
                                } else {
                                    list.clear();
                                }

                            } catch (Exception e) {
                                list.clear();
                            }
                        } else {
                            list.clear();
                        }

                        // An empty list, whether from a network failure, a false status or a parse
                        // error, ends with the info dialog rather than an empty list dialog.
                        if (list.size() <= 0) {

                            getInfoDialog("Child not available.");
                        } else {

                            final Dialog childDialog = new Dialog(
                                    DistributorScreenActivity.this);
                            childDialog
                                    .getWindow()
                                    .setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                                            WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                            // requestWindowFeature must be called before setContentView, or
                            // Android throws when adding the content.
                            childDialog
                                    .requestWindowFeature(Window.FEATURE_NO_TITLE);
                            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                            View view = inflater.inflate(
                                    R.layout.contactsearchh, null);
                            childDialog.setContentView(view);
                            // Sets the layout after the content view so the dialog fills the
                            // screen in both directions.
                            childDialog
                                    .getWindow()
                                    .setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                                            WindowManager.LayoutParams.MATCH_PARENT);
                            try {
                                childDialog.getWindow()
                                        .setBackgroundDrawable(
                                                new ColorDrawable(
                                                        Color.TRANSPARENT));
                                childDialog.getWindow()
                                        .getAttributes().windowAnimations = R.style.DialogAnimation_2;
                            } catch (Exception e) {
                            }
                            childDialog.show();

                            TextView titleText = view
                                    .findViewById(R.id.texttitle110);
                            final EditText EditText01 = view
                                    .findViewById(R.id.EditText01);
                            Button rechbtnhghtariff = view
                                    .findViewById(R.id.rechbtnhghtariff);
                            final ListView ListView01 = view
                                    .findViewById(R.id.ListView01);

                            EditText01.setText("");
                            // The title shows whose children are listed: the logged-in mobile
                            // number and display name.
                            titleText.setText(umob + " - " + unam);


                            // The same list is passed as both the shown items and the full set
                            // that RecordFilter searches, so the filter always starts from every
                            // child that came back.
                            final ChildAdapter adapter = new ChildAdapter(
                                    DistributorScreenActivity.this, list,
                                    list, childDialog, usertyp);

                            ListView01.setAdapter(adapter);

                            adapter.notifyDataSetChanged();

                            EditText01
                                    .addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void onTextChanged(
                                                CharSequence s, int start,
                                                int before, int count) {
                                            String searchText = EditText01
                                                    .getText()
                                                    .toString().trim();
                                            // Clearing the box sends the "-" sentinel, which
                                            // RecordFilter treats as "show everything"; typing
                                            // "ram", for example, narrows the list to children
                                            // whose name or number contains that text in any case.
                                            if (searchText.length() <= 0) {

                                                adapter.getFilter()
                                                        .filter("-");
                                            } else {
                                                adapter.getFilter()
                                                        .filter(searchText);
                                            }

                                        }

                                        @Override
                                        public void beforeTextChanged(
                                                CharSequence s, int start,
                                                int count, int after) {
                                        }

                                        @Override
                                        public void afterTextChanged(
                                                Editable s) {
                                        }
                                    });

                        }
                    }
                }
            };
        };
        mThread.start();
    }

    /**
     * Same flow as doRequestChild, but it lists the children of one chosen child. It is called
     * from ChildAdapter's drill-down button with a depth already reduced by one, and it titles the
     * dialog with that child's mobile number and user name.
     */
    private void doRequestChildTree(final int usertyp, final String childId, final String childMobile, final String unm) throws Exception {
        final Dialog progressDialog = new Dialog(
                DistributorScreenActivity.this,
                R.style.TransparentProgressDialogWithPngImage);
        LayoutInflater inflater = LayoutInflater
                .from(DistributorScreenActivity.this);
        View layout = inflater.inflate(
                R.layout.remove_border_pdialog, null);
        progressDialog.getWindow().setBackgroundDrawableResource(
                R.color.transparent);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(layout);
        WindowManager.LayoutParams wmlp = progressDialog.getWindow()
                .getAttributes();
        wmlp.y = getResources().getDisplayMetrics().heightPixels / 4;
        progressDialog.getWindow().setAttributes(wmlp);
        progressDialog.setCancelable(false);
        progressDialog.show();
        Thread mThread = new Thread() {
            String res = "";

            @Override
            public void run() {
                try {
                    try {
                        // The URL is built inside run(), filling <pin>, <mob>, <uid> and <umob> in
                        // that order from AppUtils and the chosen child's id and mobile number.
                        res = CustomHttpClient
                                .executeHttpGet(
                                        "http://service.example/ReCharge/AndroidApi.asmx/GetchiledTree?MobileNo=<mob>&PinNo=<pin>&UserId=<uid>&UserMobileNo=<umob>"
                                                .replaceAll("<pin>", AppUtils.RECHARGE_REQUEST_PIN)
                                                .replaceAll("<mob>", AppUtils.RECHARGE_REQUEST_MOBILENO).replaceAll("<uid>", childId)
                                                .replaceAll("<umob>", childMobile));
                    } catch (Exception e1) {
                        res = "";
                        e1.printStackTrace();
                    }
                } catch (Exception e) {
                    res = "";
                    e.printStackTrace();
                }

                Message msg1 = Message.obtain();
                msg1.what = 2;
                Bundle data = new Bundle();
                data.putString("text", "done");
                msg1.setData(data);
                grpmessageHandler2.sendMessage(msg1);
            }

            private Handler grpmessageHandler2 = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 2) {
                        progressDialog.dismiss();
                        String status = "";
                        String data = "";
                        final List<ChildBean> list = new ArrayList<ChildBean>();
                        if (res != null && !res.equals("")) {
                            try {
                                // As in doRequestChild, the response is wrapped so one JSON object
                                // parses as an array, and the last Status and Data read are the
                                // ones used.
                                res = "[" + res + "]";
                                JSONArray jsonarr = new JSONArray(res);
                                for (int i = 0; i < jsonarr.length(); i++) {
                                    JSONObject jsonobj = jsonarr
                                            .getJSONObject(i);
                                    status = jsonobj.getString("Status").trim();
                                    data = jsonobj.getString("Data").trim();
                                }

                                if (status.equalsIgnoreCase("True")) {
                                    list.clear();
                                    JSONArray jsonarr2 = new JSONArray(data);
                                    for (int i = 0; i < jsonarr2.length(); i++) {
                                        JSONObject jsonobj = jsonarr2
                                                .getJSONObject(i);

                                        ChildBean child = new ChildBean();

                                        child.setUserId(jsonobj.getString(
                                                "UserId").trim());
                                        child.setUserName(jsonobj
                                                .getString("UserName").trim());
                                        child.setFirstName(jsonobj
                                                .getString("FirstName").trim());
                                        child.setLastName(jsonobj
                                                .getString("LastName").trim());
                                        child.setMobileNo(jsonobj
                                                .getString("MobileNo").trim());
                                        // A missing Balance becomes "0"; any other missing key
                                        // empties the whole list through the catch below.
                                        try {
                                            child.setBalance(jsonobj
                                                    .getString("Balance")
                                                    .trim());
                                        } catch (Exception e) {
                                            child.setBalance("0");
                                        }

                                        list.add(child);
                                    }
                                } else {
                                    list.clear();
                                }

                            } catch (Exception e) {
                                list.clear();
                            }
                        } else {
                            list.clear();
                        }

                        if (list.size() <= 0) {

                            getInfoDialog("Child not available.");
                        } else {

                            final Dialog childDialog = new Dialog(
                                    DistributorScreenActivity.this);
                            childDialog
                                    .getWindow()
                                    .setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                                            WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                            childDialog
                                    .requestWindowFeature(Window.FEATURE_NO_TITLE);
                            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                            View view = inflater.inflate(
                                    R.layout.contactsearchh, null);
                            childDialog.setContentView(view);
                            childDialog
                                    .getWindow()
                                    .setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                                            WindowManager.LayoutParams.MATCH_PARENT);
                            try {
                                childDialog.getWindow()
                                        .setBackgroundDrawable(
                                                new ColorDrawable(
                                                        Color.TRANSPARENT));
                                childDialog.getWindow()
                                        .getAttributes().windowAnimations = R.style.DialogAnimation_2;
                            } catch (Exception e) {
                            }
                            childDialog.show();

                            TextView titleText = view
                                    .findViewById(R.id.texttitle110);
                            final EditText EditText01 = view
                                    .findViewById(R.id.EditText01);
                            Button rechbtnhghtariff = view
                                    .findViewById(R.id.rechbtnhghtariff);
                            final ListView ListView01 = view
                                    .findViewById(R.id.ListView01);

                            EditText01.setText("");
                            // Titles the new dialog with the child being browsed, not with the
                            // logged-in account.
                            titleText.setText(childMobile + " - " + unm);


                            // usertyp here is the reduced depth, so rows at this level show the
                            // drill-down button only while it is still above 1.
                            final ChildAdapter adapter = new ChildAdapter(
                                    DistributorScreenActivity.this, list,
                                    list, childDialog, usertyp);

                            ListView01.setAdapter(adapter);

                            adapter.notifyDataSetChanged();

                            EditText01
                                    .addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void onTextChanged(
                                                CharSequence s, int start,
                                                int before, int count) {
                                            String searchText = EditText01
                                                    .getText()
                                                    .toString().trim();
                                            if (searchText.length() <= 0) {

                                                adapter.getFilter()
                                                        .filter("-");
                                            } else {
                                                adapter.getFilter()
                                                        .filter(searchText);
                                            }

                                        }

                                        @Override
                                        public void beforeTextChanged(
                                                CharSequence s, int start,
                                                int count, int after) {
                                        }

                                        @Override
                                        public void afterTextChanged(
                                                Editable s) {
                                        }
                                    });

                        }
                    }
                }
            };
        };
        mThread.start();
    }

    /**
     * Loads banner records into the shared AppUtils.bannerlist and shows them in the slider; the
     * delayed block in onCreate starts it only when that list is empty.
     */
    private class GetBannerDetails extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(Void... urls) {
            String result = "";
            try {
                String bannerUrl = "http://service.example/ReCharge/AndroidApi.asmx/MobileBannerList?MobileNo=<mobileno>&PinNo=<pinnumber>";
                // Fills <pinnumber> and <mobileno> from the AppUtils login fields; any exception
                // makes the result "", which then fails to parse in onPostExecute.
                bannerUrl = bannerUrl.replaceAll("<pinnumber>", AppUtils.RECHARGE_REQUEST_PIN).replaceAll(
                        "<mobileno>", AppUtils.RECHARGE_REQUEST_MOBILENO);
                // The logged URL masks the PinNo value in the same way as
                // outstandingbalanceMethod.
                Log.e("DistributorScreenActivity", "banner url : " + bannerUrl.replaceAll("PinNo=[^&]*", "PinNo=****"));
                result = CustomHttpClient.executeHttpGet(bannerUrl);

            } catch (Exception ex) {
                result = "";
            }
            return result;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The shared list is cleared before parsing, so a failed fetch leaves it empty and the
            // next visit to this screen fetches again instead of reusing stale banners.
            AppUtils.bannerlist.clear();


            try {
                // Unlike the balance responses, this one is parsed as a JSON object directly, and
                // its Data string holds the banner array.
                JSONObject jsonobj1 = new JSONObject(result);
                String data = jsonobj1.getString("Data");
                JSONArray jArray = new JSONArray(data);
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jsonobj = jArray.getJSONObject(i);
                    BannerBean banner = new BannerBean();
                    String Id = jsonobj.getString("Id").trim();
                    String BannerName = jsonobj.getString("BannerName").trim();
                    String BannerUrl = jsonobj.getString("BannerUrl").trim();
                    String ImageName = jsonobj.getString("ImageName").trim();
                    String IsActive = jsonobj.getString("IsActive").trim();
                    // Each image address is the upload folder plus the record's ImageName.
                    String imgeurl = "http://service.example/Recharge/uploadimages/" + ImageName;

                    // Only records whose IsActive equals "true", ignoring case, are added;
                    // inactive ones are read but dropped.
                    if (IsActive.equalsIgnoreCase("true")) {
                        banner.setId(Id);
                        // BannerName is given the full image URL rather than the name from the
                        // record, because AdapterMainSlider loads each slide from getBannerName.
                        banner.setBannerName(imgeurl);
                        banner.setBannerUrl(BannerUrl);
                        banner.setImageName(ImageName);
                        banner.setIsActive(IsActive);

                        AppUtils.bannerlist.add(banner);
                    }

                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The slider gets an adapter only when at least one active banner was parsed;
                // otherwise it is left as it was.
                if (AppUtils.bannerlist.size() > 0) {
                    banneradapter = new AdapterMainSlider(AppUtils.bannerlist);
                    slider.setAdapter(banneradapter);
                    slider.setInterval(5000);
                    slider.setSelectedSlide(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Reads the published version number from the store web page and, when it is numerically
     * higher than the installed versionName, shows the update prompt through getInfoDialogapp.
     */
    public class Downloaderapp extends AsyncTask<String, Void, String> {


        @Override
        protected String doInBackground(String... sUrl) {
            String newVersion = "";
            try {
                // Finds the last div containing "Current Version", moves to its parent and takes
                // the own text of the last span inside it. If the page lacks any of these
                // elements, a call in the chain throws, the catch turns the result into "", and no
                // prompt appears.
                newVersion = Jsoup.connect("http://play.google.com/store/apps/details?id=com.braleno.mobonline&hl=en")
                        .timeout(10000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get()
                        .select("div:contains(Current Version)")
                        .last()
                        .parent()
                        .select("span")
                        .last()
                        .ownText();
            } catch (Exception ex) {
                ex.printStackTrace();
                newVersion = "";
            }
            System.out.println("response=" + newVersion);
            return newVersion;

        }


        @Override
        protected void onPostExecute(String result) {


            // "yesno" is set to "no" whatever the result, so the check runs once per stored
            // preference even when the page could not be read.
            try {
                SharedPreferences sharedPreferences11 = PreferenceManager.getDefaultSharedPreferences(contt);
                SharedPreferences.Editor sharededitor = sharedPreferences11.edit();
                sharededitor.putString("yesno", "no");
                sharededitor.commit();

            } catch (Exception e1) {
                e1.printStackTrace();
            }

            try {
                if (result != null && !result.equals("")) {
                    // Only results 3 to 5 characters long are compared, such as "1.5" or "10.25";
                    // anything shorter or longer is ignored.
                    if (result.length() == 3 || result.length() == 4 || result.length() == 5) {
                        String version = contt.getPackageManager().getPackageInfo(contt.getPackageName(), 0).versionName;
                        System.out.println("app_ver=" + version + "=gplay=" + result);
                        if (version.trim().equalsIgnoreCase(result.trim()) == false) {
                            // Versions are compared as decimals: installed "2.0" and store "2.1"
                            // give 2.0 < 2.1, so the prompt shows. A value such as "1.2.3" makes
                            // parseDouble throw, and the catch below skips the prompt.
                            if (Double.parseDouble(version.trim()) < Double.parseDouble(result.trim())) {
                                getInfoDialogapp("We have noticed that you are using an older version (" + version + ") of Sample Pay App. So we reccommend you to upgrade to the latest version (" + result + ") for new features & better experiance.");
                            }
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        }


    }

    /**
     * Turns textnews into a single-line marquee ticker and starts the news request. The marquee
     * scrolls only while the view is selected, and a repeat limit of -1 keeps it repeating.
     */
    private void updatenews() {
        textnews.setSelected(true);
        textnews.setSingleLine(true);
        textnews.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textnews.setMarqueeRepeatLimit(-1);
        textnews.setHorizontallyScrolling(true);
        textnews.setFocusableInTouchMode(true);
        textnews.setText("");
        // The request text is "news " followed by the PIN; URLEncoder turns the space into +
        // before it is placed in the message parameter.
        String balmsg = "news " + AppUtils.RECHARGE_REQUEST_PIN;
        String base2 = "http://service.example/ReCharge/APIs.aspx?";
        // Method calls bind tighter than +, so replaceAll runs only on the query literal before
        // base2 is prepended; base2 has no placeholders, so the URL comes out the same.
        String url = base2
                + "Mob=<mobile_number>&message=<message>&source=ANDROID"
                .replaceAll("<message>", URLEncoder.encode(balmsg))
                .replaceAll("<mobile_number>",
                        AppUtils.RECHARGE_REQUEST_MOBILENO);
        DownloadNews downloadbl = new DownloadNews();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            downloadbl.executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR, url);
        } else {
            downloadbl.execute(url);
        }
    }

    /**
     * Builds the balance URL from the AppUtils login fields and runs DownloadBal on the thread
     * pool; it is called from onCreate and from the refresh button.
     */
    private void balanceMethod() {
        String url = "http://service.example/ReCharge/AndroidApi.asmx/Balance?MobileNo=<mob>&PinNo=<pin>"
                .replaceAll("<pin>", AppUtils.RECHARGE_REQUEST_PIN).replaceAll(
                        "<mob>",
                        AppUtils.RECHARGE_REQUEST_MOBILENO);
        DownloadBal downloadbl = new DownloadBal();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            downloadbl.executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR, url);
        } else {
            downloadbl.execute(url);
        }

    }

    /**
     * Shows a one-time low-balance notice with the balance text as received. lowbalancepref is
     * stored as "Yes" before the dialog is built, so DownloadBal will not show it again on later
     * refreshes, even if building the dialog fails.
     */
    private void showlowbalancedialog(final String bal) {
        try {
            SharedPreferences sharedPreferences11 = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor sharededitor = sharedPreferences11.edit();
            sharededitor.putString("lowbalancepref", "Yes");
            sharededitor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            final Dialog rateDialog = new Dialog(this);
            rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            rateDialog.setContentView(R.layout.customdialog);
            rateDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            try {
                rateDialog.getWindow()
                        .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                rateDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
            } catch (Exception e) {
            }
            TextView titletxt = rateDialog.findViewById(R.id.textViewtitle1);
            titletxt.setText("Low Balance !!!");
            // The balance string is inserted as received, decimals included, for example "85.50".
            String msg = "Dear Customer, your balance is low ₹ " + bal + ". Please topup your balance and enjoy our services.";
            TextView msgg = rateDialog.findViewById(R.id.textViewmsg1);
            msgg.setText(msg);
            rateDialog.setCancelable(false);

            Button btnok = rateDialog.findViewById(R.id.BTN_OK1);
            btnok.setText("OK");
            btnok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    rateDialog.dismiss();

                }
            });

            Button btncancel = rateDialog.findViewById(R.id.BTN_CANCEL1);
            btncancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    rateDialog.dismiss();

                }
            });

            rateDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the balance, shows it in balancetext and decides whether the low-balance notice is
     * due.
     */
    public class DownloadBal extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... urls) {

            String response = "";
            // If several URLs were passed, only the last response would be kept; every caller in
            // this class passes one URL.
            for (String url : urls) {
                try {
                    response = CustomHttpClient.executeHttpGet(url)
                            .toString();

                    System.out.println("bal=" + response);
                } catch (Exception e) {
                    e.printStackTrace();
                    response = "";
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {

            if (result != null) {
                if (!result.equals("")) {
                    String balstr = "";
                    int ball = -1;
                    // The response object is wrapped so it parses as a one-element array; its Data
                    // is also an object string, which is wrapped again at the next step.
                    result = "[" + result + "]";
                    try {
                        JSONArray jsonarr = new JSONArray(result);
                        String status = "";
                        String data = "";

                        for (int i = 0; i < jsonarr.length(); i++) {
                            JSONObject jsonobj = jsonarr.getJSONObject(i);
                            status = jsonobj.getString("Status").trim();
                            data = jsonobj.getString("Data").trim();
                        }
                        if (status.equalsIgnoreCase("True")) {
                            try {
                                data = "[" + data + "]";
                                JSONArray jsonarr2 = new JSONArray(data);
                                for (int i = 0; i < jsonarr2.length(); i++) {
                                    JSONObject jsonobj2 = jsonarr2.getJSONObject(i);
                                    balstr = jsonobj2.getString("Balance").trim();
                                }

                                try {
                                    String rupees = balstr;
                                    // Keeps the whole-rupee part for the threshold check: "85.50"
                                    // becomes "85" and then 85, and "1200" stays 1200. A
                                    // non-numeric value leaves ball at -1.
                                    if (balstr.contains(".")) {
                                        rupees = balstr.substring(0, balstr.lastIndexOf(".")).trim();
                                    }

                                    ball = Integer.parseInt(rupees);

                                } catch (Exception e) {
                                }

                                try {
                                    // The balance text is shown even when the whole-rupee parse
                                    // failed, because the two steps are independent.
                                    balancetext.setText("₹ " + balstr);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // The notice is due when the whole-rupee balance is 99 or less. -1 is
                        // reserved for "not parsed", so a balance of exactly -1 is skipped, while
                        // "-5.00" gives -5 and still counts as low.
                        if (ball != -1 && ball <= 99) {
                            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(DistributorScreenActivity.this);
                            String lowbalancepref = sharedPreferences.getString("lowbalancepref", "No");
                            // The notice shows only while lowbalancepref is still "No", its
                            // default; showlowbalancedialog changes it to "Yes".
                            if (lowbalancepref.equalsIgnoreCase("No")) {
                                showlowbalancedialog(balstr);
                            }
                        } else {
                            System.out.println("if ball == -1 || ball > 99 ==" + ball);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }
        }

    }

    /**
     * Fetches the news text and shows it in the marquee set up by updatenews.
     */
    public class DownloadNews extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... urls) {

            String response = "";
            for (String url : urls) {
                try {
                    response = CustomHttpClient.executeHttpGet(url)
                            .toString();

                    System.out.println("news=" + response);
                } catch (Exception e) {
                    e.printStackTrace();
                    response = "";
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                if (result != null && !result.equals("")) {
                    // The trimmed response is rendered as HTML with trailing spaces appended. An
                    // empty result, a null result or a rendering error blanks the ticker.
                    textnews.setText(Html.fromHtml(result.trim() + "                                  "));
                } else {
                    textnews.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
                textnews.setText("");
            }
        }
    }

    /**
     * Fetches the per-entry outstanding amounts, adds them up and shows the total in
     * outstandingtext with a Cr or Dr suffix.
     */
    public class DownloadOutBal extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... urls) {

            String response = "";
            for (String url : urls) {
                try {
                    response = CustomHttpClient.executeHttpGet(url)
                            .toString();

                    System.out.println("out bal=" + response);
                } catch (Exception e) {
                    e.printStackTrace();
                    response = "";
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null && !result.equals("")) {

                result = "[" + result + "]";
                try {
                    JSONArray jsonarr = new JSONArray(result);
                    String status = "";
                    String data = "";

                    for (int i = 0; i < jsonarr.length(); i++) {
                        JSONObject jsonobj = jsonarr.getJSONObject(i);
                        status = jsonobj.getString("Status").trim();
                        data = jsonobj.getString("Data").trim();
                    }
                    if (status.equalsIgnoreCase("True")) {
                        // Here Data is parsed as an array directly, without the extra bracket
                        // wrapping used for the balance.
                        JSONArray jsonarr2 = new JSONArray(data);
                        double blcc = 0;
                        for (int i = 0; i < jsonarr2.length(); i++) {
                            JSONObject jsonobj2 = jsonarr2.getJSONObject(i);
                            String outstanding = jsonobj2.getString("Outstatding").trim();
                            // A value containing "-" has all of its hyphens removed and is
                            // subtracted; any other value is added. Example: "-200" and "50" give
                            // 0 - 200 + 50 = -150.
                            if (outstanding.contains("-")) {
                                double bll = Double.parseDouble(outstanding.replace("-", "").trim());
                                System.out.println("bll==" + bll);
                                blcc = blcc - bll;
                            } else {
                                double bll = Double.parseDouble(outstanding);
                                System.out.println("bll==" + bll);
                                blcc = blcc + bll;
                            }

                        }
                        // A negative total shows as credit and zero or more as debit; -150
                        // displays as "₹ -150.0 (Cr)", since a double prints with at least one
                        // decimal place.
                        if (blcc < 0) {
                            outstandingtext.setText("₹ " + blcc + " (Cr)");
                        } else {
                            outstandingtext.setText("₹ " + blcc + " (Dr)");
                        }

                    }


                } catch (Exception e) {
                }


            }
        }
    }

    /**
     * Back closes this dashboard and sends the whole task to the background instead of returning
     * to an earlier screen, which the navigation handlers have usually finished already.
     */
    @Override
    public void onBackPressed() {
        finish();
        moveTaskToBack(true);
        overridePendingTransition(R.anim.backslide_in_left,
                R.anim.backslide_out_left);

    }


    /**
     * Feeds banner image URLs to the slider; it keeps a reference to the list it was given, which
     * is the shared AppUtils.bannerlist.
     */
    public class AdapterMainSlider extends SliderAdapter {
        private List<BannerBean> bannrList;

        public AdapterMainSlider(List<BannerBean> bannrList) {
            this.bannrList = bannrList;
        }

        @Override
        public int getItemCount() {
            return bannrList.size();
        }

        @Override
        public void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder) {
            try {
                final BannerBean singleItem = bannrList.get(position);
                try {
                    // getBannerName holds the full image URL that GetBannerDetails built, so this
                    // binds the remote image for the slide.
                    imageSlideViewHolder.bindImageSlide(singleItem.getBannerName());
                } catch (Exception e) {
                    System.out.println("error bindImageSlide img==" + e);
                }
                try {
                    // FIT_XY stretches each banner to fill the slide without keeping its aspect
                    // ratio.
                    imageSlideViewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                } catch (Exception e) {
                    System.out.println("error scale img==" + e);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Lists child accounts in the downline dialog and drills down a level through
     * doRequestChildTree. items is what is shown and allItems is the unfiltered source;
     * RecordFilter replaces items and never changes allItems.
     */
    public class ChildAdapter extends BaseAdapter {
        private Activity activity;
        private LayoutInflater inflater;
        private List<ChildBean> items;
        private List<ChildBean> allItems;
        private Dialog childDialog;
        private int usertyp;

        public ChildAdapter(Activity activity, List<ChildBean> items,
                            List<ChildBean> allItems, Dialog dialog, int usertyp) {
            this.activity = activity;
            this.items = items;
            // usertyp is the remaining drill-down depth; the drill-down button decrements it
            // before opening the next level.
            this.usertyp = usertyp;
            this.allItems = allItems;
            this.childDialog = dialog;
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        private Filter fRecords;

        /**
         * The filter is created on first use and reused after that, so every search runs through
         * the same RecordFilter.
         */
        public Filter getFilter() {
            if (fRecords == null)
                fRecords = new RecordFilter();
            return fRecords;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View rowView = convertView;

            // Inflates a new row only when there is no recycled view to reuse.
            if (rowView == null || convertView == null) {
                rowView = inflater.inflate(R.layout.childtreelistrow, null);
            }
            TextView tvTitle = rowView
                    .findViewById(R.id.spinnerTarget1);
            Button btntransfer = rowView.findViewById(R.id.btntransfer);

            Button btnchild = rowView.findViewById(R.id.btnchild);

            final ChildBean vmp = items.get(position);


            // Each row has three lines: user name with first and last name, then mobile number,
            // then balance.
            tvTitle.setText(vmp.getUserName() + " (" + vmp.getFirstName() + " " + vmp.getLastName() + ")" + "\n" + vmp.getMobileNo() + "\n" + vmp.getBalance());

            // The drill-down button appears only while the depth is above 1; the transfer button
            // is hidden at every depth.
            if (usertyp > 1) {
                btnchild.setVisibility(View.VISIBLE);
                btntransfer.setVisibility(View.GONE);
            } else {
                btnchild.setVisibility(View.GONE);
                btntransfer.setVisibility(View.GONE);
            }

            btnchild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: from an admin's first list at depth 4, pressing a row's button
                    // opens that child's list at depth 3. Because usertyp is a field of this
                    // adapter, the decrement also changes the value this adapter holds.
                    usertyp = usertyp - 1;
                    String umob = vmp.getMobileNo();
                    String id = vmp.getUserId();
                    String nm = vmp.getUserName();

                    // The current dialog closes before the next request starts; doRequestChildTree
                    // then shows its own progress dialog and a new list dialog.
                    childDialog.dismiss();

                    try {

                        doRequestChildTree(usertyp, id, umob, nm);

                    } catch (Exception e) {

                    }

                }
            });

            return rowView;
        }

        /**
         * Filter runs performFiltering on a worker thread and publishResults on the UI thread, so
         * items is only reassigned on the UI thread.
         */
        private class RecordFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // The TextWatcher passes Strings, so equals("-") matches the "show all" sentinel;
                // null also shows the full list.
                if (constraint != null && !constraint.equals("-")) {

                    final List<ChildBean> nlist1 = new ArrayList<ChildBean>();
                    for (ChildBean lv : allItems) {
                        // Case-insensitive substring match on user name, first name, last name or
                        // mobile number; for example, "98" matches any child whose mobile number
                        // contains 98.
                        if (lv.getUserName().toUpperCase()
                                .contains(constraint.toString().toUpperCase())
                                ||
                                lv.getFirstName().toUpperCase()
                                        .contains(constraint.toString().toUpperCase())
                                ||
                                lv.getLastName().toUpperCase()
                                        .contains(constraint.toString().toUpperCase())
                                ||
                                lv.getMobileNo().toUpperCase()
                                        .contains(constraint.toString().toUpperCase())
                        ) {
                            nlist1.add(lv);
                        }
                    }
                    results.values = nlist1;
                    results.count = nlist1.size();
                } else {

                    final List<ChildBean> list1 = allItems;
                    results.values = list1;
                    results.count = list1.size();
                }

                return results;

            }

            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {

                // Both branches take the filtered list and redraw, so an empty result shows an
                // empty list.
                if (results.count == 0) {
                    items = (List<ChildBean>) results.values;
                    notifyDataSetChanged();
                } else {
                    items = (List<ChildBean>) results.values;
                    notifyDataSetChanged();
                }

            }
        }

    }

    /**
     * Shows a non-cancellable info dialog with the given message; both buttons only dismiss it.
     * Unlike getInfoDialogapp, an exception while building it is not caught here.
     */
    private void getInfoDialog(String msg) {
        final Dialog rateDialog = new Dialog(DistributorScreenActivity.this);
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateDialog.setContentView(R.layout.customdialog);
        rateDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        try {
            rateDialog.getWindow()
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            rateDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        } catch (Exception e) {
        }

        TextView titletxt = rateDialog.findViewById(R.id.textViewtitle1);
        titletxt.setText("Info");
        TextView msgg = rateDialog.findViewById(R.id.textViewmsg1);
        msgg.setText(msg);
        msgg.setMovementMethod(new ScrollingMovementMethod());
        rateDialog.setCancelable(false);

        Button btnok = rateDialog.findViewById(R.id.BTN_OK1);

        btnok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                rateDialog.dismiss();

            }
        });

        Button btncancel = rateDialog.findViewById(R.id.BTN_CANCEL1);

        btncancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                rateDialog.dismiss();

            }
        });

        rateDialog.show();
    }

    /**
     * Balance Enquiry: calls the balance endpoint on a worker thread and, when Status is "True",
     * shows the response's Message text in an info dialog. A failed request, a false status or an
     * empty response shows nothing; a response that fails to parse shows a network-error toast.
     */
    private void doRequest() throws Exception {
        final Dialog progressDialog = new Dialog(
                DistributorScreenActivity.this,
                R.style.TransparentProgressDialogWithPngImage);
        LayoutInflater inflater = LayoutInflater
                .from(DistributorScreenActivity.this);
        View layout = inflater.inflate(
                R.layout.remove_border_pdialog, null);
        progressDialog.getWindow().setBackgroundDrawableResource(
                R.color.transparent);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(layout);
        WindowManager.LayoutParams wmlp = progressDialog.getWindow()
                .getAttributes();
        wmlp.y = getResources().getDisplayMetrics().heightPixels / 4;
        progressDialog.getWindow().setAttributes(wmlp);
        progressDialog.setCancelable(false);
        progressDialog.show();
        Thread mThread = new Thread() {
            String res = "";

            @Override
            public void run() {
                try {
                    // Builds the same balance URL that balanceMethod uses, filling <pin> and then
                    // <mob>.
                    String url = "http://service.example/ReCharge/AndroidApi.asmx/Balance?MobileNo=<mob>&PinNo=<pin>"
                            .replaceAll("<pin>", AppUtils.RECHARGE_REQUEST_PIN).replaceAll(
                                    "<mob>",
                                    AppUtils.RECHARGE_REQUEST_MOBILENO);

                    try {
                        res = CustomHttpClient
                                .executeHttpGet(url);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Message msg1 = Message.obtain();
                msg1.what = 2;
                Bundle data = new Bundle();
                data.putString("text", "done");
                msg1.setData(data);
                grpmessageHandler2.sendMessage(msg1);
            }

            // As in doRequestChild, this Handler is created on the UI thread when the Thread
            // object is constructed, so its dialog and toast work run on the main looper.
            private Handler grpmessageHandler2 = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 2) {
                        progressDialog.dismiss();
                        String status = "";
                        String data = "";
                        if (res != null) {

                            if (!res.equals("")) {
                                // The response is wrapped into a one-element array, and the last
                                // Status and Message read are the ones used.
                                res = "[" + res + "]";

                                try {
                                    JSONArray jsonarr = new JSONArray(res);
                                    for (int i = 0; i < jsonarr.length(); i++) {
                                        JSONObject jsonobj = jsonarr
                                                .getJSONObject(i);
                                        status = jsonobj.getString("Status").trim();
                                        data = jsonobj.getString("Message").trim();
                                    }

                                    if (status.equalsIgnoreCase("True")) {
                                        getInfoDialog(data);

                                    }

                                } catch (Exception e) {
                                    Toast.makeText(DistributorScreenActivity.this, "Sorry!! Network Error Please Try Again.", Toast.LENGTH_SHORT).show();
                                }

                            }

                        }

                    }
                }
            };
        };
        mThread.start();
    }

    // Sizes the grid so that all its rows fit inside the scrolling page
    private void setDynamicHeight(GridView gridView) {
        // A GridView without an adapter is left unsized.
        ListAdapter gridViewAdapter = gridView.getAdapter();
        if (gridViewAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int items = gridViewAdapter.getCount();
        System.out.println("items=" + items);
        int rows = 0;
        // Measures the first cell, so the adapter must hold at least one item; its height is used
        // for every row.
        View listItem = gridViewAdapter.getView(0, null, gridView);
        // measure(0, 0) passes UNSPECIFIED in both directions, which yields the cell's natural
        // height.
        listItem.measure(0, 0);
        totalHeight = listItem.getMeasuredHeight();
        System.out.println("1Height=" + totalHeight);

        // With three items or fewer, the height stays at one row.
        if (items > 3) {
            // items / 3 is integer division before the float conversion. For the 20 tiles, x = 6
            // and y = 2, so rows = 6 + 2 = 8; for 21 tiles, x = 7 and y = 0, so rows = 8.
            float x = items / 3;
            float y = items % 3;

            System.out.println("x=" + x);
            System.out.println("y=" + y);
            rows = (int) (x + (y > 0 ? 2 : 1));
            System.out.println("rows=" + rows);
            totalHeight *= rows;


        }
        System.out.println("totalHeight=" + totalHeight);


        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        try {
            // Adds 10 dp of padding converted to pixels; at a density of 2.0 that is 20 px.
            totalHeight += (int) (10 * getResources().getDisplayMetrics().density);
        } catch (Exception e) {
        }
        params.height = totalHeight;
        gridView.setLayoutParams(params);
    }

}
