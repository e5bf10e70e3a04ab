/*
 * Shows a statement report for a date range. On create it fills both date fields with today's date
 * as yyyy-MM-dd, copies the stored username and PIN into AppUtils fields and starts a fetch at
 * once; the submit button repeats that fetch with whatever the fields now hold.
 * JSONDailtStmtAsyncTask downloads a JSON array, maps each object to a ModelClassStatement, then
 * on the UI thread replaces list_stmt and binds a fresh LazyAdapterStatementGridView. The search
 * box feeds its text to that adapter's filter. The date pickers write their picks back into the
 * shared year, month and day fields, so reopening a picker starts from the last pick.
 */
package com.braleno.mobonline;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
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
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StatementReportActivity extends Activity {

	/**
	 * The text of these two fields is what each request sends; the p* fields below only seed the
	 * picker dialogs.
	 */
	private EditText edtStartDT, edtEndDT;
	private Button btnSubmit;
	private ImageView imageViewback;
	// ListView showing the statement entries
	private ListView lazyList;
	// Adapter for the statement entries
	private LazyAdapterStatementGridView adapterDailyStmt;
	/**
	 * Rows from the last finished fetch; onPostExecute replaces it with that task's own list
	 * instead of appending, so each fetch shows only its own results.
	 */
	private LinkedList<ModelClassStatement> list_stmt = new LinkedList<ModelClassStatement>();
	/**
	 * Start date parts: the month is zero-based as Calendar and DatePicker report it, and the day
	 * runs 1 to 31.
	 */
	private int pYear, pMonth, pDay;
	/**
	 * End date parts, kept in the same ranges as the start date fields.
	 */
	private int pYear1, pMonth1, pDay1;
	/**
	 * Two-digit day text indexed by day minus one, so day 7 reads arrDay[6], which is "07".
	 */
	private String[] arrDay = { "01", "02", "03", "04", "05", "06", "07", "08",
			"09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19",
			"20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30",
			"31" };
	/**
	 * Indexed directly by the zero-based month, so month 0 gives "01" and month 11 gives "12".
	 */
	private String[] arrMonth = { "01", "02", "03", "04", "05", "06", "07",
			"08", "09", "10", "11", "12" };
	/**
	 * One progress overlay shared by every fetch task: each task shows it in onPreExecute and
	 * dismisses it in onPostExecute.
	 */
	private Dialog progressDialog1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statement_report);

		imageViewback = findViewById(R.id.imageViewback);
		edtStartDT = findViewById(R.id.edtStartDT);
		edtEndDT = findViewById(R.id.edtEndDT);
		btnSubmit = findViewById(R.id.btnSubmit);

		// Main List View for Display Add To List
		lazyList = findViewById(R.id.lazyList);

		// Calendar Used for Get Date..
		Calendar cal = Calendar.getInstance();

		// Start and end both begin at today, so the first request covers a single day.
		pYear = cal.get(Calendar.YEAR);
		pMonth = cal.get(Calendar.MONTH);
		pDay = cal.get(Calendar.DAY_OF_MONTH);

		pYear1 = cal.get(Calendar.YEAR);
		pMonth1 = cal.get(Calendar.MONTH);
		pDay1 = cal.get(Calendar.DAY_OF_MONTH);

		// Display Current Date In TextView
		edtStartDT.setText(new StringBuilder().append(pYear).append("-")
				.append(arrMonth[pMonth]).append("-")
				.append(arrDay[pDay - 1]));

		// Same formatting as the start field: a month of 2 and a day of 9 yield "-03-09" after the
		// year.
		edtEndDT.setText(new StringBuilder().append(pYear1).append("-")
				.append(arrMonth[pMonth1]).append("-")
				.append(arrDay[pDay1 - 1]));

		// Getting Login Details from Shared Preferences
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Kept in AppUtils fields because both URL builders below read them; absent preferences
		// give empty strings, which are substituted as they are.
		AppUtils.RECHARGE_REQUEST_MOBILENO = settings
				.getString("username", "");
		AppUtils.RECHARGE_REQUEST_PIN = settings.getString("pin", "");

		// Built once here and reused by every task instance.
		progressDialog1 = new Dialog(this,
				R.style.TransparentProgressDialogWithPngImage);
		// Inflate the custom layout/view
		LayoutInflater mInflater11 = LayoutInflater.from(this);
		View customView = mInflater11.inflate(R.layout.remove_border_pdialog,
				null);
		progressDialog1.getWindow().setBackgroundDrawableResource(
				R.color.transparent);
		progressDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog1.setContentView(customView);
		WindowManager.LayoutParams wmlp = progressDialog1.getWindow()
				.getAttributes();
		// Moves the dialog down by a quarter of the screen height, e.g. 480 px on a display 1920
		// px tall.
		wmlp.y = getResources().getDisplayMetrics().heightPixels / 4;
		progressDialog1.getWindow().setAttributes(wmlp);
		// Not cancelable, so only onPostExecute removes it.
		progressDialog1.setCancelable(false);

		// Event Generated when you click on Start Date in TextView
		edtStartDT.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Opens on the last chosen start date; datePickerListener1 stores the new pick.
				new DatePickerDialog(StatementReportActivity.this,
						datePickerListener1, pYear, pMonth, pDay).show();

			}
		});

		edtEndDT.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				new DatePickerDialog(StatementReportActivity.this,
						datePickerListener2, pYear1, pMonth1, pDay1).show();

			}
		});

		// Filter the list as the search text changes
		EditText et_searchrpt = findViewById(R.id.et_searchrpt);
		et_searchrpt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				try {

					// Until the first fetch finishes adapterDailyStmt is null; the empty catch
					// absorbs the resulting exception, so typing that early has no effect.
					adapterDailyStmt.getFilter().filter(s);
				} catch (Exception ex) {
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		imageViewback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Finishes this screen and opens ReportsActivity explicitly, the same steps as
				// onBackPressed.
				finish();
				Intent in = new Intent(StatementReportActivity.this,
						ReportsActivity.class);
				startActivity(in);
				overridePendingTransition(R.anim.backslide_in_left,
						R.anim.backslide_out_left);

			}
		});

		try {
			// Dates come from the field text, which the pickers keep in yyyy-MM-dd form.
			String str_start_date = edtStartDT.getText().toString().trim();
			String str_end_date = edtEndDT.getText().toString().trim();

			// Added Time into String....
			String str_st_date = str_start_date + " 00:00:00";
			// Appending 00:00:00 and 23:59:59 makes the range take in the whole of both the start
			// and end days.
			String str_en_date = str_end_date + " 23:59:59";

			String strURL_String = "http://service.example/ReCharge/APIAndroid.aspx?Mob=<mobileno>&pin=<pinnumber>&StartDate=<startdt>&EndDate=<enddt>&Cmd=<cmd>&source=ANDROID";
			// Placeholders are replaced one at a time; only the two dates go through URLEncoder,
			// since each now holds a space and colons.
			strURL_String = strURL_String.replace("<mobileno>",
					AppUtils.RECHARGE_REQUEST_MOBILENO);
			strURL_String = strURL_String.replace("<pinnumber>",
					AppUtils.RECHARGE_REQUEST_PIN);
			strURL_String = strURL_String.replace("<startdt>",
					URLEncoder.encode(str_st_date));
			strURL_String = strURL_String.replace("<enddt>",
					URLEncoder.encode(str_en_date));
			strURL_String = strURL_String.replace("<cmd>", "Statement");

			// A new task per request, because an AsyncTask instance can only be executed once;
			// from HONEYCOMB on, the thread pool executor lets requests run in parallel instead of
			// one after another.
			JSONDailtStmtAsyncTask JSONDailtStmtAsyncTask = new JSONDailtStmtAsyncTask();
			// passes values for the urls string array
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				JSONDailtStmtAsyncTask.executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, strURL_String);
			else
				JSONDailtStmtAsyncTask.execute(strURL_String);
		} catch (Exception e) {
			// On an exception here no task starts, so the progress dialog is never shown.
			e.printStackTrace();
		}

		// Repeats the onCreate request using the current field text.
		btnSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					String str_start_date = edtStartDT.getText().toString()
							.trim();
					String str_end_date = edtEndDT.getText().toString().trim();

					// Added Time into String....
					String str_st_date = str_start_date + " 00:00:00";
					String str_en_date = str_end_date + " 23:59:59";

					String strURL_String = "http://service.example/ReCharge/APIAndroid.aspx?Mob=<mobileno>&pin=<pinnumber>&StartDate=<startdt>&EndDate=<enddt>&Cmd=<cmd>&source=ANDROID";
					strURL_String = strURL_String.replace("<mobileno>",
							AppUtils.RECHARGE_REQUEST_MOBILENO);
					strURL_String = strURL_String.replace("<pinnumber>",
							AppUtils.RECHARGE_REQUEST_PIN);
					strURL_String = strURL_String.replace("<startdt>",
							URLEncoder.encode(str_st_date));
					strURL_String = strURL_String.replace("<enddt>",
							URLEncoder.encode(str_en_date));
					strURL_String = strURL_String.replace("<cmd>", "Statement");

					JSONDailtStmtAsyncTask JSONDailtStmtAsyncTask = new JSONDailtStmtAsyncTask();
					// passes values for the urls string array
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
						JSONDailtStmtAsyncTask.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR, strURL_String);
					else
						JSONDailtStmtAsyncTask.execute(strURL_String);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * Start-date listener: stores the pick so the next dialog opens on it, and writes yyyy-MM-dd
	 * into the field that the next request reads.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener1 = new DatePickerDialog.OnDateSetListener() {

		// Start Date
		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			pYear = selectedYear;
			pMonth = selectedMonth;
			pDay = selectedDay;

			if (edtStartDT != null)
				// Set selected date into textview
				edtStartDT.setText(new StringBuilder().append(pYear)
						.append("-").append(arrMonth[pMonth]).append("-")
						.append(arrDay[pDay - 1]));

		}
	};

	/**
	 * End-date listener, doing the same for the end field and the pYear1, pMonth1 and pDay1
	 * fields.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener2 = new DatePickerDialog.OnDateSetListener() {

		// End Date
		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			pYear1 = selectedYear;
			pMonth1 = selectedMonth;
			pDay1 = selectedDay;

			if (edtEndDT != null)

				// Set selected date into textview
				edtEndDT.setText(new StringBuilder().append(pYear1).append("-")
						.append(arrMonth[pMonth1]).append("-")
						.append(arrDay[pDay1 - 1]));

		}
	};

	/**
	 * One statement request: doInBackground fills this task's own rows off the UI thread and
	 * onPostExecute publishes them, so a running task never touches the list the adapter is
	 * currently showing.
	 */
	class JSONDailtStmtAsyncTask extends AsyncTask<String, Void, Boolean> {

		// this request's entries, handed to the list on the UI thread
		private LinkedList<ModelClassStatement> rows = new LinkedList<ModelClassStatement>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog1.show();

		}

		@Override
		protected Boolean doInBackground(String... params) {
			// Any exception, from the network, a body that isn't a JSON array or a missing text
			// field, jumps out of the loop and returns false.
			try {
				// Loading JSON from URL
				String Line = CustomHttpClient.executeHttpGet(params[0]);
				System.out.println("Line===>" + Line);

				// The body must be a top-level JSON array; each element is one statement row.
				JSONArray jarray = new JSONArray(Line);

				System.out.println("length is: " + jarray.length());

				// looping through JSONArray length
				for (int i = 0; i < jarray.length(); i++) {
					JSONObject jsonObj = jarray.getJSONObject(i);

					System.out.println("location at: " + i);

					// Storing each json item values in corresponding variables.
					ModelClassStatement entry = new ModelClassStatement();

					// getString throws on a missing key, so a missing CreateDate, Remark,
					// PaymentType, UserName or MobileNo fails the whole fetch, while the numeric
					// fields below fall back to 0.
					entry.setCreateDate(jsonObj.getString("CreateDate"));
					entry.setRemark(jsonObj.getString("Remark"));
					entry.setPaymentType(jsonObj
							.getString("PaymentType"));
					try {
						// A value that isn't a number throws and is stored as 0; a fractional
						// value such as 12.5 is truncated to 12 by getInt.
						entry.setAmount(jsonObj.getInt("Amount"));
					} catch (Exception ex) {
						entry.setAmount(0);
					}
					try {
						entry.setUserAmount(jsonObj
								.getDouble("UserAmount"));
					} catch (Exception ex) {
						entry.setUserAmount(0);
					}
					try {
						entry.setPaymentTypeId(jsonObj
								.getInt("PaymentTypeId"));
					} catch (Exception ex) {
						entry.setPaymentTypeId(0);
					}

					entry.setUserName(jsonObj.getString("UserName"));
					entry.setMobileNo(jsonObj.getString("MobileNo"));

					try {
						entry
								.setRechargeId(jsonObj.getInt("RechargeId"));
					} catch (Exception ex) {
						entry.setRechargeId(0);
					}

					try {
						entry.setPayTrfId(jsonObj.getInt("PayTrfId"));
					} catch (Exception ex) {
						entry.setPayTrfId(0);
					}

					// Adding all values to List Items

					rows.add(entry);
				}
				// Returns true even for an empty array; onPostExecute tells the empty case apart
				// by size.
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}

			return false;

		}

		@Override
		protected void onPostExecute(Boolean result) {
			progressDialog1.dismiss();
			// Swapped in before the checks, so both branches act on this request's rows.
			list_stmt = rows;

			if (!result) {
				// On failure, rows parsed before the error are dropped, so the list shows empty
				// rather than part of a statement.
				list_stmt.clear();
				Toast.makeText(getApplication(),
						"Sorry!! Network Error Please Try Again.",
						Toast.LENGTH_LONG).show();
			} else if (list_stmt.size() <= 0)
				Toast.makeText(getApplication(),
						"No Data Found between Selected Dates..!",
						Toast.LENGTH_LONG).show();

			// Binding the List with Custom Adapter LazyAdapter
			adapterDailyStmt = new LazyAdapterStatementGridView(
					StatementReportActivity.this, list_stmt);
			// A new adapter per fetch also starts with no filter; text left in the search box is
			// not reapplied until it changes.
			lazyList.setAdapter(adapterDailyStmt);
			adapterDailyStmt.notifyDataSetChanged();
		}

	}

	/**
	 * Adapter over statement rows: items is the list currently displayed, items2 the full set the
	 * filter searches.
	 */
	public class LazyAdapterStatementGridView extends BaseAdapter {

		private Activity activity;
		private List<ModelClassStatement> items;
		private List<ModelClassStatement> items2;
		private LayoutInflater inflater;
		private Filter fRecords;

		public LazyAdapterStatementGridView(Activity a,
				LinkedList<ModelClassStatement> statements) {
			activity = a;
			items = statements;
			// items2 keeps the full list so every search runs over all rows; only items is
			// reassigned by publishResults.
			items2 = items;
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		/**
		 * Counts the displayed, filtered list, so getView positions index into items.
		 */
		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Created on first use and reused for every later search.
		 */
		public Filter getFilter() {
			if (fRecords == null) {
				fRecords = new RecordFilter();
			}

			return fRecords;

		}

		private class RecordFilter extends Filter {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {

				FilterResults filterResults = new FilterResults();
				// A null or empty constraint restores the full list.
				if (constraint != null && !constraint.equals("")) {
					List<ModelClassStatement> filteredItem = new ArrayList<ModelClassStatement>();
					for (ModelClassStatement model : items2) {

						// Text fields match without regard to case because both sides are
						// uppercased; numbers are matched as decimal text, so typing "50" matches
						// an amount of 150 or a recharge id of 5012.
						if (("" + model.getAmount()).contains(constraint
								.toString().toUpperCase())
								|| model.getCreateDate().toUpperCase()
										.contains(constraint.toString().toUpperCase())
								|| (""+model.getRechargeId()).contains(constraint
												.toString().toUpperCase())
								|| model.getUserName().toUpperCase()
										.contains(constraint.toString().toUpperCase())
								|| (model.getMobileNo().toUpperCase()
										.contains(constraint.toString().toUpperCase()))
								|| (model.getRemark().toUpperCase()
										.contains(constraint.toString().toUpperCase()))
								|| (model.getUserName().toUpperCase()
										.contains(constraint.toString().toUpperCase()))
								|| (model.getPaymentType().toUpperCase()
										.contains(constraint.toString().toUpperCase())))

							filteredItem.add(model);
					}

					filterResults.values = filteredItem;
					filterResults.count = filteredItem.size();
				} else {
					filterResults.values = items2;
					filterResults.count = items2.size();
				}

				return filterResults;
			}

			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults filterResults) {

				// Either way the displayed list becomes the filter result and the list refreshes;
				// a count of 0 shows an empty list.
				if (filterResults.count == 0) {
					items = (List<ModelClassStatement>) filterResults.values;
					notifyDataSetChanged();
				} else {
					items = (List<ModelClassStatement>) filterResults.values;
					notifyDataSetChanged();
				}
			}

		}

		public View getView(int position, View convertView, ViewGroup parent) {

			View vi = convertView;

			// A recycled row view is reused; a new one is inflated only when none is passed in.
			if (convertView == null) {
				vi = inflater.inflate(
						R.layout.activity_lazy_adapter_statements, null);
			}

			TextView txtCreatedDate = vi
					.findViewById(R.id.txtCreatedDate);

			TextView txtPaymentType = vi
					.findViewById(R.id.txtPaymentType);

			TextView txtMobileNo = vi.findViewById(R.id.txtMobileNo);

			TextView txtAmount = vi.findViewById(R.id.txtAmount);

			TextView txtUserAmount = vi
					.findViewById(R.id.txtUserAmount);

			TextView txtPaymentTypeId = vi
					.findViewById(R.id.txtPaymentTypeId);

			TextView txtUserName = vi.findViewById(R.id.txtUserName);

			TextView txtRechargeId = vi.findViewById(R.id.txtRechargeId);
			TextView txtPayTrfId = vi.findViewById(R.id.txtPayTrfId);

			TextView txtRemark = vi.findViewById(R.id.txtRemark);

			ModelClassStatement entry = items.get(position);

			// Extract the milliseconds between "(" and "+" of the create date
			String dateText = entry.getCreateDate();
			// Keeps the digits between the last "(" and the last "+", e.g. "(1500000+0000)" gives
			// "1500000", read as epoch milliseconds, so the text must contain both characters.
			dateText = dateText.substring(dateText.lastIndexOf("(") + 1,
					dateText.lastIndexOf("+"));

			long millisecond = Long.parseLong(dateText);

			// Formatted in the device's default time zone; the offset after "+" is not applied.
			String dateString = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
					.format(new Date(millisecond));

			// Setting all values in listview
			txtCreatedDate.setText("" + dateString);
			// replace removes every occurrence of the text "null", so a remark that is just "null"
			// shows as empty.
			txtRemark.setText("Remark : "
					+ entry.getRemark().replace("null", ""));
			txtPaymentType.setText("" + entry.getPaymentType().replace("null", ""));
			txtAmount.setText("Amount : \u20B9 " + entry.getAmount());
			txtUserAmount.setText("UserAmount : \u20B9 "
					+ entry.getUserAmount());

			// Payment type 1-Balance,2-Recharge,3-Commission,4-Revert,5-Refund,6-Surcharge
			Integer pay_type = entry.getPaymentTypeId();

			// Ids 1 to 6 map to labels; any other value, including the 0 set when parsing fails,
			// shows NA.
			if (pay_type == 1)
				txtPaymentTypeId.setText("Payment Type : Balance");
			else if (pay_type == 2)
				txtPaymentTypeId.setText("Payment Type : Recharge");
			else if (pay_type == 3)
				txtPaymentTypeId.setText("Payment Type : Commission");
			else if (pay_type == 4)
				txtPaymentTypeId.setText("Payment Type : Revert");
			else if (pay_type == 5)
				txtPaymentTypeId.setText("Payment Type : Refund");
			else if (pay_type == 6)
				txtPaymentTypeId.setText("Payment Type : Surcharge");
			else
				txtPaymentTypeId.setText("Payment Type : NA");

			txtUserName.setText("User Name : "
					+ entry.getUserName().replace("null", ""));
			txtMobileNo.setText("Mobile No : "
					+ entry.getMobileNo().replace("null", ""));
			txtRechargeId.setText("Recharge Id : " + entry.getRechargeId());
			txtPayTrfId.setText("Transfer Id : " + entry.getPayTrfId());

			return vi;
		}

	}

	@Override
	public void onBackPressed() {
		// Same navigation as the back image: finish, then open ReportsActivity with the back-slide
		// animation.
		finish();
		Intent in = new Intent(StatementReportActivity.this, ReportsActivity.class);
		startActivity(in);
		overridePendingTransition(R.anim.backslide_in_left,
				R.anim.backslide_out_left);
		
		
	}

}
