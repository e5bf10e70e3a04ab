/*
 * Adds money to the user's wallet in two ways: by paying a UPI address through a UPI payment
 * library, or by showing a QR image and letting the user report the UTR number of a transfer made
 * elsewhere. On start it copies the stored mobile number and PIN into AppUtils. It then fetches
 * the minimum accepted amount, the receiving UPI address and the QR image URL, which the add-money
 * button and the QR dialog depend on later. Each server call is an HTTP GET on a background thread
 * that hands its result to a Handler on the main thread. A wallet-load result ends in an info
 * dialog that can offer to retry the same URL, and back navigation picks the next screen from the
 * stored user type.
 */
package com.braleno.mobonline;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.wangsun.upi.payment.UpiPayment;
import com.wangsun.upi.payment.UpiPayment.OnUpiPaymentListener;
import com.wangsun.upi.payment.model.PaymentDetail;
import com.wangsun.upi.payment.model.TransactionDetails;

import java.net.URLEncoder;
import java.util.Locale;

import org.json.JSONObject;

public class LoadWalletActivity extends AppCompatActivity {

    /**
     * Tags the Log.e lines that print the startup responses and the QR image URL.
     */
    private String TAG = "OperatorActivity";

    private ImageView imageViewback;
    private EditText input_amount;
    private Button btn_addmoney, btnshowqr, btnhistory;
    /**
     * Holds the raw trimmed text of the amount field from the last add-money tap;
     * onTransactionSuccess1 reads it again after the UPI app returns, so it is the amount reported
     * to the server.
     */
    private String amnt = "0";
    /**
     * Both stay empty until getUPITask parses the server answer; while upi_id is empty the
     * add-money button refuses with "Invalid UPI ID".
     */
    private String upi_id = "";
    private String QRCodeUrl = "";

    /**
     * Defaults used until getminamount replaces them; a minimum of "0" lets any positive amount
     * through the check in the add-money handler.
     */
    private String minmassage = "Invalid Amount";
    private String minamount = "0";
    /**
     * The one spinner dialog that every network call in this activity shows and dismisses.
     */
    private Dialog progressDialog1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_loadwallet);


        imageViewback = findViewById(R.id.imageViewback);
        input_amount = findViewById(R.id.input_amount);
        btn_addmoney = findViewById(R.id.btn_addmoney);
        btnshowqr = findViewById(R.id.showqr);
        btnhistory = findViewById(R.id.history);

        // The spinner is built once here and reused, so show and dismiss calls from different
        // requests all act on the same window.
        progressDialog1 = new Dialog(this, R.style.TransparentProgressDialogWithPngImage);
        @SuppressLint("InflateParams") View progressDialogView1 = LayoutInflater.from(this).inflate(R.layout.remove_border_pdialog, null);
        progressDialog1.getWindow().setBackgroundDrawableResource(R.color.transparent);
        progressDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog1.setContentView(progressDialogView1);
        WindowManager.LayoutParams wmlp = progressDialog1.getWindow().getAttributes();
        // Moves the spinner down by a quarter of the screen height, e.g. 500 pixels on a
        // 2000-pixel-tall display.
        wmlp.y = getResources().getDisplayMetrics().heightPixels / 4;
        progressDialog1.getWindow().setAttributes(wmlp);
        // Not cancelable, so the back key cannot hide the spinner while a request is still
        // waiting.
        progressDialog1.setCancelable(false);

        // The credentials must be in AppUtils before getminamount and getUPITask run at the end of
        // onCreate, because every URL built here reads them; a missing key gives an empty string.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(LoadWalletActivity.this);
        AppUtils.RECHARGE_REQUEST_MOBILENO = prefs.getString("username", "");
        AppUtils.RECHARGE_REQUEST_PIN = prefs.getString("pin", "");

        btn_addmoney.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so " 50 " counts as 50 and a field of only spaces fails the length
                // check below.
                amnt = input_amount.getText().toString().trim();

                if (amnt.length() <= 0) {
                    Toast.makeText(LoadWalletActivity.this, "Invalid Amount", Toast.LENGTH_LONG).show();
                } else {
                    double amount2 = 0;
                    double minamount2 = 0;

                    // If the amount text does not parse, the exception also skips parsing the
                    // minimum, and amount2 stays 0; for example "abc" ends in the "Invalid Amount"
                    // toast. If only the minimum fails to parse, minamount2 stays 0 and any
                    // positive amount passes.
                    try {
                        amount2 = Double.parseDouble(amnt);
                        minamount2 = Double.parseDouble(minamount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // With a server minimum of "100", an input of 50 shows the server's own
                    // minimum message, while 150 goes on to the UPI check.
                    if (amount2 <= 0) {
                        Toast.makeText(LoadWalletActivity.this, "Invalid Amount", Toast.LENGTH_LONG).show();
                    } else if (amount2 < minamount2) {
                        Toast.makeText(LoadWalletActivity.this, "" + minmassage, Toast.LENGTH_LONG).show();
                    } else {
                        // The UPI address exists only after getUPITask has succeeded, so a tap
                        // during startup or after a failed fetch stops here.
                        if (TextUtils.isEmpty(upi_id)) {
                            Toast.makeText(LoadWalletActivity.this, "Invalid UPI ID", Toast.LENGTH_LONG).show();
                        } else {

                            String mn = AppUtils.RECHARGE_REQUEST_MOBILENO;
                            // The transaction id is "TID" followed by the current time in
                            // milliseconds, so it differs between taps made at different
                            // milliseconds.
                            String tid = "TID" + System.currentTimeMillis();
                            // Locale.US with two decimals always yields a dot separator, e.g. 50
                            // becomes "50.00" and 12.5 becomes "12.50", even on devices whose
                            // locale uses a comma.
                            PaymentDetail details = new PaymentDetail(upi_id, mn, "", tid, "UPIAndroid", String.format(Locale.US, "%.2f", amount2));

                            UpiPayment upiPayment = new UpiPayment(LoadWalletActivity.this);
                            // Only onSuccess reports the payment to the server; a submitted
                            // (pending) result or an error only shows a short toast and credits
                            // nothing.
                            upiPayment.setPaymentDetail(details).setCallBackListener(new OnUpiPaymentListener() {
                                @Override
                                public void onSuccess(TransactionDetails transactionDetails) {
                                    onTransactionSuccess1(transactionDetails);
                                }

                                @Override
                                public void onSubmitted(TransactionDetails transactionDetails) {
                                    toast("Pending | Submitted");
                                }

                                @Override
                                public void onError(String error) {
                                    toast("User cancelled : " + error);
                                }
                            }).pay();

                        }
                    }
                }
            }
        });

        btnshowqr.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QR path does not go through the minimum-amount or UPI-address checks above.
                openQRDialog();
            }
        });

        btnhistory.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing before starting the history screen keeps this activity out of the back
                // stack.
                finish();
                Intent intent = new Intent(LoadWalletActivity.this, LoadwalletHistoryActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
            }
        });

        imageViewback.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the routing of onBackPressed so the back arrow and the system back key
                // lead to the same screen.
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(LoadWalletActivity.this);
                String ut_type = pref.getString("ut_type", "");

                // "dealer" or "user" goes to the home screen, "fos" to the FOS screen, and any
                // other value, including an empty one, to the distributor screen.
                if (ut_type.toLowerCase().equalsIgnoreCase("dealer") || ut_type.toLowerCase().equalsIgnoreCase("user")) {
                    finish();
                    Intent intent = new Intent(LoadWalletActivity.this, HomeScreenActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);

                } else if (ut_type.toLowerCase().equalsIgnoreCase("fos")) {

                    finish();
                    Intent intent = new Intent(LoadWalletActivity.this, FOSScreenActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);

                } else {
                    finish();
                    Intent intent = new Intent(LoadWalletActivity.this, DistributorScreenActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
                }
            }
        });

        // Both requests show the same spinner, so whichever answers first dismisses it while the
        // other may still be running.
        getminamount();
        getUPITask();
    }

    // a closing or closed screen shows no answer: no dialog can show on it
    private boolean isGone() {
        return isFinishing() || isDestroyed();
    }

    /**
     * Short toast used by the UPI callbacks and the UPI-details handler.
     */
    private void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs after the UPI app reports success: it sends the payment reference, transaction id and
     * amount to the wallet server, waits, and shows the server's verdict in an info dialog.
     */
    private void onTransactionSuccess1(TransactionDetails transactionDetails) {

        String txnId = transactionDetails.getTransactionId();
        String rspCode = transactionDetails.getResponseCode();
        String txnRefId = transactionDetails.getTransactionRefId();

        System.out.println("" + txnId + "\n" + rspCode + "\n" + txnRefId + "\n" + amnt);
        toast("Success");

        // Drops a zero fraction before sending, e.g. "100.00" becomes "100"; "100.50" fails the %
        // 1 test and "100" has no dot, so both stay as typed.
        if (amnt.contains(".") && Double.parseDouble(amnt) % 1 == 0) {
            int ndx = amnt.lastIndexOf(".");
            amnt = amnt.substring(0, ndx).trim();
        }

        // The angle-bracket placeholders are filled in by replaceAll below; they hold no regex
        // metacharacters, so each matches literally.
        String urllogin = "http://wallet-api.example/ReCharge/UpiPaymentRequestApi.asmx/LoadBalanceFromAdminViaRefNo?MobileNo=<mobile_number>&PinNo=<pinno>&refNo=<transferID>&paidAmount=<paidAmount>&userRemark=<userRemark>";

        urllogin = urllogin.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
        urllogin = urllogin.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);
        // The remark is "Android" plus the transaction id, and refNo carries the transaction
        // reference id, both URL-encoded; the mobile number and PIN are inserted as stored.
        urllogin = urllogin.replaceAll("<userRemark>", URLEncoder.encode("Android" + txnId));
        urllogin = urllogin.replaceAll("<paidAmount>", URLEncoder.encode(amnt));
        urllogin = urllogin.replaceAll("<transferID>", URLEncoder.encode(txnRefId));

        // Shown on the main thread before the worker starts, and dismissed only by the handler
        // below.
        progressDialog1.show();

        final String finalUrllogin = urllogin;
        // The worker sleeps 15 seconds before the GET, so the spinner stays up at least that long
        // after every success.
        new Thread() {
            @Override
            public void run() {

                String responseString = "";

                Message sendResponse = Message.obtain();
                // what = 2 is the only message code the handlers act on.
                sendResponse.what = 2;

                try {
                    Thread.sleep(15000);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {

                    responseString = CustomHttpClient.executeHttpGet(finalUrllogin);

                    Bundle bundle = new Bundle();
                    bundle.putString("text", responseString);
                    sendResponse.setData(bundle);

                } catch (Exception re) {
                    re.printStackTrace();

                    Bundle bundle = new Bundle();
                    bundle.putString("text", responseString);
                    sendResponse.setData(bundle);

                    re.printStackTrace();
                }
                grpmessageHandler2.sendMessage(sendResponse);

            }

            // The Handler is a field of the anonymous Thread, so it is built when the Thread
            // object is created on the main thread; its no-argument constructor therefore binds to
            // the main looper, and handleMessage runs where dialogs and toasts may be touched.
            private Handler grpmessageHandler2 = new Handler() {
                @Override
                public void handleMessage(Message mesg) {
                    super.handleMessage(mesg);
                    if (isGone()) {
                        return;
                    }
                    switch (mesg.what) {
                        case 2:

                            progressDialog1.dismiss();

                            // run always puts a "text" entry in the bundle, so getString here
                            // returns the response or "".
                            String serverResp = mesg.getData().getString("text").trim();
                            System.out.println("Response = " + serverResp);

                            if (serverResp != null && !serverResp.equals("")) {

                                String status = "";
                                String message = "";

                                try {

                                    // If the body is not JSON or lacks a key, message becomes the
                                    // exception text and status stays "" unless Status was already
                                    // read, which leads to the "False" dialog.
                                    JSONObject reader = new JSONObject(serverResp);

                                    status = reader.getString("Status").trim();
                                    message = reader.getString("Message").trim();

                                } catch (Exception ex) {

                                    message = ex.getMessage();
                                }

                                // Routing example: Status "True" with a message containing "You
                                // can try again" in any case opens a retry dialog for the same
                                // URL; Status "True" with any other message opens a plain info
                                // dialog; any other status opens the "False" dialog.
                                if (status.equalsIgnoreCase("True")) {

                                    if (message.toLowerCase().contains("you can try again")) {
                                        getInfoDialog2(message, "Try", finalUrllogin);
                                    } else {
                                        getInfoDialog2(message, "True", "");
                                    }

                                } else {
                                    getInfoDialog2(message, "False", "");
                                }

                            } else {
                                Toast.makeText(LoadWalletActivity.this, "Sorry!! Error to connect.", Toast.LENGTH_SHORT).show();
                            }
                            break;
                    }
                }
            };
        }.start();
    }

    /**
     * Shows the QR image fetched by getUPITask and a form where the user enters the UTR number and
     * amount of a transfer made outside the app, then reports them to the server with the same
     * wait-and-dialog flow as a UPI payment.
     */
    private void openQRDialog() {

        final Dialog viewDialogqr = new Dialog(this);
        // Dims the activity behind the dialog; the dialog fills the screen width and wraps its
        // height.
        viewDialogqr.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        viewDialogqr.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater layoutInflater2 = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater2.inflate(R.layout.dialog_qr, null);
        viewDialogqr.setContentView(view);
        viewDialogqr.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        viewDialogqr.show();

        final ImageView ivqr = viewDialogqr.findViewById(R.id.ivqr);
        final EditText inpurnumber = viewDialogqr.findViewById(R.id.inpurnumber);
        // This local input_amount shadows the activity field, so the submit handler reads the
        // dialog's own amount box; the info dialogs later clear the activity's field, not this
        // one.
        final EditText input_amount = viewDialogqr.findViewById(R.id.input_amount);
        final Button btnotpsendresend = viewDialogqr.findViewById(R.id.btnotpsendresend);
        final Button btnotpcancel = viewDialogqr.findViewById(R.id.btnotpcancel);

        Log.e(TAG, "QRCodeUrl   " + QRCodeUrl);
        // If getUPITask has not finished or failed, QRCodeUrl is still "" and this load has no URL
        // to show.
        Glide.with(LoadWalletActivity.this).load(QRCodeUrl).into(ivqr);

        btnotpsendresend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                String utr = inpurnumber.getText().toString().trim();
                String pamount = input_amount.getText().toString().trim();

                // Only emptiness is checked here; the amount is neither parsed nor compared with
                // the server minimum.
                if (TextUtils.isEmpty(utr)) {
                    Toast.makeText(LoadWalletActivity.this, "Enter valid UTR Number", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(pamount)) {
                    Toast.makeText(LoadWalletActivity.this, "Enter valid Amount", Toast.LENGTH_SHORT).show();
                } else {

                    // A different endpoint from the UPI path: transferID carries the UTR typed by
                    // the user and the remark is empty.
                    String urllogin = "http://wallet-api.example/ReCharge/UpiPaymentRequestApi.asmx/LoadBalanceFromAdmin?MobileNo=<mobile_number>&PinNo=<pinno>&transferID=<transferID>&paidAmount=<paidAmount>&userRemark=<userRemark>";

                    urllogin = urllogin.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
                    urllogin = urllogin.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);
                    urllogin = urllogin.replaceAll("<transferID>", URLEncoder.encode(utr));
                    urllogin = urllogin.replaceAll("<userRemark>", URLEncoder.encode(""));
                    urllogin = urllogin.replaceAll("<paidAmount>", URLEncoder.encode(pamount));

                    // The QR dialog is not dismissed on submit; only its cancel button closes it,
                    // so the user can send again.
                    progressDialog1.show();

                    final String finalUrllogin = urllogin;
                    // Same 15-second wait, GET and response routing as in onTransactionSuccess1; a
                    // "try again" answer retries this URL with the same UTR and amount.
                    new Thread() {
                        @Override
                        public void run() {
                            String responseString = "";

                            Message sendResponse = Message.obtain();
                            sendResponse.what = 2;

                            try {
                                Thread.sleep(15000);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {

                                responseString = CustomHttpClient.executeHttpGet(finalUrllogin);

                                Bundle bundle = new Bundle();
                                bundle.putString("text", responseString);
                                sendResponse.setData(bundle);

                            } catch (Exception re) {
                                re.printStackTrace();

                                Bundle bundle = new Bundle();
                                bundle.putString("text", responseString);
                                sendResponse.setData(bundle);

                                re.printStackTrace();
                            }
                            grpmessageHandler2.sendMessage(sendResponse);

                        }

                        // Created with the Thread object on the main thread, so it posts back to
                        // the main looper like the other handlers.
                        private Handler grpmessageHandler2 = new Handler() {
                            @Override
                            public void handleMessage(Message mesg) {
                                super.handleMessage(mesg);
                                if (isGone()) {
                                    return;
                                }
                                switch (mesg.what) {
                                    case 2:

                                        progressDialog1.dismiss();

                                        String serverResp = mesg.getData().getString("text").trim();
                                        System.out.println("Response = " + serverResp);

                                        if (serverResp != null && !serverResp.equals("")) {

                                            String status = "";
                                            String message = "";

                                            try {

                                                JSONObject reader = new JSONObject(serverResp);

                                                status = reader.getString("Status").trim();
                                                message = reader.getString("Message").trim();

                                            } catch (Exception ex) {

                                                message = ex.getMessage();
                                            }

                                            if (status.equalsIgnoreCase("True")) {

                                                if (message.toLowerCase().contains("you can try again")) {
                                                    getInfoDialog2(message, "Try", finalUrllogin);
                                                } else {
                                                    getInfoDialog2(message, "True", "");
                                                }

                                            } else {
                                                getInfoDialog2(message, "False", "");
                                            }

                                        } else {
                                            Toast.makeText(LoadWalletActivity.this, "Sorry!! Error to connect.", Toast.LENGTH_SHORT).show();
                                        }
                                        break;
                                }
                            }
                        };
                    }.start();

                }
            }
        });

        btnotpcancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewDialogqr.dismiss();
            }
        });
    }

    /**
     * Fetches the smallest amount the server accepts and the message to show below it; both are
     * kept in fields read by the add-money handler.
     */
    protected void getminamount() {

        progressDialog1.show();

        new Thread() {
            // resp and grpresp are fields of the thread object: run writes resp, then sends
            // grpresp, and the handler reads resp rather than the bundle, whose "text" is always
            // "".
            String resp = "";
            Message grpresp = Message.obtain();

            public void run() {

                try {

                    grpresp.what = 2;

                    String url = "http://wallet-api.example/ReCharge/UpiPaymentRequestApi.asmx/MinimumAcceptAmount?MobileNo=<MobileNo>&PinNo=<PinNo>";

                    url = url.replaceAll("<MobileNo>", AppUtils.RECHARGE_REQUEST_MOBILENO);
                    url = url.replaceAll("<PinNo>", AppUtils.RECHARGE_REQUEST_PIN);

                    resp = CustomHttpClient.executeHttpGet(url);
                    System.out.println("oper==" + resp);

                    Bundle bundle1 = new Bundle();
                    bundle1.putString("text", "");
                    grpresp.setData(bundle1);

                } catch (Exception e) {

                    Bundle bundle = new Bundle();
                    bundle.putString("text", "");
                    grpresp.setData(bundle);
                    e.printStackTrace();
                    // Reset so the handler skips parsing when the GET failed.
                    resp = "";
                }

                grpmessageHandler2.sendMessage(grpresp);
            }

            private Handler grpmessageHandler2 = new Handler() {
                @Override
                public void handleMessage(Message mesg) {
                    super.handleMessage(mesg);
                    if (isGone()) {
                        return;
                    }
                    switch (mesg.what) {
                        case 2:
                            Log.e(TAG, "resp   " + resp);

                            // A parse failure is ignored, leaving minamount and minmassage as they
                            // were, e.g. "0" and "Invalid Amount" on the first run.
                            if (!resp.equalsIgnoreCase("")) {

                                try {

                                    JSONObject jobj = new JSONObject(resp);

                                    minamount = jobj.getString("Amount");
                                    minmassage = jobj.getString("Message");

                                    System.out.println("minamount==" + minamount + "\nminmassage===" + minmassage);

                                } catch (Exception e) {
                                }
                            }
                            // Dismissed whether or not a usable answer arrived, so a failed fetch
                            // does not leave the spinner up.
                            progressDialog1.dismiss();
                            break;
                    }
                }
            };
        }.start();
    }

    /**
     * Fetches the UPI address that receives payments and the URL of its QR image.
     */
    protected void getUPITask() {

        progressDialog1.show();

        new Thread() {
            // As in getminamount, resp travels between run and the handler through this field, not
            // through the message bundle.
            String resp = "";
            Message grpresp = Message.obtain();

            public void run() {

                try {

                    grpresp.what = 2;

                    String url = "http://wallet-api.example/ReCharge/UpiPaymentRequestApi.asmx/AdminUpiDetails?MobileNo=<mobile_number>&PinNo=<pinno>";

                    url = url.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
                    url = url.replaceAll("<pinno>", AppUtils.RECHARGE_REQUEST_PIN);

                    resp = CustomHttpClient.executeHttpGet(url);
                    System.out.println("oper==" + resp);

                    Bundle bundle1 = new Bundle();
                    bundle1.putString("text", "");
                    grpresp.setData(bundle1);

                } catch (Exception e) {

                    Bundle bundle = new Bundle();
                    bundle.putString("text", "");
                    grpresp.setData(bundle);
                    e.printStackTrace();
                    resp = "";
                }

                grpmessageHandler2.sendMessage(grpresp);
            }

            private Handler grpmessageHandler2 = new Handler() {
                @Override
                public void handleMessage(Message mesg) {
                    super.handleMessage(mesg);
                    if (isGone()) {
                        return;
                    }
                    switch (mesg.what) {
                        case 2:
                            Log.e(TAG, "resp   " + resp);

                            if (!resp.equalsIgnoreCase("")) {

                                try {

                                    // Expects the shape
                                    // {"Data":{"UpiDetails":{"Address":...,"QRCodeUrl":...}}}; a
                                    // missing level throws before either field changes.
                                    JSONObject jobj = new JSONObject(resp);
                                    JSONObject Data = jobj.getJSONObject("Data");
                                    JSONObject UpiDetails = Data.getJSONObject("UpiDetails");

                                    upi_id = UpiDetails.getString("Address");
                                    QRCodeUrl = UpiDetails.getString("QRCodeUrl");

                                    System.out.println("upi_id==" + upi_id + "\nQRCodeUrl===" + QRCodeUrl);

                                } catch (Exception e) {
                                    // Unlike getminamount, a malformed answer here shows a toast,
                                    // while an empty answer shows nothing and only hides the
                                    // spinner.
                                    toast("Sorry!! Error to connect.");
                                }
                            }

                            progressDialog1.dismiss();
                            break;
                    }
                }
            };
        }.start();
    }

    /**
     * Shows a non-cancelable info dialog with the server message; truefalse selects the mode, and
     * only "Try" uses urltry, which must then hold the full request URL to resend.
     */
    private void getInfoDialog2(String msg, final String truefalse, final String urltry) {

        final Dialog dialog2 = new Dialog(this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setContentView(R.layout.customdialog);
        dialog2.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        try {

            dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            WindowManager.LayoutParams wmlp = dialog2.getWindow().getAttributes();
            // Sets the dialog's window animation; the try block lets the dialog still show if this
            // step throws.
            wmlp.windowAnimations = R.style.DialogAnimation_2;

        } catch (Exception e) {

        }

        TextView textViewtitle1 = dialog2.findViewById(R.id.textViewtitle1);
        TextView textViewmsg1 = dialog2.findViewById(R.id.textViewmsg1);

        textViewtitle1.setText("Info");
        textViewmsg1.setText(msg);
        dialog2.setCancelable(false);

        Button btn_appupdate1 = dialog2.findViewById(R.id.BTN_OK1);
        Button btn_appupdate2 = dialog2.findViewById(R.id.BTN_CANCEL1);

        // The "False" branch and the default branch set the same labels; only "Try" relabels the
        // first button.
        if (truefalse.equalsIgnoreCase("Try")) {

            btn_appupdate1.setText("Try Again");
            btn_appupdate2.setText("Close");

        } else if (truefalse.equalsIgnoreCase("False")) {

            btn_appupdate1.setText("OK");
            btn_appupdate2.setText("Close");

        } else {

            btn_appupdate1.setText("OK");
            btn_appupdate2.setText("Close");
        }

        // Both buttons clear the activity's amount field; only in "Try" mode does the first one
        // resend the request, and since each resend can again answer "try again", retries can
        // repeat as long as the server keeps asking.
        btn_appupdate1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog2.dismiss();
                input_amount.setText("");

                if (truefalse.equalsIgnoreCase("Try")) {

                    sendreqagain(urltry);
                }
            }
        });

        // Closing ends the flow without resending, even in "Try" mode.
        btn_appupdate2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog2.dismiss();
                input_amount.setText("");
            }
        });
        dialog2.show();
    }

    /**
     * Resends a wallet-load URL after the user chose "Try Again", with the same 15-second wait and
     * the same routing of the answer; a further "try again" hands the same urltry to the next
     * dialog.
     */
    private void sendreqagain(final String urltry) {

        progressDialog1.show();

        new Thread() {
            @Override
            public void run() {

                String responseString = "";

                Message sendResponse = Message.obtain();
                sendResponse.what = 2;

                try {
                    Thread.sleep(15000);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {

                    // The URL is sent unchanged, so the server sees the same reference, amount and
                    // remark as in the first attempt.
                    responseString = CustomHttpClient.executeHttpGet(urltry);

                    Bundle bundle = new Bundle();
                    bundle.putString("text", responseString);
                    sendResponse.setData(bundle);

                } catch (Exception re) {
                    re.printStackTrace();

                    Bundle bundle = new Bundle();
                    bundle.putString("text", responseString);
                    sendResponse.setData(bundle);

                    re.printStackTrace();
                }
                grpmessageHandler2.sendMessage(sendResponse);

            }

            private Handler grpmessageHandler2 = new Handler() {
                @Override
                public void handleMessage(Message mesg) {
                    super.handleMessage(mesg);
                    if (isGone()) {
                        return;
                    }
                    switch (mesg.what) {
                        case 2:

                            progressDialog1.dismiss();

                            String serverResp = mesg.getData().getString("text").trim();
                            System.out.println("Response = " + serverResp);

                            if (serverResp != null && !serverResp.equals("")) {

                                String status = "";
                                String message = "";

                                try {

                                    JSONObject reader = new JSONObject(serverResp);

                                    status = reader.getString("Status").trim();
                                    message = reader.getString("Message").trim();

                                } catch (Exception ex) {

                                    message = ex.getMessage();
                                }

                                if (status.equalsIgnoreCase("True")) {

                                    if (message.toLowerCase().contains("you can try again")) {
                                        // Passing urltry again keeps the retry chain on the
                                        // original URL.
                                        getInfoDialog2(message, "Try", urltry);
                                    } else {
                                        getInfoDialog2(message, "True", "");
                                    }

                                } else {
                                    getInfoDialog2(message, "False", "");
                                }

                            } else {
                                Toast.makeText(LoadWalletActivity.this, "Sorry!! Error to connect.", Toast.LENGTH_SHORT).show();
                            }
                            break;
                    }
                }
            };
        }.start();
    }

    /**
     * A simpler info dialog on the same layout: the first button is always labelled "OK", and
     * neither button resends anything; both close the dialog and clear the amount field.
     */
    private void getInfoDialog(String msg) {

        final Dialog dialog2 = new Dialog(this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setContentView(R.layout.customdialog);
        dialog2.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        try {

            dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            WindowManager.LayoutParams wmlp = dialog2.getWindow().getAttributes();
            wmlp.windowAnimations = R.style.DialogAnimation_2;

        } catch (Exception e) {

        }

        TextView textViewtitle1 = dialog2.findViewById(R.id.textViewtitle1);
        TextView textViewmsg1 = dialog2.findViewById(R.id.textViewmsg1);

        textViewtitle1.setText("Info");
        textViewmsg1.setText(msg);
        // Not cancelable, so the dialog closes only through its two buttons.
        dialog2.setCancelable(false);

        Button btn_appupdate1 = dialog2.findViewById(R.id.BTN_OK1);
        btn_appupdate1.setText("OK");
        btn_appupdate1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog2.dismiss();

                input_amount.setText("");
            }
        });

        Button btn_appupdate2 = dialog2.findViewById(R.id.BTN_CANCEL1);
        btn_appupdate2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog2.dismiss();
                input_amount.setText("");
            }
        });
        dialog2.show();
    }

    /**
     * Replaces the default back behaviour: instead of returning to the previous activity, it
     * finishes this one and opens the screen for the stored user type, using the same rules as the
     * back arrow.
     */
    @Override
    public void onBackPressed() {

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(LoadWalletActivity.this);
        String ut_type = pref.getString("ut_type", "");

        if (ut_type.toLowerCase().equalsIgnoreCase("dealer") || ut_type.toLowerCase().equalsIgnoreCase("user")) {
            finish();
            Intent intent = new Intent(LoadWalletActivity.this, HomeScreenActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);

        } else if (ut_type.toLowerCase().equalsIgnoreCase("fos")) {

            finish();
            Intent intent = new Intent(LoadWalletActivity.this, FOSScreenActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);

        } else {

            finish();
            Intent intent = new Intent(LoadWalletActivity.this, DistributorScreenActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
        }
    }
}
