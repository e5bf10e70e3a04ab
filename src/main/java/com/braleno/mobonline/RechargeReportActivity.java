/*
 * Shows the signed-in account's recharge transactions between a chosen start date and end date,
 * with a running amount total and a search box. onCreate fills both date fields with today, copies
 * the saved username and PIN into AppUtils, and starts JSONDailtStmtAsyncTask at once; the Submit
 * button repeats the same request using whatever dates the fields hold. The task fetches a JSON
 * array off the UI thread, turns each object into a ModelClassRechargeReport and sums the amounts,
 * then on the UI thread swaps in the new rows, shows the total and builds a fresh
 * LazyAdapterRechargeReportGridView. The search box filters that adapter through RecordFilter,
 * which only works once the first task has finished and the adapter exists.
 */
package com.braleno.mobonline;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import android.widget.TableRow;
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

public class RechargeReportActivity extends Activity {

	private ImageView imageViewback;
	private EditText edtStartDT, edtEndDT;
	private Button btnSubmit;
	private ListView lazyList;
	/**
	 * Replaced by a whole new list each time a task finishes. The adapter is built over whichever
	 * list is current at that moment.
	 */
	private LinkedList<ModelClassRechargeReport> recharge_report = new LinkedList<ModelClassRechargeReport>();
	private Dialog progressDialog1;
	/**
	 * Start date as picked, with Calendar's zero-based month. These seed the start picker, so it
	 * reopens on the last choice.
	 */
	private int pYear, pMonth, pDay;
	/**
	 * End date, kept the same way as the start date fields and used to seed the end picker.
	 */
	private int pYear1, pMonth1, pDay1;
	/**
	 * Indexed by day minus one, so day 5 reads arrDay[4] = "05"; this zero-pads single-digit days.
	 */
	private String[] arrDay = { "01", "02", "03", "04", "05", "06", "07", "08",
			"09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19",
			"20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30",
			"31" };
	/**
	 * Indexed directly by Calendar's zero-based month, so month 2 gives "03".
	 */
	private String[] arrMonth = { "01", "02", "03", "04", "05", "06", "07",
			"08", "09", "10", "11", "12" };
	private TextView txtamounttotal;
	/**
	 * Stays null until the first task reaches onPostExecute.
	 */
	private LazyAdapterRechargeReportGridView adapterDailyStmt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dialog_recharge_report);

		imageViewback = findViewById(R.id.imageViewback);
		edtStartDT = findViewById(R.id.edtStartDT);
		edtEndDT = findViewById(R.id.edtEndDT);
		btnSubmit = findViewById(R.id.btnSubmit);
		lazyList = findViewById(R.id.lazyList);
		txtamounttotal = findViewById(R.id.txtamounttotal);

		final Calendar cal = Calendar.getInstance();
		pYear = cal.get(Calendar.YEAR);
		pMonth = cal.get(Calendar.MONTH);
		pDay = cal.get(Calendar.DAY_OF_MONTH);

		pYear1 = cal.get(Calendar.YEAR);
		pMonth1 = cal.get(Calendar.MONTH);
		pDay1 = cal.get(Calendar.DAY_OF_MONTH);

		// Writes yyyy-MM-dd text. The request is later built from this text, not from the int
		// fields.
		edtStartDT.setText(new StringBuilder().append(pYear).append("-")
				.append(arrMonth[pMonth]).append("-")
				.append(arrDay[pDay - 1]));

		edtEndDT.setText(new StringBuilder().append(pYear1).append("-")
				.append(arrMonth[pMonth1]).append("-")
				.append(arrDay[pDay1 - 1]));

		txtamounttotal.setText("");

		SharedPreferences app_preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Reads the saved credentials again on every onCreate. Each query built in this class
		// takes them from these static fields, and they fall back to "" when nothing is saved.
		AppUtils.RECHARGE_REQUEST_MOBILENO = app_preferences.getString(
				"username", "");
		AppUtils.RECHARGE_REQUEST_PIN = app_preferences
				.getString("pin", "");

		// DISPLAY WINDOW

		progressDialog1 = new Dialog(this,
				R.style.TransparentProgressDialogWithPngImage);
		LayoutInflater inflator1 = LayoutInflater.from(this);
		View v1 = inflator1.inflate(R.layout.remove_border_pdialog, null);
		progressDialog1.getWindow().setBackgroundDrawableResource(
				R.color.transparent);
		progressDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog1.setContentView(v1);
		WindowManager.LayoutParams wmlp = progressDialog1.getWindow()
				.getAttributes();
		// The dialog is shifted down by a quarter of the screen height, e.g. 1920 px gives y =
		// 480.
		int screenHeight = getResources().getDisplayMetrics().heightPixels;
		int finalPos = screenHeight / 4; // 1/4th of the screen.
		wmlp.y = finalPos;
		progressDialog1.getWindow().setAttributes(wmlp);
		// The user cannot dismiss it; only onPostExecute closes it.
		progressDialog1.setCancelable(false);

		// WINDOW DISPLAY END

		((EditText) findViewById(R.id.et_searchrpt))
				.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int arg1,
							int arg2, int arg3) {
						// adapterDailyStmt is null until a task finishes, so typing earlier would
						// throw; the catch ignores that and the keystroke does nothing.
						try {
							adapterDailyStmt.getFilter().filter(s);
						} catch (Exception ex) {
						}
					}

					@Override
					public void beforeTextChanged(CharSequence s, int arg1,
							int arg2, int arg3) {
					}

					@Override
					public void afterTextChanged(Editable arg0) {
					}
				});

		edtStartDT.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The picker opens on the stored start date, not on the field text.
				@SuppressWarnings("deprecation")
				DatePickerDialog dp1 = new DatePickerDialog(
						RechargeReportActivity.this, datePickerListener1, pYear,
						pMonth, pDay);
				dp1.show();
			}
		});

		edtEndDT.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				@SuppressWarnings("deprecation")
				DatePickerDialog dp1 = new DatePickerDialog(
						RechargeReportActivity.this, datePickerListener2,
						pYear1, pMonth1, pDay1);
				dp1.show();
			}
		});

		imageViewback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Finishes this screen and starts ReportsActivity with a slide animation, the same
				// as onBackPressed.
				finish();
				Intent in = new Intent(RechargeReportActivity.this,
						ReportsActivity.class);
				startActivity(in);
				overridePendingTransition(R.anim.backslide_in_left,
						R.anim.backslide_out_left);
			}
		});

		try {
			String startdt = edtStartDT.getText().toString().trim();
			String enddt = edtEndDT.getText().toString().trim();
			// The time suffixes stretch the range over whole days, from the start of the first day
			// to the last second of the last day.
			String startdt_filter = startdt + " 00:00:00";
			String enddt_filter = enddt + " 23:59:59";
			// Each placeholder is replaced in turn. URLEncoder makes the date-time strings fit a
			// query, turning the space into "+" and ":" into "%3A".
			String query = "http://direct.recharge-portal.example/ReCharge/APIAndroid.aspx?Mob=<mobileno>&pin=<pinnumber>&StartDate=<startdt>&EndDate=<enddt>&Cmd=<cmd>&source=ANDROID";
			query = query.replace("<mobileno>",
					AppUtils.RECHARGE_REQUEST_MOBILENO);
			query = query.replace("<pinnumber>", AppUtils.RECHARGE_REQUEST_PIN);
			query = query.replace("<startdt>",
					URLEncoder.encode(startdt_filter));
			query = query.replace("<enddt>", URLEncoder.encode(enddt_filter));
			query = query.replace("<cmd>", "RechargeInfo");
			// The PIN is masked before the URL is printed.
			System.out.println("Recharge Statement URL-->"
					+ query.replace("pin=" + AppUtils.RECHARGE_REQUEST_PIN,
							"pin=****"));
			JSONDailtStmtAsyncTask jtask = new JSONDailtStmtAsyncTask();
			// On HONEYCOMB and later the task runs on the shared thread pool; older versions use
			// plain execute.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				jtask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, query);
			} else {
				jtask.execute(query);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Rebuilds the same request from the current field text, so picking dates alone does not
		// reload the list until Submit is pressed.
		btnSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					String startdt = edtStartDT.getText().toString().trim();
					String enddt = edtEndDT.getText().toString().trim();
					String startdt_filter = startdt + " 00:00:00";
					String enddt_filter = enddt + " 23:59:59";
					String query2 = "http://direct.recharge-portal.example/ReCharge/APIAndroid.aspx?Mob=<mobileno>&pin=<pinnumber>&StartDate=<startdt>&EndDate=<enddt>&Cmd=<cmd>&source=ANDROID";
					query2 = query2.replace("<mobileno>",
							AppUtils.RECHARGE_REQUEST_MOBILENO);
					query2 = query2.replace("<pinnumber>",
							AppUtils.RECHARGE_REQUEST_PIN);
					query2 = query2.replace("<startdt>",
							URLEncoder.encode(startdt_filter));
					query2 = query2
							.replace("<enddt>", URLEncoder.encode(enddt_filter));
					query2 = query2.replace("<cmd>", "RechargeInfo");
					System.out.println("Recharge Statement URL-->"
							+ query2.replace("pin=" + AppUtils.RECHARGE_REQUEST_PIN,
									"pin=****"));
					JSONDailtStmtAsyncTask jtask2 = new JSONDailtStmtAsyncTask();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						jtask2.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR, query2);
					} else {
						jtask2.execute(query2);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}

	/**
	 * Stores the picked start date and rewrites the field in the same padded format that onCreate
	 * uses.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener1 = new DatePickerDialog.OnDateSetListener() {

		// when dialog box is closed, below method will be called.
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			pYear = selectedYear;
			pMonth = selectedMonth;
			pDay = selectedDay;
			// Show selected date

			if (edtStartDT != null) {
				edtStartDT.setText(new StringBuilder().append(pYear)
						.append("-").append(arrMonth[pMonth]).append("-")
						.append(arrDay[pDay - 1]));
			}
		}
	};

	/**
	 * Mirror of datePickerListener1 for the end date fields.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener2 = new DatePickerDialog.OnDateSetListener() {

		// when dialog box is closed, below method will be called.
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			pYear1 = selectedYear;
			pMonth1 = selectedMonth;
			pDay1 = selectedDay;
			// Show selected date

			if (edtEndDT != null) {
				edtEndDT.setText(new StringBuilder().append(pYear1).append("-")
						.append(arrMonth[pMonth1]).append("-")
						.append(arrDay[pDay1 - 1]));
			}
		}
	};

	// -------------------------------------------------------------------

	class JSONDailtStmtAsyncTask extends AsyncTask<String, Void, String> {

		// this request's rows, handed to the list on the UI thread
		private LinkedList<ModelClassRechargeReport> rows = new LinkedList<ModelClassRechargeReport>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shown before the request starts and dismissed in onPostExecute.
			progressDialog1.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// Stays "0" when the array is empty, so the total reads 0 and the "No Data" toast
			// follows.
			String responseStr = "0";
			JSONArray jArray;
			try {
				System.out.println("url==="
						+ params[0].replace("pin=" + AppUtils.RECHARGE_REQUEST_PIN,
								"pin=****"));
				String Line = CustomHttpClient.executeHttpGet(params[0]);
				System.out.println("Line===>" + Line);
				// The body must parse as a JSON array. Anything else throws into the outer catch
				// and is reported as a network error.
				jArray = new JSONArray(Line);
				Double totalamt = 0.00;
				System.out.println("length is: " + jArray.length());
				// Each required key read with getString, getDouble or getInt throws if it is
				// missing. That aborts the whole loop, not just the row.
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject jObject = jArray.getJSONObject(i);
					System.out.println("location at: " + i);

					int statuscode;
					ModelClassRechargeReport mod = new ModelClassRechargeReport();

					// ======== ADDING JSONOBJECTS INTO MODEL CLASS
					// ========

					mod.setServiceName(jObject.getString("ServiceName"));
					mod.setMobileNo(jObject.getString("MobileNo"));
					mod.setOpeningBal(jObject.getDouble("OpeningBal"));

					// A missing or non-numeric Amount only skips the setter and the total; the row
					// is still added.
					double amt = 0.00D;
					try {
						amt = jObject.getDouble("Amount");
						mod.setAmount(amt);
						// Running total of the parsed amounts, e.g. 10.0 then 20.5 gives
						// responseStr "30.5" from Double's toString.
						totalamt = totalamt + amt;
						responseStr = "" + totalamt;
					} catch (Exception ex) {
						ex.printStackTrace();
					}

					mod.setClosingBal(jObject.getDouble("ClosingBal"));
					mod.setCommission(jObject.getString("Commission"));
					mod.setSurcharge(jObject.getDouble("Surcharge"));
					mod.setPSurcharge(jObject.getString("PSurcharge"));
					mod.setIncentive(jObject.getDouble("Incentive"));
					mod.setRechargeType(jObject.getString("RechargeType"));

					String date = "";

					// the server sends the date as "(<millis>+<offset>)"
					String servertime = jObject.getString("CreatedDate")
							.trim();
					// Takes the text between the last "(" and the last "+", so "(123+0000)" yields
					// "123" milliseconds. The offset after "+" is ignored and the time is
					// formatted in the device's default time zone. Any parse failure leaves the
					// date as "".
					try {
						String strStart = "(";
						String strEnd = "+";
						String temp = servertime.substring(
								servertime.lastIndexOf(strStart) + 1,
								servertime.lastIndexOf(strEnd));
						long yourmilliseconds = Long.parseLong(temp);
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy/MM/dd HH:mm:ss");
						Date resultdate = new Date(yourmilliseconds);
						date = sdf.format(resultdate);
					} catch (Exception ex) {
						date = "";
						ex.printStackTrace();
					}
					mod.setRequestDate(date);
					mod.setId(jObject.getInt("Id"));
					mod.setTransactionId(jObject.getString("TransactionId"));
					mod.setClientTxid(jObject.getString("ClientTxid"));
					mod.setSource(jObject.getString("Source"));
					mod.setCircle(jObject.getString("Circle"));
					statuscode = jObject.getInt("Status");

					String strstatus = "UNKNOWN";
					try {
						// Status codes 2 and 4 map to SUCCESS, 1 to FAILED and 0 to PENDING; any
						// other code stays UNKNOWN. getView colours rows from these strings.
						if (statuscode == 2 || statuscode == 4) {
							strstatus = "SUCCESS";
						} else if (statuscode == 1) {
							strstatus = "FAILED";
						} else if (statuscode == 0) {
							strstatus = "PENDING";
						}
					} catch (Exception ex) {
					}

					mod.setStatus(strstatus);
					// The optional name fields fall back to "NA" when the key is missing.
					try {
						mod.setMasterDistributerName(jObject.getString(
								"MasterDistributerName").trim());
					} catch (Exception ex) {
						mod.setMasterDistributerName("NA");
					}
					try {
						// Replaces every "null" substring, not just a literal null value, with
						// "NA".
						mod.setReasonTitle(jObject.getString("ReasonTitle")
								.replace("null", "NA").trim());
					} catch (Exception ex) {
						mod.setReasonTitle("NA");
					}

					try {
						mod.setDistributerName(jObject
								.getString("DistributerName").trim());
					} catch (Exception ex) {
						mod.setDistributerName("NA");
					}
					try {
						mod.setDealerName(jObject.getString("DealerName")
								.trim());
					} catch (Exception ex) {
						mod.setDealerName("NA");
					}

					rows.add(mod);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				// On any failure the partly built rows are discarded and null is returned, which
				// onPostExecute treats as a network error.
				rows.clear();
				responseStr = null;
			}
			return responseStr;
		}

		@Override
		protected void onPostExecute(String result) {
			progressDialog1.dismiss();
			// Takes this task's own list, so the screen shows the rows of the task that finished
			// last.
			recharge_report = rows;

			// A null result shows the network toast and a total of "0". A successful call with no
			// rows shows the "No Data" toast instead.
			if (result == null) {
				Toast.makeText(RechargeReportActivity.this,
						"Sorry!! Network Error Please Try Again.",
						Toast.LENGTH_LONG).show();
				result = "0";
			} else if (recharge_report.size() <= 0) {
				Toast.makeText(RechargeReportActivity.this,
						"No Data Found between Selected Dates..!",
						Toast.LENGTH_LONG).show();
			}

			try {
				txtamounttotal.setText("Recharge Total Amount : \u20B9 "
						+ result);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			SharedPreferences app_preferences = PreferenceManager
					.getDefaultSharedPreferences(RechargeReportActivity.this);
			String utype = app_preferences.getString("ut_type", "");

			String showmds = "NO";
			// The "dealer" and "user" types give "YES", which makes getView hide the master
			// distributor, distributor and dealer row.
			if (utype.toLowerCase().equalsIgnoreCase("dealer")
					|| utype.toLowerCase().equalsIgnoreCase("user")) {
				showmds = "YES";
			}

			// A new adapter is built on every load, over the same list that recharge_report now
			// points to.
			adapterDailyStmt = new LazyAdapterRechargeReportGridView(
					RechargeReportActivity.this, recharge_report, showmds);
			lazyList.setAdapter(adapterDailyStmt);
			adapterDailyStmt.notifyDataSetChanged();
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		startActivity(new Intent(RechargeReportActivity.this,
				ReportsActivity.class));
		overridePendingTransition(R.anim.backslide_in_left,
				R.anim.backslide_out_left);
	}

	/**
	 * Backs the ListView. items is what is shown; items2 keeps the full list from the last load so
	 * that filtering can always start from every row.
	 */
	public class LazyAdapterRechargeReportGridView extends BaseAdapter {

		private Activity activity;
		/**
		 * Both fields start as the same list. The filter replaces only items.
		 */
		private List<ModelClassRechargeReport> items, items2;
		private LayoutInflater inflater;
		private String typeusr;
		private Filter fRecords;

		// ---- CONSTRUCTOR CLASS ----

		public LazyAdapterRechargeReportGridView(Activity a,
				LinkedList<ModelClassRechargeReport> d, String user) {
			activity = a;
			items = d;
			items2 = d;
			typeusr = user;
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * A single RecordFilter is created on first use and reused afterwards.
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
				FilterResults results = new FilterResults();
				// A null or empty query returns the full items2 list unchanged.
				if (constraint != null && !constraint.equals("")) {
					List<ModelClassRechargeReport> filteredArray = new ArrayList<ModelClassRechargeReport>();
					// Not an empty query, need to filter
					for (ModelClassRechargeReport data : items2) {
						// Case-insensitive substring match over many fields, including the numeric
						// ones through toString. For example, an amount of 150.0 is matched by
						// "15" or by "0.0".
						if (data.getAmount().toString()
								.toUpperCase()
								.contains(constraint.toString().toUpperCase())
								|| data.getReasonTitle()
										.toUpperCase()
										.contains(
												constraint.toString()
														.toUpperCase())
								|| data.getCommission()
										.toUpperCase()
										.contains(
												constraint.toString()
														.toUpperCase())
								|| data.getClosingBal()
										.toString()
										.toUpperCase()
										.contains(
												constraint.toString()
														.toUpperCase())
								|| data.getDealerName()
										.toUpperCase()
										.contains(
												constraint.toString()
														.toUpperCase())
								|| data.getDistributerName()
										.toUpperCase()
										.contains(
												constraint.toString()
														.toUpperCase())
								|| data.getMobileNo()
										.toUpperCase()
										.contains(
												constraint.toString()
														.toUpperCase())
								|| data.getStatus().toUpperCase()
										.contains(constraint.toString().toUpperCase())
								|| data.getRechargeType()
										.toUpperCase()
										.contains(
												constraint.toString()
														.toUpperCase())
								|| data.getTransactionId()
										.toUpperCase()
										.contains(
												constraint.toString()
														.toUpperCase())
								|| data.getServiceName()
										.toUpperCase()
										.contains(
												constraint.toString()
														.toUpperCase())
								|| data.getMasterDistributerName()
										.toUpperCase()
										.contains(
												constraint.toString()
														.toUpperCase())
								|| data.getRequestDate()
										.toUpperCase()
										.contains(
												constraint.toString()
														.toUpperCase())
								|| data.getId()
										.toString()
										.toUpperCase()
										.contains(
												constraint.toString()
														.toUpperCase())) {
							filteredArray.add(data);
						}
					}

					results.values = filteredArray;
					results.count = filteredArray.size();
				} else {
					// Add whole list
					List<ModelClassRechargeReport> sList = items2;
					results.values = sList;
					results.count = sList.size();
				}
				return results;
			}

			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {
				// Both branches point items at the filtered list and refresh, so an empty result
				// shows an empty list.
				if (results.count == 0) {
					items = (List<ModelClassRechargeReport>) results.values;
					notifyDataSetChanged();
				} else {
					items = (List<ModelClassRechargeReport>) results.values;
					notifyDataSetChanged();
				}
			}
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			// Reuses a recycled row view when one is given and inflates only when there is none.
			if (convertView == null)
				vi = inflater.inflate(
						R.layout.activity_lazy_adapter_recharge_report, null);

			TableRow tableRowsucfail = vi
					.findViewById(R.id.tableRowsucfail);
			ImageView imageoperator = vi
					.findViewById(R.id.imageoperator);
			TextView txtServiceName = vi
					.findViewById(R.id.txtServiceName);
			TextView txtMobileNo = vi.findViewById(R.id.txtMobileNo);
			TextView txtOpeningBal = vi
					.findViewById(R.id.txtOpeningBal);
			TextView txtAmount = vi.findViewById(R.id.txtAmount);
			TextView txtClosingBal = vi
					.findViewById(R.id.txtClosingBal);
			TextView txtCommission = vi
					.findViewById(R.id.txtCommission);
			TextView txtSurcharge = vi.findViewById(R.id.txtSurcharge);
			TextView txtPSurcharge = vi
					.findViewById(R.id.txtPSurcharge);
			TextView txtIncentive = vi.findViewById(R.id.txtIncentive);
			TextView txtRechargeType = vi
					.findViewById(R.id.txtRechargeType);
			TextView txtRequestDate = vi
					.findViewById(R.id.txtRequestDate);
			TextView txtId = vi.findViewById(R.id.txtId);
			TextView txtTransactionId = vi
					.findViewById(R.id.txtTransactionId);
			TextView txtStatus = vi.findViewById(R.id.txtStatus);
			TableRow tableRowmds = vi.findViewById(R.id.tableRowmds);

			TextView textmdsname = vi.findViewById(R.id.textmdsname);
			TextView textdistname = vi
					.findViewById(R.id.textdistname);
			TextView textdealername = vi
					.findViewById(R.id.textdealername);
			TextView txnfailreason = vi
					.findViewById(R.id.txnfailreason);

			// position indexes the current filtered list, which getCount also reports on.
			ModelClassRechargeReport md = items.get(position);
			String str = md.getRequestDate();
			System.out.println(position + "==str===" + str);

			txtServiceName.setText("" + md.getServiceName());
			txtMobileNo.setText("" + md.getMobileNo());
			txtOpeningBal.setText("Opening Bal : \u20B9 " + md.getOpeningBal());
			txtAmount.setText("\u20B9 " + md.getAmount());
			txtClosingBal.setText("Closing Bal : \u20B9 " + md.getClosingBal());
			txtCommission.setText("" + md.getCommission());
			txtSurcharge.setText("" + md.getSurcharge());
			txtPSurcharge.setText("" + md.getPSurcharge());
			txtIncentive.setText("" + md.getIncentive());
			txtRechargeType.setText("" + md.getRechargeType());
			txtRequestDate.setText("" + str);
			txnfailreason.setText("Reason : "
					+ md.getReasonTitle().trim());
			txtId.setText("Rech Id : " + md.getId());
			txtTransactionId.setText("Txn Id : " + md.getTransactionId());

			String strStatus = md.getStatus();
			txtStatus.setText("" + strStatus);

			try {
				// Chooses the row background from the status string set in doInBackground. PENDING
				// and any other value share the same colour.
				if (strStatus.equalsIgnoreCase("SUCCESS")) {
					tableRowsucfail.setBackgroundColor(Color
							.parseColor("#00e500"));
				} else if (strStatus.equalsIgnoreCase("FAILED")) {
					tableRowsucfail.setBackgroundColor(Color
							.parseColor("#ff0000"));
				} else if (strStatus.equalsIgnoreCase("PENDING")) {
					tableRowsucfail.setBackgroundColor(Color
							.parseColor("#d1d1d1"));
				} else {
					tableRowsucfail.setBackgroundColor(Color
							.parseColor("#d1d1d1"));
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				tableRowsucfail.setBackgroundColor(Color.parseColor("#d1d1d1"));
			}

			String operatorserviceName = md.getServiceName().toUpperCase();

			int providerIndex = -1;
			// Substring match against every provider name with no early exit, so the last matching
			// index wins. That index is also used on allProviderArrayImages, so the two arrays
			// must line up.
			for (int y = 0; y < AppUtils.allProviderArray.length; y++) {
				if (operatorserviceName.contains(AppUtils.allProviderArray[y]
						.toUpperCase())) {
					providerIndex = y;
				}
			}
			try {
				// An exact "VI" service name gets its own image before the provider lookup is
				// used.
				if (operatorserviceName.toUpperCase().equalsIgnoreCase("VI")) {
					imageoperator.setImageResource(R.drawable.vi);
				} else if (providerIndex != (-1)) {
					imageoperator.setImageResource(AppUtils.allProviderArrayImages[providerIndex]);
				} else {
					imageoperator.setImageResource(R.drawable.noop);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				imageoperator.setImageResource(R.drawable.noop);
			}

			try {
				// Only the displayed name changes to "VI"; the image was already chosen from the
				// original name.
				if (operatorserviceName.equalsIgnoreCase("VODAFONE")) {
					txtServiceName.setText("VI");
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			// "YES" hides the hierarchy row; any other value shows it.
			if (typeusr.equalsIgnoreCase("YES")) {
				tableRowmds.setVisibility(View.GONE);
			} else {

				tableRowmds.setVisibility(View.VISIBLE);
				// Drops "null" substrings from the names before showing them.
				textmdsname.setText(""
						+ md.getMasterDistributerName().replace("null", "")
								.trim());
				textdistname.setText(""
						+ md.getDistributerName().replace("null", "").trim());
				textdealername.setText(""
						+ md.getDealerName().replace("null", "").trim());
			}

			return vi;
		}
	}
}
