/*
 * Loads one user's wallet history from a web service and shows it as a searchable list. onCreate
 * reads the username and pin from default shared preferences, builds the request URL from them and
 * starts GetHistoryList. That task fetches the response off the main thread, and its onPostExecute
 * parses the JSON Data array into models appended to historyModelArrayList. The same list object
 * is handed to LoadWalletHistoryReportAdapter, so new rows appear once the adapter is notified.
 * Text typed into the search box runs the adapter's RecordFilter, which swaps the displayed list
 * and leaves the full list untouched.
 */
package com.braleno.mobonline;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadwalletHistoryActivity extends Activity {
    private RecyclerView recycler_view;
    private LoadWalletHistoryReportAdapter loadWalletHistoryReportAdapter;
    /**
     * Owned by the activity but shared by reference with the adapter, which keeps it as its full,
     * unfiltered list; GetHistoryList only appends to it.
     */
    private ArrayList<LoadWalletHistoryModel> historyModelArrayList =new ArrayList<>();
    /**
     * Borderless progress dialog shown while the history request runs; it is made non-cancelable
     * below, so only onPostExecute dismisses it.
     */
    private Dialog progressDialog1;
    private ImageView imageViewback;
    private String TAG = "ChildListActivity";


    /**
     * Built in onCreate before the task starts, then read by GetHistoryList on a background
     * thread, so it must be set first.
     */
    private String history_list_url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loadwallethistory);
        recycler_view           = findViewById(R.id.recycler_view);
        imageViewback           = findViewById(R.id.imageViewback);


        // The dialog's window gets a transparent background and no title so only the inflated
        // progress layout is visible.
        progressDialog1 = new Dialog(this, R.style.TransparentProgressDialogWithPngImage);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.remove_border_pdialog, null);

        progressDialog1.getWindow().setBackgroundDrawableResource(R.color.transparent);
        progressDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog1.setContentView(dialogView);

        WindowManager.LayoutParams wmlp = progressDialog1.getWindow().getAttributes();
        // Offsets the dialog by a quarter of the screen height from its gravity position, for
        // example 480 px on a display 1920 px tall.
        wmlp.y = getResources().getDisplayMetrics().heightPixels / 4;
        progressDialog1.getWindow().setAttributes(wmlp);
        progressDialog1.setCancelable(false);

        // The URL below reads these static AppUtils fields back, so they must be filled before it
        // is built; a missing preference gives an empty string and therefore an empty query
        // parameter.
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(this);
        AppUtils.RECHARGE_REQUEST_MOBILENO = (shared.getString("username", ""));
        AppUtils.RECHARGE_REQUEST_PIN = (shared.getString("pin", ""));

        recycler_view.setLayoutManager(new LinearLayoutManager(recycler_view.getContext()));
        // The adapter starts empty and fills when onPostExecute adds rows and calls
        // notifyDataSetChanged.
        loadWalletHistoryReportAdapter =new LoadWalletHistoryReportAdapter(LoadwalletHistoryActivity.this,historyModelArrayList);
        recycler_view.setAdapter(loadWalletHistoryReportAdapter);

        // Each placeholder is swapped by plain text replacement with the stored mobile number and
        // pin.
        history_list_url = "http://api.example/ReCharge/AndroidApi.asmx/PaymentRequestList?&MobileNo=<MobileNo>&PinNo=<PinNo>"
                .replace("<MobileNo>", AppUtils.RECHARGE_REQUEST_MOBILENO)
                .replace("<PinNo>", AppUtils.RECHARGE_REQUEST_PIN);

        EditText et_searchrpt = findViewById(R.id.et_searchrpt);
        et_searchrpt.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                try
                {
                    // Filtering is asynchronous: RecordFilter computes matches on a worker thread
                    // and publishes them on the main thread, so each keystroke searches the full
                    // list again.
                    loadWalletHistoryReportAdapter.getFilter().filter(s);
                }
                catch (Exception e)
                {

                }

            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after)
            {

            }
        });

        // From API 11 on, the task runs on the shared thread pool rather than the default serial
        // executor, so it is not queued behind other AsyncTasks.
        GetHistoryList GetHistoryList = new GetHistoryList();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            GetHistoryList.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            GetHistoryList.execute();
        }

        imageViewback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this screen and starts LoadWalletActivity afresh with a slide
                // animation; onBackPressed does the same, so both ways out behave alike.
                finish();
                Intent intent = new Intent(LoadwalletHistoryActivity.this, LoadWalletActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
            }
        });
    }
    @Override
    public void onBackPressed() {
        finish();
        Intent intent=new Intent(LoadwalletHistoryActivity.this,LoadWalletActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
    }


    /**
     * Fetches the history response as text in doInBackground and turns it into list rows in
     * onPostExecute, showing the progress dialog in between.
     */
    private class GetHistoryList extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog1.show();
        }
        @Override
        protected String doInBackground(Void... arg0) {
            StringBuffer bufferResponse = null;
            String responseString = null;
            BufferedReader reader = null;
            HttpURLConnection httpUrlConnection = null;
            try {
                URL url = new URL(history_list_url);
                httpUrlConnection = (HttpURLConnection) url.openConnection();
                httpUrlConnection.setRequestMethod("GET");
                httpUrlConnection.connect();
                // Reading the stream starts only after connect, and any HTTP error surfaces here
                // as an IOException handled below.
                InputStream inputStream = httpUrlConnection.getInputStream();
                bufferResponse = new StringBuffer();
                if (inputStream == null) {
                    return null;
                }
                reader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                while ((line = reader.readLine()) != null) {
                    // Each line gets a trailing newline back, so a body of "a" then "b" becomes
                    // "a\nb\n".
                    bufferResponse.append(line + "\n");
                }
                // A body with no lines gives null, the same result as a failed request.
                if (bufferResponse.length() == 0) {
                    return null;
                }
                responseString = bufferResponse.toString();
                return responseString;
            } catch (IOException e) {
                Log.e(TAG, "Error :  " + e);
                // Returning null hands the failure to onPostExecute, which then ends up with an
                // empty list.
                return null;
            } finally {
                // Runs on every path, including the early returns, so the connection and reader
                // are released once reading stops.
                if (httpUrlConnection != null) {
                    httpUrlConnection.disconnect();
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (final IOException e) {
                        Log.e(TAG, "Error closing stream " + e);
                    }
                }
            }
        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);
            // Dismissed before parsing so the dialog goes away even when the response cannot be
            // parsed.
            progressDialog1.dismiss();
            Log.e(TAG, "res :  " + res);

            try {
                // A failed request yields no response; treat it as unparsable
                JSONObject jsonObj = new JSONObject(res != null ? res : "");
                // getString and getJSONArray throw when a key is missing, which jumps to the
                // catch; rows already added from earlier array items stay in the list.
                String Status = jsonObj.getString("Status");
                String Message = jsonObj.getString("Message");
                JSONArray DataArray = jsonObj.getJSONArray("Data");
                for (int k = 0; k < DataArray.length(); k++) {
                    JSONObject commJSONObject = DataArray.getJSONObject(k);
                    LoadWalletHistoryModel history = new LoadWalletHistoryModel();
                    history.setId(commJSONObject.getString("Id"));
                    history.setTransferId(commJSONObject.getString("TransferId"));
                    history.setPaymentType(commJSONObject.getString("PaymentType"));
                    history.setAmount(commJSONObject.getString("Amount"));
                    history.setRemark(commJSONObject.getString("Remark"));
                    history.setCreatedDate(commJSONObject.getString("CreatedDate"));
                    history.setPaymetStatus(commJSONObject.getString("PaymetStatus"));
                    // Rows go into the shared list, so the adapter's full list grows without any
                    // extra copying.
                    historyModelArrayList.add(history);
                }
            } catch (final JSONException e) {
                Log.e(TAG, "JSONException  " + e);
                e.printStackTrace();
            }
            // Called on both success and parse failure so the list always redraws after the
            // request ends.
            loadWalletHistoryReportAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Binds history rows to row_loadwallet views and exposes a Filter that narrows the shown rows
     * by search text.
     */
    class LoadWalletHistoryReportAdapter extends RecyclerView.Adapter<LoadWalletHistoryReportAdapter.CreditHolder>
    {
        List<LoadWalletHistoryModel> transactionList;
        List<LoadWalletHistoryModel> transactionList2;
        ProgressDialog progressDialog;
        Context context;

        public LoadWalletHistoryReportAdapter(Context con, List<LoadWalletHistoryModel> list) {
            // Both fields start as the same list: transactionList is what is shown,
            // transactionList2 stays the full set the filter searches.
            this.transactionList = list;
            this.transactionList2 = list;
            context = con;
        }

        @Override
        public CreditHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.row_loadwallet, null);
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Please wait.....");
            progressDialog.setCancelable(false);
            CreditHolder listHolder = new CreditHolder(view);

            return listHolder;
        }

        @Override
        public void onBindViewHolder(CreditHolder holder, int position) {
            // Position indexes transactionList, which after a search is the filtered list rather
            // than the full one.
            LoadWalletHistoryModel list = transactionList.get(position);
            holder.tv_mobile.setText(list.getPaymentType());
            holder.tv_serviceName.setText("Tx Id : " + list.getTransferId());
            holder.tv_amount.setText(list.getAmount());
            // Only the exact string "1" shows Fail, while "3" is trimmed before comparing, so " 3
            // " shows Success; any other value shows Pending.
            if (list.getPaymetStatus().equalsIgnoreCase("1")) {
                holder.iv_status.setBackgroundResource(R.color.red);
                holder.iv_status.setText("Fail");
            } else if (list.getPaymetStatus().trim().equalsIgnoreCase("3")) {
                holder.iv_status.setBackgroundResource(R.color.green);
                holder.iv_status.setText("Success");
            } else {
                holder.iv_status.setBackgroundResource(R.color.blue);
                holder.iv_status.setText("Pending");
            }
            try {


                String CreatedDate = list.getCreatedDate();

                // Date comes as "/Date(millis)/"
                String date1 = CreatedDate.substring(CreatedDate.lastIndexOf("(") + 1, CreatedDate.lastIndexOf(")"));

                long dateInLongFormat = Long.parseLong(date1);
                // Formats the millisecond timestamp in the device's default locale and time zone.
                String formatedDate = new SimpleDateFormat("dd MMM yyyy HH:mm:ss").format(new Date(dateInLongFormat));
                holder.tv_date.setText("" + formatedDate.toString());
            } catch (Exception e) {
                holder.tv_date.setText("NA");
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return ((transactionList != null) ? transactionList.size() : 0);
        }

        public class CreditHolder extends RecyclerView.ViewHolder {
            private TextView tv_mobile, tv_serviceName, tv_amount,iv_status,tv_date;

            public CreditHolder(View itemView) {
                super(itemView);
                tv_mobile = itemView.findViewById(R.id.tv_mobilenum);
                tv_serviceName = itemView.findViewById(R.id.tv_servicename);
                tv_amount = itemView.findViewById(R.id.tv_amount);
                iv_status = itemView.findViewById(R.id.iv_success);
                tv_date = itemView.findViewById(R.id.tv_date);


            }
        }
        private Filter fRecords;

        /**
         * The filter is created on first use and reused for later searches.
         */
        public Filter getFilter() {

            if (fRecords == null)
                fRecords = new RecordFilter();
            return fRecords;
        }

        private class RecordFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {


                FilterResults results = new FilterResults();
                // An empty or null search restores the full list.
                if (constraint != null && !constraint.equals("")) {

                    List<LoadWalletHistoryModel> newlist = new ArrayList<LoadWalletHistoryModel>();
                    for (LoadWalletHistoryModel a : transactionList2) {

                        // Matches when the search text appears anywhere in one of nine fields,
                        // ignoring case; for example "500" matches an amount of "1500".
                        if (a.getPaymetStatus().toUpperCase().contains(constraint.toString().toUpperCase()) ||
                                a.getAmount().toUpperCase().contains(constraint.toString().toUpperCase()) ||
                                a.getCreatedDate().toUpperCase().contains(constraint.toString().toUpperCase()) ||
                                a.getPaymentType().toUpperCase().contains(constraint.toString().toUpperCase()) ||
                                a.getTransferId().toUpperCase().contains(constraint.toString().toUpperCase()) ||
                                a.getRemark().toUpperCase().contains(constraint.toString().toUpperCase()) ||
                                a.getChildBankName().toUpperCase().contains(constraint.toString().toUpperCase()) ||
                                a.getId().toUpperCase().contains(constraint.toString().toUpperCase()) ||
                                a.getChildAccountNo().toUpperCase().contains(constraint.toString().toUpperCase()))

                        {
                            newlist.add(a);
                        }

                    }
                    results.values = newlist;
                    results.count = newlist.size();
                } else {
                    // The full list itself is published, not a copy, so later appends to it show
                    // without another search.
                    results.values = transactionList2;
                    results.count = transactionList2.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                if (results.count == 0) {
                    // Both branches do the same thing: the published list becomes the shown list
                    // and the view redraws.
                    transactionList = (List<LoadWalletHistoryModel>) results.values;
                    notifyDataSetChanged();
                } else {
                    transactionList = (List<LoadWalletHistoryModel>) results.values;
                    notifyDataSetChanged();
                }


            }
        }

    }
}
