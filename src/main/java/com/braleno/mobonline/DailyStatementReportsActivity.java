package com.braleno.mobonline;

import android.annotation.SuppressLint;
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

import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Class DailyStatement is used as 
 *            					for retriving DailyReport from API.
 */
public class DailyStatementReportsActivity extends Activity {
	/** The image view back button. */
	private ImageView imageViewback;
	
	/** The edt d t start Date. */
	private EditText edtStartDT;
	
	/** The edt d t end Date. */
	private EditText edtEndDT;
	
	/** The btn submit Button. */
	private Button btnSubmit;
	
	/** The list view. */
	private ListView lazyList;
	
	/** The p year1. */
	private int pYear1;
	
	/** The p month1. */
	private int pMonth1;
	
	/** The p day1. */
	private int pDay1;
	
	/** The p year. */
	private int pYear;
	
	/** The p month. */
	private int pMonth;
	
	/** The p day. */
	private int pDay;

	/** The progress Dialog1. */
	private Dialog progressDialog1;
	
	/** The daily_stmt is used as to hold data getting from API. */
	private LinkedList<ModelClassDailyStatements> daily_stmt=new LinkedList<ModelClassDailyStatements>();
	
	/** The adapter daily stmt. */
	private LazyAdapterDailyStatementGridView adapterDailyStmt;
	
	/** The arr day. */
	private String[] arrDay = { "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31" };
	
	/** The arr month. */
	private String[] arrMonth = { "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12" };
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dialog_daily_statement);

		imageViewback = findViewById(R.id.imageViewback);
		edtStartDT = findViewById(R.id.edtStartDT);
		edtEndDT = findViewById(R.id.edtEndDT);
		btnSubmit = findViewById(R.id.btnSubmit);
		lazyList = findViewById(R.id.lazyList);

		//Date Format => yyyy-MM-dd
		final Calendar c = Calendar.getInstance();
		pYear = c.get(Calendar.YEAR);
		pMonth = c.get(Calendar.MONTH);
		pDay = c.get(Calendar.DAY_OF_MONTH);

		pYear1 = c.get(Calendar.YEAR);
		pMonth1 = c.get(Calendar.MONTH);
		pDay1 = c.get(Calendar.DAY_OF_MONTH);

		//For Default Date Display in EditText
		edtStartDT.setText(new StringBuilder()
			.append(pYear).append("-")
			.append(arrMonth[pMonth]).append("-")
			.append(arrDay[pDay-1])
		);
		edtEndDT.setText(new StringBuilder()
			.append(pYear1).append("-")
			.append(arrMonth[pMonth1]).append("-")
			.append(arrDay[pDay1-1])
		);

		//To get default userid & pin for API Call Parameter.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		AppUtils.RECHARGE_REQUEST_MOBILENO = sp.getString("username", "");
		AppUtils.RECHARGE_REQUEST_PIN = sp.getString("pin", "");

		//Creating custom progress dialog.
		progressDialog1 = new Dialog(this, R.style.TransparentProgressDialogWithPngImage);
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View viewLayout = layoutInflater.inflate(R.layout.remove_border_pdialog, null);
		progressDialog1.getWindow().setBackgroundDrawableResource(R.color.transparent);
		progressDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog1.setContentView(viewLayout);
		WindowManager.LayoutParams wmlp =progressDialog1.getWindow().getAttributes();
		wmlp.y = getResources().getDisplayMetrics().heightPixels / 4;
		progressDialog1.getWindow().setAttributes(wmlp);
		progressDialog1.setCancelable(false);

		//Search Implementation on List.
		EditText et_searchrpt = findViewById(R.id.et_searchrpt);
		et_searchrpt.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					try{
						adapterDailyStmt.getFilter().filter(s);
					}
					catch(Exception e){
	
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
				public void onClick(View v) {
					finish();
					Intent intent=new Intent(DailyStatementReportsActivity.this,ReportsActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.backslide_in_left,R.anim.backslide_out_left);
				}
		});

		edtStartDT.setOnClickListener(new View.OnClickListener() {
				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View v) {
					new DatePickerDialog(DailyStatementReportsActivity.this,
						datePickerListener1, 
						pYear, pMonth,pDay).show();
				}
		});

		edtEndDT.setOnClickListener(new View.OnClickListener() {
				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View v) {
					new DatePickerDialog(DailyStatementReportsActivity.this,
						datePickerListener2, 
						pYear1, pMonth1,pDay1).show();
				}
		});

		try{
			//Fromdate and Todate both required handle by API.
			String strStartDT=edtStartDT.getText().toString().trim();
			String strEndDT=edtEndDT.getText().toString().trim();
			//to select all data between selected both Dates
			strStartDT=strStartDT+" 00:00:00";
			strEndDT=strEndDT+" 23:59:59";

			//call Async Task for get data from Api.
			String url=  "http://recharge.example/ReCharge/APIAndroid.aspx?Mob=<mobileno>&pin=<pinnumber>&StartDate=<startdt>&EndDate=<enddt>&Cmd=<cmd>&source=ANDROID"
					.replace("<mobileno>",AppUtils.RECHARGE_REQUEST_MOBILENO)
					.replace("<pinnumber>", AppUtils.RECHARGE_REQUEST_PIN)
					.replace("<startdt>",URLEncoder.encode(strStartDT))
					.replace("<enddt>",URLEncoder.encode(strEndDT))
					.replace("<cmd>","DailyReport");

			//method used to call async task for getting JSON Object.
			JSONDailtStmtAsyncTask jsonDailyStmtAsyncTask=new JSONDailtStmtAsyncTask();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				jsonDailyStmtAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
			} else {
				jsonDailyStmtAsyncTask.execute(url);
			}

		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		btnSubmit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try{
						//Fromdate and Todate both required handle by API.
						String strStartDT=edtStartDT.getText().toString().trim();
						String strEndDT=edtEndDT.getText().toString().trim();
						//to select all data between selected both Dates
						strStartDT=strStartDT+" 00:00:00";
						strEndDT=strEndDT+" 23:59:59";

						//call Async Task for get data from Api.
						String url=  "http://recharge.example/ReCharge/APIAndroid.aspx?Mob=<mobileno>&pin=<pinnumber>&StartDate=<startdt>&EndDate=<enddt>&Cmd=<cmd>&source=ANDROID"
								.replace("<mobileno>",AppUtils.RECHARGE_REQUEST_MOBILENO)
								.replace("<pinnumber>", AppUtils.RECHARGE_REQUEST_PIN)
								.replace("<startdt>",URLEncoder.encode(strStartDT))
								.replace("<enddt>",URLEncoder.encode(strEndDT))
								.replace("<cmd>","DailyReport");

						//method used to call async task for getting JSON Object.
						JSONDailtStmtAsyncTask jsonDailyStmtAsyncTask=new JSONDailtStmtAsyncTask();
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
								jsonDailyStmtAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
						} else {
								jsonDailyStmtAsyncTask.execute(url);
						}

					}
					catch(Exception e){
							e.printStackTrace();
					}
				}
		});
	}
	
	/**
	 *DatePickerListener occur when user select any date from start date dialog.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener1 = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
			pYear = selectedYear;
			pMonth = selectedMonth;
			pDay = selectedDay;
			
			// set selected date into textview
			if (edtStartDT != null){
				edtStartDT.setText(new StringBuilder().append(pYear).append("-")
					.append(arrMonth[pMonth]).append("-").append(arrDay[pDay-1])
				);
			}
		}
	};	

	/**
	 * DatePickerListener occur when user select any date from end date dialog.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener2 = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
			pYear1 = selectedYear;
			pMonth1 = selectedMonth;
			pDay1 = selectedDay;
			
			// set selected date into textview
			if (edtEndDT != null){
				edtEndDT.setText(new StringBuilder().append(pYear1).append("-")
						.append(arrMonth[pMonth1]).append("-").append(arrDay[pDay1-1])
				);
			}
		}
	};

	/**
	 * On Backstack Click Event.
	 */
	@Override
	public void onBackPressed() {
		finish();
		Intent intent = new Intent(DailyStatementReportsActivity.this,ReportsActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.backslide_in_left,R.anim.backslide_out_left);
	}
	
	/*******************************************************************************************************************************************************************/

	/**
	 * Class JSONDailtStmtAsyncTask is used as  Called using url,used for Get Data from Api from.
	 */
	class JSONDailtStmtAsyncTask extends AsyncTask<String, Void, Boolean> {

		//this request's rows, handed to the list on the UI thread
		private LinkedList<ModelClassDailyStatements> rows=new LinkedList<ModelClassDailyStatements>();

		/*
		 * (non-Javadoc)
		 * @see android.os.AsyncTask#onPreExecute()
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			//to show progress before query execution.
			progressDialog1.show();
		}

		/* (non-Javadoc)
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected Boolean doInBackground(String... urls) {
			try {
				//CustomHTTPClient class object used to get response (data) from Api 
				String line = CustomHttpClient.executeHttpGet(urls[0]);
				System.out.println("Line===>"+line);
				JSONArray jarray = new JSONArray(line);
				System.out.println("length is: " + jarray.length());
				//to get all the objects from json array row by row
				for (int i = 0; i < jarray.length(); i++) {
					JSONObject object = jarray.getJSONObject(i);
					System.out.println("location at: " + i);
					ModelClassDailyStatements item = new ModelClassDailyStatements();
					//to get all the object data into list then display as discrete item of list
					item.setCreatedDate(object.getString("CreatedDate"));
					item.setOpeningbal(object.getDouble("openingbal"));
					item.setCompayin(object.getDouble("compayin"));
					item.setCompayout(object.getDouble("compayout"));
					item.setBookingin(object.getDouble("Bookingin"));
					item.setSurchargein(object.getDouble("surchargein"));
					item.setSurchargeout(object.getDouble("surchargeout"));
					item.setPaymentin(object.getDouble("paymentin"));
					item.setPaymentout(object.getDouble("paymentout"));
					item.setRevertin(object.getDouble("revertin"));
					item.setRevertout(object.getDouble("revertout"));
					item.setRefundin(object.getDouble("refundin"));
					item.setRefundout(object.getDouble("refundout"));
					item.setClosingbal(object.getDouble("closingbal"));
					rows.add(item);
				}
			}// try end
			catch (IOException e) {
				e.printStackTrace();
				return false;
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}

		/*
		 * (non-Javadoc)
		 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		protected void onPostExecute(Boolean result) {
			progressDialog1.dismiss();
			daily_stmt=rows;
			//for display alert when the request or its data failed.
			if(!result){
					daily_stmt.clear();
					Toast.makeText(
						getApplication(),
						"Sorry!! Network Error Please Try Again.",
						Toast.LENGTH_LONG
					)
					.show();
			}
			//for display alert when no data found between dates.
			else if(daily_stmt.size()<=0){
					Toast.makeText(
						getApplication(),
						"No Data Found between Selected Dates..!",
						Toast.LENGTH_LONG
					)
					.show();
			}
			adapterDailyStmt = new LazyAdapterDailyStatementGridView(DailyStatementReportsActivity.this, daily_stmt);
			lazyList.setAdapter(adapterDailyStmt);
			adapterDailyStmt.notifyDataSetChanged();
		}
	}// JSONAsyncTask End

	/*****************************************************************************************************************************************************************/
	
	/**
	 * Class LazyAdapterDailyStatementGridView is used as  Display data,item wise.
	 */
	public class LazyAdapterDailyStatementGridView extends BaseAdapter {
    private Activity activity;
    private List<ModelClassDailyStatements> items;
    private List<ModelClassDailyStatements> items2;
    private Filter fRecords;
    private LayoutInflater inflater=null;

    /**
     * Instantiates a new lazy adapter daily statements grid view.
     *
     * @param a the a
     * @param d the d
     */
    public LazyAdapterDailyStatementGridView(Activity a, LinkedList<ModelClassDailyStatements> d) {
        activity = a;
        items = d;
        items2=d;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    /**
     * Gets the filter.
     *
     * @return the filter
     */
    public Filter getFilter(){
       if(fRecords == null){
          fRecords = new RecordFilter();
       }
       return fRecords;
    }
    
    /* (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    public int getCount() {
        return items.size();
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    public Object getItem(int position) {
        return null;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    public long getItemId(int position) {
        return 0;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        //Define XML ids of layouts.
       	View v = vi;
       	if(convertView==null)
           v = inflater.inflate(R.layout.activity_lazy_adapter_daily_statements, null);
        
           TextView txtDate = v.findViewById(R.id.txtdate);
           TextView txtOpenBal = v.findViewById(R.id.txtopenbal);
           TextView txtCloseBal = v.findViewById(R.id.txtclosebal);
           TextView txtPayIn = v.findViewById(R.id.txtpayin);
           TextView txtPayOut = v.findViewById(R.id.txtpayout);
           TextView txtRevertIn = v.findViewById(R.id.txtrvtin);
           TextView txtRevertOut = v.findViewById(R.id.txtrvtout);
           TextView txtRefundIn = v.findViewById(R.id.txtrfdin);
           TextView txtRefundOut = v.findViewById(R.id.txtrfdout);
           TextView txtComIn = v.findViewById(R.id.txtcomin);
           TextView txtComOut = v.findViewById(R.id.txtcomout);
           TextView txtSurIn = v.findViewById(R.id.txtsurin);
           TextView txtSurOut = v.findViewById(R.id.txtsurout);

        ModelClassDailyStatements obj_item = items.get(position);
        
        // CreatedDate carries epoch milliseconds between "(" and "+"
        String dte = obj_item.getCreatedDate();
        long dtemilisec = Long.parseLong(dte.substring(dte.lastIndexOf("(") + 1, dte.lastIndexOf("+")));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy - MM (MMMM) - dd (EEEE)");
        String dtedt = sdf.format(new Date(dtemilisec));
        txtDate.setText(""+dtedt);
        txtOpenBal.setText("" + obj_item.getOpeningbal());
        txtComIn.setText("" + obj_item.getCompayin());
        txtComOut.setText("" + obj_item.getCompayout());
        txtSurIn.setText("" + obj_item.getSurchargein());
        txtSurOut.setText("" + obj_item.getSurchargeout());
        txtPayIn.setText("" + obj_item.getPaymentin());
        txtPayOut.setText("" + obj_item.getPaymentout());
        txtRevertIn.setText("" + obj_item.getRevertin());
        txtRevertOut.setText("" + obj_item.getRevertout());
        txtRefundIn.setText("" + obj_item.getRefundin());
        txtRefundOut.setText("" + obj_item.getRefundout());
        txtCloseBal.setText(""+obj_item.getClosingbal());

         return v;
    }

	/**
	 * The Class RecordFilter is used as  Search implementation and selection of elements.
	 */
	private class RecordFilter extends Filter {
			@SuppressLint("DefaultLocale")
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults result = new FilterResults();
				if(constraint != null && !constraint.equals("")){
					//constraint is the result from text you want to filter against.
					List<ModelClassDailyStatements> filterRecord = new ArrayList<ModelClassDailyStatements>();
					//items2 is the full data set to filter.
					for(ModelClassDailyStatements record: items2){
								if(
									record.getClosingbal().toString().toUpperCase().contains(constraint.toString().toUpperCase()) ||
									record.getOpeningbal().toString().toUpperCase().contains(constraint.toString().toUpperCase()) ||
									record.getCreatedDate().toString().toUpperCase().contains(constraint.toString().toUpperCase())
								  )
								{
									filterRecord.add(record);
								}
					}
					result.values = filterRecord;
					result.count = filterRecord.size();
				}
				else {
						result.values = items2;
						result.count = items2.size();
				}
				return result;
			}

			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
					//update your data set with filter.
					if(results.count == 0) {
							items = (List<ModelClassDailyStatements>) results.values;
							notifyDataSetChanged(); 
					}
					else {
							items = (List<ModelClassDailyStatements>) results.values;
							notifyDataSetChanged();
					}
			}

	}//RecordFilter
	
	}//LazyAdapterDailyStatementGridView
	
	/*******************************************************************************************************************************************************************/
	
}//DailyStatementReportsActivity
