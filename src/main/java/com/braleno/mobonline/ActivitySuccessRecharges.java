/*
 * Shows today's recharge transactions for the stored account in a searchable list. onCreate reads
 * an optional title and status filter from the intent, copies the saved mobile number and PIN into
 * AppUtils, builds a midnight-to-23:59:59 date range and starts JSONDailtStmtAsyncTask on the
 * resulting URL. The task fills the shared recharge_report list off the UI thread, keeping only
 * rows that pass the filterstatus check. onPostExecute then wraps that same list in a
 * LazyAdapterRechargeReportGridView. Text typed in the search box goes to the adapter's filter,
 * which narrows the rows shown without touching the downloaded list.
 */
package com.braleno.mobonline;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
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

public class ActivitySuccessRecharges extends Activity{
	
	ImageView imageViewback;
	TextView txttitlereport;
	
	private ListView lazyList;
	/**
	 * Null until the first download finishes; onPostExecute assigns a new adapter on each run.
	 */
	private LazyAdapterRechargeReportGridView adapterDailyStmt;
	
	/**
	 * Shared by the background task, which clears and fills it, and the adapter, which holds
	 * references to this same list rather than a copy.
	 */
	private LinkedList<ModelClassRechargeReport> recharge_report = new LinkedList<ModelClassRechargeReport>();
	private Dialog progressDialog1;
	
	private int filterstatus=4;// 0=pending,1=failed,2=success,4=all
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_successrecharges);
		
		imageViewback = findViewById(R.id.imageViewback);
		txttitlereport = findViewById(R.id.txttitlereport);

		lazyList = findViewById(R.id.lazyList);

		// getInt returns 0 when the key is absent, so extras without statuscode select the pending
		// filter (0), not all (4); any exception here falls back to 4 and the default title.
		try{
			Bundle b = getIntent().getExtras();
			if(b!=null)
			{
				String titleName = b.getString("titlename");
				txttitlereport.setText(""+titleName);		
				filterstatus = b.getInt("statuscode");	
			}else
			{
				filterstatus = 4;
				txttitlereport.setText("Recharge Report");
			}
			
		}catch(Exception e){e.printStackTrace();filterstatus = 4;txttitlereport.setText("Recharge Report");}
		
		EditText et_searchrpt = findViewById(R.id.et_searchrpt);
		
			et_searchrpt.addTextChangedListener(new TextWatcher() {
		        
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
						try{
							// Before the first download finishes adapterDailyStmt is still null;
							// the exception is swallowed, so early keystrokes filter nothing.
							adapterDailyStmt.getFilter().filter(s);
						}catch(Exception e){}
				}
				
		        @Override
		        public void beforeTextChanged(CharSequence s, int start,
		                int count, int after) {

		        }

				@Override
				public void afterTextChanged(Editable s) {
					
				}
		    });
		
			// The URL built below and the log masking in doInBackground both read these shared
			// AppUtils fields, so they must be set before the task starts.
			SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(ActivitySuccessRecharges.this);
			AppUtils.RECHARGE_REQUEST_MOBILENO = mPrefs.getString("username", "");
			AppUtils.RECHARGE_REQUEST_PIN = mPrefs.getString("pin", "");
			
			// Borderless, non-cancelable loading dialog; onPreExecute shows it and onPostExecute
			// dismisses it, so the screen is blocked for the whole download.
			progressDialog1 = new Dialog(ActivitySuccessRecharges.this,
					R.style.TransparentProgressDialogWithPngImage);
			LayoutInflater inflater = LayoutInflater.from(ActivitySuccessRecharges.this);
			View viewDialog = inflater.inflate(R.layout.remove_border_pdialog, null);
			progressDialog1.getWindow().setBackgroundDrawableResource(R.color.transparent);
			progressDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
			progressDialog1.setContentView(viewDialog);
			WindowManager.LayoutParams wmlp = progressDialog1.getWindow().getAttributes();
			// Moves the dialog down by a quarter of the screen height, e.g. a 1920 px tall display
			// gives y = 480.
			wmlp.y = getResources().getDisplayMetrics().heightPixels / 4;
			progressDialog1.getWindow().setAttributes(wmlp);
			progressDialog1.setCancelable(false);
			
			
			
			imageViewback.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// finish() runs before the dashboard starts so this screen leaves the back
					// stack; onBackPressed repeats the same steps.
					finish();
					Intent i = new Intent(ActivitySuccessRecharges.this, DashboardSummary.class);
					startActivity(i);
					overridePendingTransition(R.anim.backslide_in_left,
							R.anim.backslide_out_left);
				}
			});
			
			try{
				final Calendar c = Calendar.getInstance();
				  pYear = c.get(Calendar.YEAR);
				  pMonth = c.get(Calendar.MONTH);
				  pDay = c.get(Calendar.DAY_OF_MONTH);
				
				  // Calendar.MONTH is zero-based and DAY_OF_MONTH one-based, so pMonth indexes
				  // arrMonth directly and pDay is reduced by one: day 5 of the third month gives
				  // arrDay[4]="05" and arrMonth[2]="03".
				  String stage_date = arrDay[pDay-1];
			      String month_date = arrMonth[pMonth];
			      String year_date = pYear+"";
	      
	      		  // The two bounds cover the whole current day in the device's calendar.
	      		  String STARTDATE = ""+year_date + "-" + month_date + "-" + stage_date+ " 00:00:00";
				 String ENDDATE = "" + year_date + "-" + month_date + "-" + stage_date+ " 23:59:59";
				  
				  // The date values are URL-encoded, turning the space into + and each colon into
				  // %3A, so 00:00:00 is sent as 00%3A00%3A00.
				  String urldata = "http://api.example/ReCharge/APIAndroid.aspx?Mob=<mobileno>&pin=<pinnumber>&StartDate=<startdt>&EndDate=<enddt>&Cmd=<cmd>&source=ANDROID".replace("<mobileno>", AppUtils.RECHARGE_REQUEST_MOBILENO).
					 		replace("<pinnumber>", AppUtils.RECHARGE_REQUEST_PIN).
					 		replace("<startdt>", URLEncoder.encode(STARTDATE)).
							replace("<enddt>", URLEncoder.encode(ENDDATE)).
							replace("<cmd>", "RechargeInfo");
							
				  	// the PIN is masked before the URL is logged
				  	System.out.println("Recharge Statement URL-->"+urldata.replace("pin=" + AppUtils.RECHARGE_REQUEST_PIN, "pin=****"));
				  	
					JSONDailtStmtAsyncTask jsonDailyStmtAsyncTask = new JSONDailtStmtAsyncTask();

					// From Honeycomb on, executeOnExecutor with the thread pool lets this task run
					// alongside other AsyncTasks instead of queueing on the serial default.
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
						jsonDailyStmtAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, urldata);
					} else {
						jsonDailyStmtAsyncTask.execute(urldata);
					}
			  
			}catch(Exception e){e.printStackTrace();Toast.makeText(getApplication(), "Error to get parameters.", Toast.LENGTH_LONG).show();}
		
	}//onCreate closed

	private int pYear, pMonth, pDay;
	/**
	 * Two-digit text for days 1 to 31 and months 1 to 12, used to zero-pad the date parts.
	 */
	private String[] arrDay = { "01", "02", "03","04", "05", "06",
			"07", "08", "09", "10", "11", "12",
			"13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30",
			"31" };
	
	private String[] arrMonth = { "01", "02", "03","04", "05", "06",
			"07", "08", "09", "10", "11", "12"
			};
	
	/**
	 * Downloads the report from urls[0], returns true only when the whole response was parsed,
	 * then builds the adapter on the UI thread.
	 */
	class JSONDailtStmtAsyncTask extends AsyncTask<String, Void, Boolean> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog1.show();
		}
		@Override
		protected Boolean doInBackground(String... urls) {
			try
			{
				// the PIN is masked before the URL is logged
				System.out.println("url===" + urls[0].replace("pin=" + AppUtils.RECHARGE_REQUEST_PIN, "pin=****"));
				
				// Starts from an empty list; on failure onPostExecute clears it again, so partial
				// rows never reach the adapter.
				recharge_report.clear();
					
				String json = CustomHttpClient.executeHttpGet(urls[0]);
				
				System.out.println("Line===>"+json);
				
				// The body must be a top-level JSON array; anything else throws and the task
				// reports failure.
				JSONArray jArray = new JSONArray(json);
				System.out.println("length is: " + jArray.length());
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject json_data = jArray.getJSONObject(i);
					
					System.out.println("location at: " + i);

					ModelClassRechargeReport report = new ModelClassRechargeReport();
					// A missing or non-integer Status is treated as 4.
					int statuscode = 4;
					try{
						statuscode = json_data.getInt("Status");
						
					}catch(Exception e){e.printStackTrace();statuscode=4;}
					
					// Example: with filterstatus 2, rows whose Status is 2 or 4 (including
					// unreadable Status) are kept and a row with Status 1 is skipped; with
					// filterstatus 4 every row is kept.
					if(filterstatus==4 || statuscode==4 || statuscode==filterstatus){// all, or the filtered status
								// Code 4 is labelled SUCCESS like 2; any code other than 0, 1, 2
								// or 4 shows as UNKNOWN.
								String statuStr="UNKNOWN";
								if(statuscode==2){statuStr="SUCCESS";
								}else if(statuscode==1){statuStr="FAILED";}
								else if(statuscode==0){statuStr="PENDING";}
								else if(statuscode==4){statuStr="SUCCESS";}
								
								report.setStatus(statuStr);				
								
								// These getters throw on a missing or mistyped key, which aborts
								// the whole load and returns false, unlike the three name fields
								// below that fall back to NA.
								report.setServiceName(json_data.getString("ServiceName"));
								report.setMobileNo(json_data.getString("MobileNo"));
								report.setOpeningBal(json_data.getDouble("OpeningBal"));
								
								report.setAmount(json_data.getDouble("Amount"));
								report.setClosingBal(json_data.getDouble("ClosingBal"));
								report.setCommission(json_data.getString("Commission"));
								
								report.setSurcharge(json_data.getDouble("Surcharge"));
								report.setPSurcharge(json_data.getString("PSurcharge"));
								report.setIncentive(json_data.getDouble("Incentive"));
								
								report.setRechargeType(json_data.getString("RechargeType"));
								
								// CreatedDate holds the epoch milliseconds between "(" and "+"
								String datestring = json_data.getString("CreatedDate").trim();
								String ddate ="";
								try{
								// For text such as (1234+0000) the digits 1234 are read as
								// milliseconds; if the text between the last ( and the last + is
								// not a whole number, the exception is caught and the date stays
								// empty.
								long milliSeconds= Long.parseLong(datestring.substring(datestring.lastIndexOf("(")+1,datestring.lastIndexOf("+")));
							    // Formats in the device's default time zone.
							    SimpleDateFormat formatter= new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								ddate=formatter.format(new Date(milliSeconds));
								
								}catch(Exception e){e.printStackTrace();ddate="";}
								
								report.setRequestDate(ddate);
								
								report.setId(json_data.getInt("Id"));
								report.setTransactionId(json_data.getString("TransactionId"));
								report.setClientTxid(json_data.getString("ClientTxid"));
								
								report.setSource(json_data.getString("Source"));
								report.setCircle(json_data.getString("Circle"));
								
								//master dist, dist,retailer
								try {
									// A missing name stores NA, so the later trim calls and search
									// matching get a non-null string.
									report.setMasterDistributerName(json_data.getString("MasterDistributerName").trim());
								} catch (Exception e) {
									report.setMasterDistributerName("NA");
								}
								try {
									report.setDistributerName(json_data.getString("DistributerName").trim());
								} catch (Exception e) {
									report.setDistributerName("NA");
								}
								try {
									report.setDealerName(json_data.getString("DealerName").trim());
								} catch (Exception e) {
									report.setDealerName("NA");
								}
								
								// Only rows passing the status check are added, so the list can be
								// shorter than jArray.length().
								recharge_report.add(report);
					}
						
				}
				
				
			}catch(Exception e)
			{
				e.printStackTrace();
				return false;
			}
			return true;
		}//doInBackground Closed

		@Override
		protected void onPostExecute(final Boolean success) {
			// Dismissed before any branch so the dialog closes on both success and failure.
			progressDialog1.dismiss();
			
			// On failure the list is emptied, but an adapter is still attached below, so the
			// screen shows an empty list beside the error toast.
			if(!success)
				{
					recharge_report.clear();
					Toast.makeText(getApplication(), "Sorry!! Network Error Please Try Again.", Toast.LENGTH_LONG).show();
				}
			else if(recharge_report.size()<=0)
				{
					Toast.makeText(getApplication(), "No Data Found.", Toast.LENGTH_LONG).show();
				}
			
			SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(ActivitySuccessRecharges.this);
			String ut_type = mPrefs.getString("ut_type", "");
			boolean istoshow_mds=false;
			
			// Only the dealer and user types, matched case-insensitively, get YES, which hides the
			// distributor names; every other type, including an unset one, sees them.
			if(ut_type.toLowerCase().equalsIgnoreCase("dealer") || ut_type.toLowerCase().equalsIgnoreCase("user"))
			{
				istoshow_mds=true;	
			}else{
				istoshow_mds=false;
			}
			
			String showmds = "NO";
			if(istoshow_mds){
				showmds="YES";
			}
			// A fresh adapter, and with it a fresh filter, is built each time over the same
			// recharge_report list.
			adapterDailyStmt = new LazyAdapterRechargeReportGridView(ActivitySuccessRecharges.this, recharge_report,showmds);
			lazyList.setAdapter(adapterDailyStmt);
			adapterDailyStmt.notifyDataSetChanged();
		}
	}//Async Task Closed
	
	/**
	 * Renders one row per report and filters them for the search box.
	 */
	public class LazyAdapterRechargeReportGridView extends BaseAdapter {

		private Activity activity;
		/**
		 * items is what getCount and getView read and is replaced by publishResults; items2 stays
		 * the full list, so each new search starts from every row.
		 */
		private List<ModelClassRechargeReport> items;
		private List<ModelClassRechargeReport> items2;
		private LayoutInflater inflater;
		private Filter fRecords;
		/**
		 * YES hides the names row in every view.
		 */
		private String typeusr="";

		public LazyAdapterRechargeReportGridView(Activity a, LinkedList<ModelClassRechargeReport> d,String typeusr_pama) {
			activity = a;
			items = d;
			items2=d;
			typeusr=typeusr_pama;
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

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
		  * Created lazily and reused, so all searches on this adapter share one RecordFilter.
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
			 // A String constraint equal to "" returns the full list itself; other empty text
			 // still reaches the loop, where contains("") is true and every row matches.
			 if(constraint!=null && !constraint.equals(""))
			 {
				 List<ModelClassRechargeReport> filtered = new ArrayList<ModelClassRechargeReport>();
			     for(ModelClassRechargeReport dfdg: items2){
			    	 
			        // Case-insensitive substring match over many fields; numbers compare through
			        // toString, so an amount of 50.0 matches the searches 50, 0.0 or 50.0.
			        if(dfdg.getAmount().toString().toUpperCase().contains(constraint.toString().toUpperCase()) ||
			        		dfdg.getReasonTitle().toUpperCase().contains(constraint.toString().toUpperCase()) ||
			        		dfdg.getCommission().toUpperCase().contains(constraint.toString().toUpperCase()) ||
				        		dfdg.getClosingBal().toString().toUpperCase().contains(constraint.toString().toUpperCase()) ||
				        		dfdg.getDealerName().toUpperCase().contains(constraint.toString().toUpperCase()) ||
				        		dfdg.getDistributerName().toUpperCase().contains(constraint.toString().toUpperCase()) ||
				        		dfdg.getMobileNo().toUpperCase().contains(constraint.toString().toUpperCase()) ||
				        		dfdg.getStatus().toUpperCase().contains(constraint.toString().toUpperCase()) ||
				        		dfdg.getRechargeType().toUpperCase().contains(constraint.toString().toUpperCase()) ||
				        		dfdg.getTransactionId().toUpperCase().contains(constraint.toString().toUpperCase()) ||
				        		dfdg.getServiceName().toUpperCase().contains(constraint.toString().toUpperCase()) ||
				        		dfdg.getMasterDistributerName().toUpperCase().contains(constraint.toString().toUpperCase()) ||
				        		dfdg.getRequestDate().toUpperCase().contains(constraint.toString().toUpperCase()) ||
				        		dfdg.getId().toString().toUpperCase().contains(constraint.toString().toUpperCase()))
				        		{
			          			filtered.add(dfdg);
			        		}
			     }
			     // Matches keep the order of the full list.
			     results.values = filtered;
			     results.count = filtered.size();

		     }
		     else
		     {
		    	 results.values = items2;
		         results.count = items2.size();
		     }
		     return results;
		     }

		@Override
		protected void publishResults(CharSequence contraint,
		             FilterResults results) {
		     if (results.count ==0)  //any search results or not
		     {
		         // Installing the results, empty or not, makes getCount and getView follow the
		         // latest search, so no match shows an empty list.
		         items = (List<ModelClassRechargeReport>)results.values;
		         notifyDataSetChanged();
		     } 
		     else 
		     {
		         items = (List<ModelClassRechargeReport>) results.values;
		         notifyDataSetChanged();
		     }
		}

		 }
		@Override
		public View getView(int position, View vi, ViewGroup parent) {
			View vewGroup = vi;
			
			// A recycled row is reused and a new one is inflated only when none is passed in; its
			// views are rewritten below.
			if (vi == null)
				vewGroup = inflater.inflate(R.layout.activity_success_report, null);
			
			TableRow tableRowsucfail = vewGroup.findViewById(R.id.tableRowsucfail);
			
			ImageView imageoperator = vewGroup.findViewById(R.id.imageoperator);
			
			TextView txtServiceName = vewGroup.findViewById(R.id.txtServiceName);
			TextView txtMobileNo = vewGroup.findViewById(R.id.txtMobileNo);
			TextView txtOpeningBal = vewGroup.findViewById(R.id.txtOpeningBal);
			TextView txtAmount = vewGroup.findViewById(R.id.txtAmount);
		
			TextView txtClosingBal = vewGroup.findViewById(R.id.txtClosingBal);
			TextView txtCommission = vewGroup.findViewById(R.id.txtCommission);
			TextView txtSurcharge = vewGroup.findViewById(R.id.txtSurcharge);
			
			TextView txtPSurcharge = vewGroup.findViewById(R.id.txtPSurcharge);
			TextView txtIncentive = vewGroup.findViewById(R.id.txtIncentive);
			TextView txtRechargeType = vewGroup.findViewById(R.id.txtRechargeType);
			
			TextView txtRequestDate = vewGroup.findViewById(R.id.txtRequestDate);
			TextView txtId = vewGroup.findViewById(R.id.txtId);
			TextView txtTransactionId = vewGroup.findViewById(R.id.txtTransactionId);
			
			TextView txtStatus = vewGroup.findViewById(R.id.txtStatus);
			
			TableRow tableRowmds = vewGroup.findViewById(R.id.tableRowmds);
			TextView textmdsname = vewGroup.findViewById(R.id.textmdsname);
			TextView textdistname = vewGroup.findViewById(R.id.textdistname);
			TextView textdealername = vewGroup.findViewById(R.id.textdealername);
			
			// Position indexes items, the currently filtered list, not the full download.
			ModelClassRechargeReport dr = items.get(position);
			
			String str = dr.getRequestDate();
			System.out.println(position+"==str==="+str);
			txtRequestDate.setText(""+str);
			
			txtServiceName.setText(""+dr.getServiceName());
			txtMobileNo.setText(""+dr.getMobileNo());
			txtOpeningBal.setText("Opening Bal : \u20b9 "+dr.getOpeningBal());
			
			txtAmount.setText("\u20b9 "+dr.getAmount());
			txtClosingBal.setText("Closing Bal : \u20b9 "+dr.getClosingBal());
			txtCommission.setText(""+dr.getCommission());
			
			txtSurcharge.setText(""+dr.getSurcharge());
			txtPSurcharge.setText(""+dr.getPSurcharge());
			txtIncentive.setText(""+dr.getIncentive());
			
			txtRechargeType.setText(""+dr.getRechargeType());
			
			txtId.setText("Rech Id : "+dr.getId());
			txtTransactionId.setText("Txn Id : "+dr.getTransactionId());
			
			String  statusStr=dr.getStatus();
			txtStatus.setText(""+statusStr);
			
			// Colours the row by status text: one colour each for SUCCESS and FAILED, and one
			// shared grey for PENDING and anything else such as UNKNOWN.
			try{
				if(statusStr.equalsIgnoreCase("SUCCESS"))
				{
					tableRowsucfail.setBackgroundColor(Color.parseColor("#00e500"));
				}
				else if(statusStr.equalsIgnoreCase("FAILED"))
				{
					tableRowsucfail.setBackgroundColor(Color.parseColor("#ff0000"));
				}
				else if(statusStr.equalsIgnoreCase("PENDING"))
				{
					tableRowsucfail.setBackgroundColor(Color.parseColor("#d1d1d1"));
				}else{
					tableRowsucfail.setBackgroundColor(Color.parseColor("#d1d1d1"));
				}
				
			}catch(Exception e){e.printStackTrace();tableRowsucfail.setBackgroundColor(Color.parseColor("#d1d1d1"));}
			
				String objectValueHolder="";
				
					// Both the service name and each provider name are upper-cased, so matching
					// ignores case; the image is read from allProviderArrayImages at the matched
					// provider's index.
					objectValueHolder = dr.getServiceName().toUpperCase();
					int providerImage = -1;
					
					// last provider whose name occurs in the service name wins
					for(int i=0;i<AppUtils.allProviderArray.length;i++)
					{
						if(objectValueHolder.contains(AppUtils.allProviderArray[i].toUpperCase()))
						{
							providerImage= i;
						}
					}
					
					try{
						// A service named exactly VI, in any case, gets its own image before the
						// provider match is used; no match at all falls back to the noop image.
						if(objectValueHolder.toUpperCase().equalsIgnoreCase("VI"))
						{
							imageoperator.setImageResource(R.drawable.vi);
						}
						else if (providerImage == -1) {
							
							imageoperator.setImageResource(R.drawable.noop);
							
						} else {
							
							imageoperator.setImageResource(AppUtils.allProviderArrayImages[providerImage]);
						}
					}catch(Exception e){e.printStackTrace();imageoperator.setImageResource(R.drawable.noop);}
			
			try{
				// A service named VODAFONE is displayed as VI, while its image still comes from
				// the provider match above.
				if(objectValueHolder.equalsIgnoreCase("VODAFONE"))
				{
					txtServiceName.setText("VI");
				}
			}catch(Exception e){e.printStackTrace();}
			
			// YES, set for dealer and user logins, hides the names row; otherwise the trimmed
			// names, possibly NA, are shown.
			if(typeusr.equalsIgnoreCase("YES"))
			{
				tableRowmds.setVisibility(View.GONE);
			}else{
				tableRowmds.setVisibility(View.VISIBLE);
				
				textmdsname.setText(""+dr.getMasterDistributerName().trim());
				textdistname.setText(""+dr.getDistributerName().trim());
				textdealername.setText(""+dr.getDealerName().trim());
			}
			
			return vewGroup;
		}


	}
	
	
	@Override
	public void onBackPressed() {
		// Same steps as the back arrow: close this screen and open the dashboard with the reverse
		// slide animation.
		finish();
		Intent i = new Intent(ActivitySuccessRecharges.this, DashboardSummary.class);
		startActivity(i);
		overridePendingTransition(R.anim.backslide_in_left,
				R.anim.backslide_out_left);
	}
	
}
