/*
 * Shows refund report rows for a start and end date, fetched from a remote service, in a list the
 * user can search. onCreate sets both date fields to today, wires the date pickers, the search box
 * and the buttons, copies the stored username and pin into AppUtils, and requests the report once
 * at startup. doRequest shows a modal spinner and fetches the response on a worker thread. It
 * hands the response back through a Handler that parses the JSON into ModelClassRefund rows and
 * installs a new TansAdaptercrdr. The adapter's RecordFilter narrows the shown rows from the full
 * list as the search text changes.
 */
package com.braleno.mobonline;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen state lives in instance fields: the two date triples seed and record the pickers,
 * detaillist holds the rows of the latest response, and adaptercrdr stays null until the first
 * response has been handled.
 */
public class RefundReportsActivity extends Activity {


    private EditText edtStartDT, edtEndDT;
    private ListView ListViewcrdr;
    private Button btnSubmit;
    private ImageView imageViewback;
    private Context context;
    private TansAdaptercrdr adaptercrdr;

    /**
     * Replaced, not cleared, at the start of each handled response, so an adapter built from an
     * earlier response keeps its own list.
     */
    private List<ModelClassRefund> detaillist = new ArrayList<ModelClassRefund>();
    /**
     * Start date parts; pMonth is zero-based, as Calendar and DatePicker give it, while pDay is
     * one-based.
     */
    private int pYear;
    private int pMonth;
    private int pDay;
    /**
     * End date parts, with the same ranges as the start date parts and updated independently of
     * them.
     */
    private int pYear1;
    private int pMonth1;
    private int pDay1;
    /**
     * Two-digit day labels indexed by day minus one, so day 1 maps to "01" and day 31 to "31".
     */
    private String[] arrDay = {"01", "02", "03", "04", "05", "06", "07", "08",
            "09", "10", "11", "12", "13", "14", "15", "16", "17", "18",
            "19", "20", "21", "22", "23", "24", "25", "26", "27", "28",
            "29", "30", "31"};
    /**
     * Two-digit month labels indexed by the zero-based month, so index 0 maps to "01" and index 11
     * to "12".
     */
    private String[] arrMonth = {"01", "02", "03", "04", "05", "06", "07",
            "08", "09", "10", "11", "12"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refund_statement);
        context = this;
        imageViewback = findViewById(R.id.imageViewback);
        ListViewcrdr = findViewById(R.id.ListViewCrDr);
        edtStartDT = findViewById(R.id.edtStartDT);
        edtEndDT = findViewById(R.id.edtEndDT);
        btnSubmit = findViewById(R.id.btnSubmit);

        // Both dates start as today, so the first request covers a single day.
        Calendar cal = Calendar.getInstance();
        pYear = cal.get(Calendar.YEAR);
        pMonth = cal.get(Calendar.MONTH);
        pDay = cal.get(Calendar.DAY_OF_MONTH);
        pYear1 = cal.get(Calendar.YEAR);
        pMonth1 = cal.get(Calendar.MONTH);
        pDay1 = cal.get(Calendar.DAY_OF_MONTH);

        // Builds the yyyy-MM-dd text sent to the service; month index 2 and day 5 become "-03-05".
        edtStartDT.setText(new StringBuilder().append(pYear).append("-")
                .append(arrMonth[pMonth]).append("-")
                .append(arrDay[pDay - 1]));

        edtEndDT.setText(new StringBuilder().append(pYear1).append("-")
                .append(arrMonth[pMonth1]).append("-")
                .append(arrDay[pDay1 - 1]));

        EditText search_txt = findViewById(R.id.et_searchrpt);
        search_txt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2,
                                      int arg3) {
                // Until the first response builds the adapter, adaptercrdr is null, so the call
                // throws and the empty catch swallows it; text typed before then filters nothing.
                try {
                    adaptercrdr.getFilter().filter(s);
                } catch (Exception e) {
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });

        // The picker opens on the last chosen start date because datePickerListener1 writes the
        // choice back into pYear, pMonth and pDay.
        edtStartDT.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                new DatePickerDialog(RefundReportsActivity.this,
                        datePickerListener1, pYear, pMonth, pDay).show();
            }
        });

        // Works like the start field but uses the second date triple and datePickerListener2.
        edtEndDT.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                new DatePickerDialog(RefundReportsActivity.this,
                        datePickerListener2, pYear1, pMonth1, pDay1).show();
            }
        });

        // The credentials are copied into AppUtils before the first doRequest, which reads them
        // from there when building the URL; missing keys give empty strings.
        SharedPreferences store = PreferenceManager
                .getDefaultSharedPreferences(context);
        AppUtils.RECHARGE_REQUEST_MOBILENO = store.getString("username", "");
        AppUtils.RECHARGE_REQUEST_PIN = store.getString("pin", "");

        // Only the steps before the worker thread starts can throw out of doRequest, such as
        // building the URL or the dialog; network and parsing failures are handled later in the
        // Handler.
        try {
            doRequest();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "Error in sending request.",
                    Toast.LENGTH_LONG).show();
        }

        // Each press sends a new request with whatever dates the fields hold at that moment.
        btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    doRequest();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Error in sending request.",
                            Toast.LENGTH_LONG).show();
                }
            }
        });

        // Closes this screen and opens ReportsActivity with a reverse slide, the same as
        // onBackPressed.
        imageViewback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                RefundReportsActivity.this.finish();
                Intent ii = new Intent(RefundReportsActivity.this,
                        ReportsActivity.class);
                startActivity(ii);
                RefundReportsActivity.this.overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
            }
        });

    }

    /**
     * Shows a non-cancelable "Info" dialog carrying msg; OK and Cancel both just dismiss it, and
     * the message view scrolls when the text is longer than the box.
     */
    private void getInfoDialog22(String msg) {
        final Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        // Must come before setContentView, since Android rejects window features once content has
        // been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.customdialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        try {
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        } catch (Exception e) {
        }
        TextView titletxt = dialog
                .findViewById(R.id.textViewtitle1);
        titletxt.setText("Info");
        TextView txt = dialog.findViewById(R.id.textViewmsg1);
        txt.setText(msg);
        txt.setMovementMethod(new ScrollingMovementMethod());
        dialog.setCancelable(false);

        Button btn_ok = dialog.findViewById(R.id.BTN_OK1);
        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button btn_cancel = dialog.findViewById(R.id.BTN_CANCEL1);
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Builds the report URL from the date fields and the stored credentials, shows a spinner, then
     * fetches on a new thread; responseHandler dismisses the spinner once the response is handled.
     */
    private void doRequest() throws Exception {
        String strStartDt = edtStartDT.getText().toString().trim();
        String strEndDt = edtEndDT.getText().toString().trim();

        // Placeholders are swapped by plain text replacement; only the dates pass through
        // URLEncoder, which leaves the digits and hyphens of a yyyy-MM-dd date unchanged.
        String recharge_report = "http://api.topup-portal.example/ReCharge/AndroidApi.asmx/RefundReportDate?MobileNo=<mobile_number>&PinNo=<pinnumber>&StartDate=<sdt>&EndDate=<edt>"
                .replace("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO)
                .replace("<pinnumber>", AppUtils.RECHARGE_REQUEST_PIN)
                .replace("<sdt>", URLEncoder.encode(strStartDt))
                .replace("<edt>", URLEncoder.encode(strEndDt));

        final Dialog pDialog = new Dialog(RefundReportsActivity.this, R.style.TransparentProgressDialogWithPngImage);

        View mView = LayoutInflater.from(RefundReportsActivity.this).inflate(R.layout.remove_border_pdialog, null);

        pDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Called before setContentView, as Android requires for window features.
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        pDialog.setContentView(mView);
        WindowManager.LayoutParams wmlp = pDialog.getWindow()
                .getAttributes();
        int height = getResources().getDisplayMetrics().heightPixels;
        // Moves the spinner by a quarter of the screen height from its default spot; on a 1600 px
        // tall display y becomes 400.
        wmlp.y = height / 4;
        pDialog.getWindow().setAttributes(wmlp);

        // Not cancelable, so the spinner stays up until responseHandler dismisses it.
        pDialog.setCancelable(false);
        pDialog.show();

        Thread t = new Thread() {
            // Written by the worker thread and read by responseHandler after the message arrives;
            // it stays empty if the fetch throws.
            String res = "";

            public void run() {
                try {
                    // Runs off the main thread; any exception is only logged, and a message is
                    // still sent below, so the handler also runs for a failed fetch.
                    res = CustomHttpClient.executeHttpGet(recharge_report);
                    System.out.println(res);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Message msg = Message.obtain();
                msg.what = 2;
                Bundle bb = new Bundle();
                bb.putString("text", "done");
                msg.setData(bb);
                responseHandler.sendMessage(msg);
            }

            // Created as a field of the Thread object, so it is constructed on the thread that
            // calls doRequest, the main thread here. handleMessage therefore runs on that thread's
            // looper, where views may be touched.
            private Handler responseHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // 2 is the only message code sent; the lifecycle checks skip all UI work once
                    // the activity is finishing or destroyed.
                    if (msg.what == 2 && !RefundReportsActivity.this.isFinishing() && !RefundReportsActivity.this.isDestroyed()) {
                        // a new list: a search may still be reading the shown one
                        detaillist = new ArrayList<ModelClassRefund>();
                        // An empty result, including the one left by a failed fetch, ends with a
                        // toast followed by the "not available" dialog, since the list stays
                        // empty.
                        if (res == null || res.equals("")) {
                            Toast.makeText(context, "Sorry!! Network Error Please Try Again.",
                                    Toast.LENGTH_LONG).show();
                        } else {
                            try {
                                // The response is a single object; wrap it so it parses as an array
                                res = "[" + res + "]";
                                // Any JSON error here or below lands in the outer catch, which
                                // empties the list so the "not available" dialog appears.
                                JSONArray arr = new JSONArray(res);
                                String Status = "";
                                String Message = "";
                                String Data = "";

                                // With more than one object, only the last one's Status, Message
                                // and Data are kept; getString throws if any of the three keys is
                                // missing.
                                for (int i = 0; i < arr.length(); i++) {
                                    JSONObject obj = arr.getJSONObject(i);
                                    Status = obj.getString("Status").trim();
                                    Message = obj.getString("Message").trim();
                                    Data = obj.getString("Data").trim();
                                }

                                // Status is compared ignoring case, so "true" and "TRUE" also
                                // count as success; any other value shows the server's Message as
                                // a toast.
                                if (Status.equalsIgnoreCase("True")) {
                                    detaillist.clear();
                                    // Data's text is parsed again, so it must hold a JSON array of
                                    // row objects; an empty array leaves the list empty.
                                    JSONArray jsonarray = new JSONArray(Data);
                                    for (int i = 0; i < jsonarray.length(); i++) {
                                        JSONObject jsonobject = jsonarray
                                                .getJSONObject(i);
                                        ModelClassRefund data = new ModelClassRefund();
                                        String CreditCreatedDate = "";
                                        String CreditAmount = "";
                                        String OpeningBal = "";
                                        String ClosingBal = "";
                                        String RechargeType = "";
                                        String RechargeId = "";
                                        String ServiceName = "";
                                        String MobileNo = "";
                                        String UserName = "";
                                        String Amount = "";
                                        String Status1 = "";
                                        String Remark = "";
                                        String Reason = "";

                                        // Every key is required, and a JSON null value comes back
                                        // as the text "null", which getView later treats as an
                                        // absent reason.
                                        try {
                                            CreditCreatedDate = jsonobject
                                                    .getString("CreditCreatedDate")
                                                    .trim();
                                            CreditAmount = jsonobject.getString(
                                                    "CreditAmount").trim();
                                            OpeningBal = jsonobject.getString(
                                                    "OpeningBal").trim();
                                            ClosingBal = jsonobject.getString(
                                                    "ClosingBal").trim();
                                            RechargeType = jsonobject.getString(
                                                    "RechargeType").trim();
                                            ServiceName = jsonobject.getString(
                                                    "ServiceName").trim();
                                            MobileNo = jsonobject.getString(
                                                    "MobileNo").trim();
                                            Amount = jsonobject.getString(
                                                    "Amount").trim();
                                            Status1 = jsonobject.getString(
                                                    "Status").trim();
                                            RechargeId = jsonobject.getString(
                                                    "RechargeId").trim();
                                            UserName = jsonobject.getString(
                                                    "UserName").trim();
                                            Remark = jsonobject.getString(
                                                    "Remark").trim();

                                            Reason = jsonobject.getString(
                                                    "Reason").trim();
                                        } catch (Exception e) {
                                            // Clearing and then breaking out of the row loop means
                                            // one row with a missing key empties the whole report,
                                            // including rows already added.
                                            detaillist.clear();
                                            break;
                                        }

                                        try {
                                            // Strip "/Date(...)/" wrapper to get epoch millis
                                            CreditCreatedDate = CreditCreatedDate
                                                    .replace("\\", "")
                                                    .replace("/", "")
                                                    .replace("Date", "")
                                                    .replace("(", "")
                                                    .replace(")", "")
                                                    .replace(" ", "").trim();
                                            // Only values longer than 8 characters are taken as
                                            // epoch milliseconds; "\/Date(1234567890123)\/" strips
                                            // to the 13 digits "1234567890123" and is formatted in
                                            // the device's default time zone, while a shorter
                                            // value is kept as the stripped text.
                                            if (CreditCreatedDate.length() > 8) {
                                                try {
                                                    SimpleDateFormat s = new SimpleDateFormat(
                                                            "dd MMM yyyy HH:mm:ss");
                                                    try {
                                                        // parseLong throws for text that is not a plain
                                                        // whole number, and the empty catch then keeps the
                                                        // stripped text as the date.
                                                        long dt = Long
                                                                .parseLong(CreditCreatedDate);
                                                        Calendar cal1 = Calendar
                                                                .getInstance();
                                                        cal1.setTimeInMillis(dt);
                                                        String dat = s
                                                                .format(cal1
                                                                        .getTime());
                                                        CreditCreatedDate = dat;
                                                    } catch (Exception e2) {
                                                    }
                                                } catch (Exception e2) {
                                                }
                                            }
                                        } catch (Exception e2) {
                                        }

                                        try {
                                            data.setCreatedDate(CreditCreatedDate);
                                            data.setAmount(CreditAmount.trim());
                                            data.setOpenBalance(OpeningBal
                                                    .trim());
                                            data.setCloseBalance(ClosingBal
                                                    .trim());
                                            // Builds one display line that reads "RechargeType -
                                            // ServiceName - MobileNo- ₹ Amount - Status".
                                            data.setRechargeInfo(RechargeType
                                                    + " - "
                                                    + ServiceName
                                                    + " - "
                                                    + MobileNo
                                                    + "- \u20B9 "
                                                    + Amount
                                                    + " - "
                                                    + Status1);

                                        } catch (Exception e) {
                                            detaillist.clear();
                                            break;
                                        }

                                        data.setUserName(UserName.trim());

                                        // The remark slot carries RechargeId, which getView labels
                                        // "Recharge Id" and the search filter matches on.
                                        data.setRemark(RechargeId.trim());
                                        data.setReason(Reason.trim());

                                        // Rows keep the server's order; nothing is sorted.
                                        detaillist.add(data);
                                    }
                                } else {
                                    detaillist.clear();
                                    Toast.makeText(context, "" + Message,
                                            Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                detaillist.clear();
                            }

                        }

                        // Reached on every handled path that leaves no rows: network error, failed
                        // status, bad JSON, a bad row or an empty Data array.
                        if (detaillist.size() <= 0) {
                            getInfoDialog22("Refund Report not available.");
                        }
                        // A new adapter is built for each response, with detaillist as both its
                        // shown and full lists. Any earlier search narrowing is dropped, and all
                        // rows show even if the search box still holds text.
                        adaptercrdr = new TansAdaptercrdr(context,
                                detaillist);
                        ListViewcrdr.setAdapter(adaptercrdr);
                        adaptercrdr.notifyDataSetChanged();
                        pDialog.dismiss();
                    }
                }
            };
        };
        t.start();
    }

    /**
     * Back leads to ReportsActivity rather than the previous screen in the task, with the same
     * reverse slide as the back image.
     */
    @Override
    public void onBackPressed() {
        RefundReportsActivity.this.finish();
        Intent ii = new Intent(RefundReportsActivity.this,
                ReportsActivity.class);
        startActivity(ii);
        RefundReportsActivity.this.overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
    }

    /**
     * Records the chosen start date so the picker reopens on it, and rewrites edtStartDT in
     * yyyy-MM-dd form; the picker's month is zero-based and its day one-based, which matches the
     * arrMonth and arrDay indexing.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener1 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            pYear = selectedYear;
            pMonth = selectedMonth;
            pDay = selectedDay;
            if (edtStartDT != null) {
                edtStartDT.setText(new StringBuilder().append(pYear).append("-")
                        .append(arrMonth[pMonth]).append("-")
                        .append(arrDay[pDay - 1]));
            }
        }
    };

    /**
     * Works like datePickerListener1 but for the end date fields; the two dates are kept
     * separately.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener2 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int selectedYear1,
                              int selectedMonth1, int selectedDay1) {
            pYear1 = selectedYear1;
            pMonth1 = selectedMonth1;
            pDay1 = selectedDay1;
            if (edtEndDT != null) {
                edtEndDT.setText(new StringBuilder().append(pYear1).append("-")
                        .append(arrMonth[pMonth1]).append("-")
                        .append(arrDay[pDay1 - 1]));
            }
        }
    };

    /**
     * Shows one refundrptrow per ModelClassRefund, with a filter that narrows detaillist2 while
     * allItems keeps the full list.
     */
    public class TansAdaptercrdr extends BaseAdapter {

        private Context context;
        private LayoutInflater inflater;

        /**
         * Rows currently shown; RecordFilter replaces this reference with each filter result.
         */
        private List<ModelClassRefund> detaillist2;
        /**
         * The full list every search starts from, so each query filters all rows rather than the
         * previous result.
         */
        private List<ModelClassRefund> allItems;
        private Filter fRecords;

        /**
         * Both lists start as the same reference passed in.
         */
        public TansAdaptercrdr(Context context,
                               List<ModelClassRefund> detaillist) {
            this.context = context;
            this.detaillist2 = detaillist;
            this.allItems = detaillist;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return detaillist2.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position boxed as an Integer, not the row; getView reads rows from
            // detaillist2 directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Created on first use and then reused, so successive calls share one Filter.
         */
        public Filter getFilter() {
            if (fRecords == null)
                fRecords = new RecordFilter();
            return fRecords;
        }

        /**
         * Caches the row's text views in the view's tag so recycled rows skip findViewById.
         */
        public class ViewHolder {

            public TextView row00, row11, row22, row33, row44, row55, row66,
                    textCrDrName;
            public ImageView img00;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A fresh row is inflated and its views looked up only when the list has no recycled
            // view to hand over.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.refundrptrow, parent,
                        false);
                holder = new ViewHolder();

                holder.row00 = convertView
                        .findViewById(R.id.textdatetime);
                holder.row11 = convertView
                        .findViewById(R.id.textTxnType);
                holder.row22 = convertView
                        .findViewById(R.id.textUserName);
                holder.row33 = convertView
                        .findViewById(R.id.textPaymentType);
                holder.row44 = convertView
                        .findViewById(R.id.textCurrentAmt);
                holder.row55 = convertView
                        .findViewById(R.id.textamount);
                holder.row66 = convertView
                        .findViewById(R.id.textRemark);
                holder.textCrDrName = convertView
                        .findViewById(R.id.textCrDrName);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // position indexes detaillist2, the filtered list, which keeps it consistent with
            // getCount.
            final ModelClassRefund data = detaillist2.get(position);

            String ctime = "";

            ctime = data.getCreatedDate();
            holder.row00.setText("" + ctime);
            holder.row11.setText("\u20B9 " + data.getAmount());

            holder.row22.setText("UserName: " + data.getUserName());
            holder.row33.setText("Recharge Info: " + data.getRechargeInfo());
            holder.row44.setText("Opening: \u20B9 " + data.getOpenBalance());
            holder.row55.setText("Closing: \u20B9 " + data.getCloseBalance());
            holder.row66.setText("Recharge Id: " + data.getRemark());

            // The reason line is hidden when Reason is empty or the text "null", which is what a
            // JSON null becomes; its text is set in both branches.
            if (data.getReason().equalsIgnoreCase("null")
                    || data.getReason().length() <= 0) {
                holder.textCrDrName.setVisibility(View.GONE);
                holder.textCrDrName.setText("Reason: " + data.getReason());
            } else {
                holder.textCrDrName.setVisibility(View.VISIBLE);
                holder.textCrDrName.setText("Reason: " + data.getReason());
            }
            return convertView;
        }

        /**
         * performFiltering runs on a Filter worker thread and publishResults on the main thread,
         * so the shown list only changes on the main thread.
         */
        private class RecordFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // For empty text, both branches end up returning every row, since any string
                // contains the empty string.
                if (constraint != null && !constraint.equals("")) {
                    List<ModelClassRefund> filtered = new ArrayList<ModelClassRefund>();
                    // A row is kept when the upper-cased query occurs anywhere in at least one of
                    // its upper-cased fields; for example "ABC" matches a user name "xabcx".
                    for (ModelClassRefund r : allItems) {
                        if (!r.getAmount().toUpperCase()
                                .contains(constraint.toString().toUpperCase())
                                && !r.getReason()
                                .toUpperCase()
                                .contains(
                                        constraint.toString().toUpperCase())
                                && !r.getRemark()
                                .toUpperCase()
                                .contains(
                                        constraint.toString().toUpperCase())
                                && !r.getUserName()
                                .toUpperCase()
                                .contains(
                                        constraint.toString().toUpperCase())
                                && !r.getCloseBalance()
                                .toUpperCase()
                                .contains(
                                        constraint.toString().toUpperCase())
                                && !r.getOpenBalance()
                                .toUpperCase()
                                .contains(
                                        constraint.toString().toUpperCase())
                                && !r.getRechargeInfo()
                                .toUpperCase()
                                .contains(
                                        constraint.toString().toUpperCase())
                                && !r.getRemark()
                                .toUpperCase()
                                .contains(
                                        constraint.toString().toUpperCase())
                                && !r.getCreatedDate()
                                .toUpperCase()
                                .contains(
                                        constraint.toString().toUpperCase()))
                            continue;
                        filtered.add(r);
                    }
                    results.values = filtered;
                    results.count = filtered.size();
                } else {
                    // The unfiltered result is allItems itself, not a copy.
                    results.values = allItems;
                    results.count = allItems.size();
                }
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence contraint,
                                          FilterResults results) {
                // Both outcomes install the result list and refresh; a count of 0 installs an
                // empty list, so the view shows no rows.
                if (results.count == 0) {
                    detaillist2 = (List<ModelClassRefund>) results.values;
                    notifyDataSetChanged();
                } else {
                    detaillist2 = (List<ModelClassRefund>) results.values;
                    notifyDataSetChanged();
                }
            }
        }

    }

}
