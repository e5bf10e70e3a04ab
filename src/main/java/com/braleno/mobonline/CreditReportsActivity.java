/*
 * Shows the credit transactions the user made between two chosen dates and lets the user narrow
 * the list with a search box. onCreate sets both date fields to today and copies the saved
 * username and PIN from the default shared preferences into AppUtils. It then calls doRequest once
 * on start and again on every Submit tap. doRequest fetches the report on a background thread and
 * hands the raw response to a main-thread Handler, which parses the JSON into ModelClassCrDrReport
 * rows and installs a fresh Creditadapter. The adapter's RecordFilter swaps which rows are shown
 * as the search text changes.
 */
package com.braleno.mobonline;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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

public class CreditReportsActivity extends Activity {
	private ListView ListViewcrdr;
	private Context context;
	private ImageView imageViewback;
	private Button btnSubmit;
	
	private EditText edtStartDT,edtEndDT;
	/**
	 * pYear/pMonth/pDay hold the start date and the "1" set holds the end date, so each picker
	 * reopens on the date last chosen for its field.
	 */
	private int pYear,pMonth,pDay,pYear1,pMonth1,pDay1;
	/**
	 * Lookup tables that give zero-padded text, indexed by day minus one and by Calendar's
	 * zero-based month.
	 */
	private String arrDay[] = { "01", "02", "03", "04", "05", "06", "07", "08",
			"09", "10", "11", "12", "13", "14", "15", "16", "17",
			"18", "19", "20", "21", "22", "23", "24",
			"25", "26", "27", "28", "29", "30", "31" };
	private String arrMonth[] = { "01", "02", "03", "04", "05", "06", "07", "08",
	"09", "10", "11", "12" };
	/**
	 * Rows of the latest response. It is replaced, not refilled, on each response, and the adapter
	 * keeps a reference to it as its unfiltered source.
	 */
	private List<ModelClassCrDrReport> detaillist =new ArrayList<ModelClassCrDrReport>();
/**
 * Stays null until the first response has been handled.
 */
private Creditadapter cradapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_statement);
	    context = this;
		imageViewback=findViewById(R.id.imageViewback);
		ListViewcrdr=findViewById(R.id.ListViewCrDr);
		edtStartDT=findViewById(R.id.edtStartDT);	
		edtEndDT=findViewById(R.id.edtEndDT);
		btnSubmit=findViewById(R.id.btnSubmit);
		
		Calendar cal = Calendar.getInstance();
		pYear = cal.get(Calendar.YEAR);
		pMonth = cal.get(Calendar.MONTH);
		pDay = cal.get(Calendar.DAY_OF_MONTH);
		pYear1 = cal.get(Calendar.YEAR);
		pMonth1 = cal.get(Calendar.MONTH);
		pDay1 = cal.get(Calendar.DAY_OF_MONTH);
		
		// Builds a yyyy-MM-dd string, for example month index 2 and day 5 give "-03-05". This is
		// also the exact text doRequest later sends as the start and end dates.
		edtStartDT.setText(new StringBuilder().append(pYear).append("-").append(arrMonth[pMonth]).append("-").append(arrDay[pDay-1]));	
		edtEndDT.setText(new StringBuilder().append(pYear1).append("-")	.append(arrMonth[pMonth1]).append("-").append(arrDay[pDay1-1]));
		
		EditText et_search = findViewById(R.id.et_searchrpt);
		et_search.addTextChangedListener(new TextWatcher() {   
            public void afterTextChanged(Editable s) { 
            }   
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {   
            }
            
            // Filters on every keystroke. Before the first response cradapter is null, so the call
            // throws and the empty catch makes typing do nothing.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            	try {
            		cradapter.getFilter().filter(s);
				} catch (Exception e) {
				}
            }
        }); 
		
		edtStartDT.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				new DatePickerDialog(CreditReportsActivity.this, datePickerListener1, pYear, pMonth, pDay).show();
			}
		});
		
		edtEndDT.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				new DatePickerDialog(CreditReportsActivity.this, datePickerListener2, pYear1, pMonth1, pDay1).show();
			}
		});
	
		// The "username" and "pin" values default to empty strings and are kept in static AppUtils
		// fields, where doRequest reads them when it builds the URL.
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		AppUtils.RECHARGE_REQUEST_MOBILENO = pref.getString("username", "");
		AppUtils.RECHARGE_REQUEST_PIN = pref.getString("pin", "");
		
	// Loads the report for today's date range as soon as the screen opens.
	try {
			doRequest();
		} catch (Exception e2) {
			e2.printStackTrace();
			Toast.makeText(context, "Error in sending request.", Toast.LENGTH_LONG).show();
		}
	
	btnSubmit.setOnClickListener(new View.OnClickListener() {			
		@Override
		public void onClick(View arg0) {
			try {
				doRequest();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(context, "Error in sending request.", Toast.LENGTH_LONG).show();
			}
		}
	});
	// The back arrow behaves like onBackPressed: it finishes this screen, reopens ReportsActivity
	// and plays the same slide animation.
	imageViewback.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			finish();
			Intent myintent = new Intent(CreditReportsActivity.this,ReportsActivity.class);
	        startActivity(myintent);
	        overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
		}
	});
}  

/**
 * Shows msg in a modal "Info" dialog. Because it cannot be cancelled, only the OK or Cancel button
 * closes it, and both simply dismiss. Long messages scroll inside the text view.
 */
private void getInfoDialog22(String msg ) {
	   final Dialog myDialog ;
	    myDialog = new Dialog(context);
	    myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    myDialog.setContentView(R.layout.customdialog);
	    myDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
	    try {
	    	// Styling steps whose failure is ignored, so the dialog still appears without the
	    	// transparent background or the animation.
	    	myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
	    	 myDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
		} catch (Exception e) {
		}
	   
	    TextView title=myDialog.findViewById(R.id.textViewtitle1);
	    title.setText("Info");
		TextView msgshow=myDialog.findViewById(R.id.textViewmsg1);
		msgshow.setText(msg);
		msgshow.setMovementMethod(new ScrollingMovementMethod());
	    myDialog.setCancelable(false);
	   Button OK_btn=myDialog.findViewById(R.id.BTN_OK1);
	   OK_btn.setOnClickListener(new View.OnClickListener() {
		   public void onClick(View v) { 
			   myDialog.dismiss();
	       }
	   });
	      
	     Button Cancel_btn=myDialog.findViewById(R.id.BTN_CANCEL1);
	     Cancel_btn.setOnClickListener(new View.OnClickListener() {
	         public void onClick(View v)
	         {
	        	 myDialog.dismiss();
	         }
	       });  
	     	myDialog.show();
}


/**
 * Stores the picked start date and rewrites the start field in the same padded format used in
 * onCreate.
 */
private DatePickerDialog.OnDateSetListener datePickerListener1 = new DatePickerDialog.OnDateSetListener() {public void onDateSet(DatePicker view,int selectedYear, int selectedMonth,int selectedDay) 
	{
		pYear = selectedYear;
		pMonth = selectedMonth;
		pDay = selectedDay;
		if(edtStartDT!=null)
			edtStartDT.setText(new StringBuilder().append(pYear).append("-").append(arrMonth[pMonth]).append("-").append(arrDay[pDay-1]));
			}
};

/**
 * Same as the start listener, but for the end date fields.
 */
private DatePickerDialog.OnDateSetListener datePickerListener2 = new DatePickerDialog.OnDateSetListener() {
	public void onDateSet(DatePicker view,int selectedYear, int selectedMonth,int selectedDay) 
	{
		pYear1 = selectedYear;
		pMonth1 = selectedMonth;
		pDay1 = selectedDay;
		if(edtEndDT!=null)
			edtEndDT.setText(new StringBuilder().append(pYear1).append("-").append(arrMonth[pMonth1]).append("-").append(arrDay[pDay1-1]));
		}
};

/**
 * Reads the current date text, shows a blocking progress dialog, and starts a thread that performs
 * the HTTP GET. The result is processed by a Handler created inside the thread object's
 * initializer, which runs on the calling thread. Because doRequest is called from onCreate and
 * from a click listener, that calling thread is the main thread, so the UI updates in
 * handleMessage are allowed.
 */
private void doRequest() throws Exception {
	  
    String sDate=this.edtStartDT.getText().toString().trim();
    String eDate=this.edtEndDT.getText().toString().trim();
  
    // The stored mobile number and PIN replace their placeholders as they are, while the two dates
    // are URL-encoded first.
    final String recharge_report="http://api.service.example/ReCharge/AndroidApi.asmx/MyTopUpDate?MobileNo=<mobile_number>&PinNo=<pinnumber>&StartDate=<sdt>&EndDate=<edt>"
    .replace("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO).replace("<pinnumber>", AppUtils.RECHARGE_REQUEST_PIN)
    .replace("<sdt>", URLEncoder.encode(sDate)).replace("<edt>",URLEncoder.encode(eDate));
    
    final Dialog progressDialog = new Dialog(CreditReportsActivity.this , R.style.TransparentProgressDialogWithPngImage);
	final LayoutInflater inflater = LayoutInflater.from(CreditReportsActivity.this);
	final View dialogView = inflater.inflate(R.layout.remove_border_pdialog,null);
	progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
	progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	progressDialog.setContentView(dialogView);
	WindowManager.LayoutParams params = progressDialog.getWindow().getAttributes();
			// Moves the dialog down from its default position by a quarter of the screen height.
			int height = getResources().getDisplayMetrics().heightPixels/4;
			 params.y = height;
	progressDialog.getWindow().setAttributes(params);
	// The dialog cannot be cancelled, and it is dismissed only at the end of the Handler's what ==
	// 2 branch.
	progressDialog.setCancelable(false);
	progressDialog.show();
    Thread t = new Thread() {

    	// Written by run() on the worker thread and read in handleMessage only after sendMessage,
    	// so the message queue orders the hand-off. It stays "" if the GET throws.
    	String res="";
		private Handler grpmessageHandler2=new Handler(){
		@Override
		public void handleMessage(Message msg) {super.handleMessage(msg);
		// 2 is the only message code this Handler acts on.
		if (msg.what ==2) {
			JSONArray jarry;
			// a new list: a search may still be reading the shown one
			detaillist = new ArrayList<ModelClassCrDrReport>();
			
			if (res!=null && !res.equals(""))
			{
				  try {
					    // Wrapping the body in brackets turns a single JSON object into a
					    // one-element array. If several objects come back, the loop keeps Status,
					    // Message and Data from the last one only.
					    res="["+res+"]";
			             jarry = new JSONArray(res);
			             String status="",statusMsg="",data="";
			             for (int i = 0; i < jarry.length(); i++) {
			            	 JSONObject after = jarry.getJSONObject(i);
			            	 status	=after.getString("Status").trim();
			            	 statusMsg	=after.getString("Message").trim();
			            	 data	=after.getString("Data").trim();
			             }
			           
			             // Data is read as a string and parsed again as a JSON array of
			             // transaction rows.
			             if (status.equalsIgnoreCase("True")) {
			            	detaillist.clear(); 
			            	JSONArray jarry2 = new JSONArray(data);
			            	// a row with a missing required field discards the whole report
			            	for (int i = 0; i < jarry2.length(); i++) {
			            		JSONObject after = jarry2.getJSONObject(i);
			            		ModelClassCrDrReport report=new ModelClassCrDrReport();
			            		String reqamount="",curramount="",remark="",usernamee="",usertype="",rechargeid="",
			            				invtype="",paytype="",trandate="";
			            		
			            			reqamount	= after.getString("Amount").trim() ;
			            			curramount= after.getString("CurrentAmount").trim();
			            			remark	= after.getString("Remark").trim();
			            			usernamee	= after.getString("UserName").trim() ;
			            			rechargeid= after.getString("PayTrfId").trim();
			            			invtype= after.getString("CreditTypeName").trim();
			            			paytype= after.getString("PaymentTypeName").trim();
			            			trandate= after.getString("CreatedDate").trim();
			            		
			            			// InvoiceName and InvoiceUrl are optional; a missing key
			            			// becomes an empty string instead of discarding the report.
			            			try {
			            				usertype	= after.getString("InvoiceName").trim();
									} catch (Exception e) {
										usertype="";
									}
			            			
			            			// A JSON null read with getString comes back as the text
			            			// "null". This replace removes it, along with any other
			            			// occurrence of that word in the value.
			            			usertype=usertype.replace("null","").trim();
			            			String urlStr="";
			            		try {
			            			urlStr = after.getString("InvoiceUrl").trim();
								} catch (Exception e) {
									urlStr="";
								}
			            		urlStr=urlStr.replace("null","").trim();
			            		
			            		// strip the "/Date(millis)/" wrapper down to the millisecond value
			            		 String strTranDateTime=trandate;
			            	 		strTranDateTime=strTranDateTime.replace("\\", "").replace("/", "").replace("Date", "").replace("(", "").
			            	 			replace(")", "").replace(" ", "").trim();
			            	 	    	int tlength=strTranDateTime.length();
			            		
			            		// Only strings longer than 8 characters are treated as epoch
			            		// milliseconds. For example, "/Date(1700000000000)/" strips to a
			            		// 13-digit number and is reformatted as dd-MM-yyyy HH:mm:ss in the
			            		// device time zone. Shorter or non-numeric text is kept in its
			            		// stripped form.
			            		if(tlength>8)
			                    {
			                    	try {
			                    		SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
			                    		
			                    		 long datemilisecond = Long.parseLong(strTranDateTime); 
			                             Calendar datee = Calendar.getInstance(); 

			                               datee.setTimeInMillis(datemilisecond); 

			                               strTranDateTime =dateFormat.format(datee.getTime());  
									} catch (Exception e) {
									}
			                    	
			                    	}
			            		trandate=strTranDateTime;
			            		
			            		// Rows without DebitUserName show "NA".
			            		try {
			            			report.setCrDrUserName(after.getString("DebitUserName").trim());
								} catch (Exception e) {
										report.setCrDrUserName("NA");
								}
			            		        report.setAmount(reqamount);
				            		report.setCreatedDate(trandate);
				            		
				            		report.setCreditTypeName(invtype);
										report.setCurrentAmount(curramount);
									report.setInvoiceName(usertype);
									report.setInvoiceUrl(urlStr);
									report.setPaymentTypeName(paytype);
									report.setRechargeId(rechargeid);
									report.setRemark(remark);
									report.setUserName(usernamee);
				            		
			            		
			            		detaillist.add(report);
			            	}
			            	  
			            } else {
			            	// A Status other than "True" shows the server's Message and leaves an
			            	// empty list.
			            	detaillist.clear();
			            	 Toast.makeText(context, ""+statusMsg, Toast.LENGTH_LONG).show();
			            
			            }
			           
				  } catch (Exception e) {
					  // Any parse failure empties the list, which triggers the "not available"
					  // dialog below.
					  detaillist.clear();
				  }
			} else {
				// An empty response, including one left empty by a failed GET, shows this toast.
				// The "not available" dialog then appears as well, because the list is empty.
				Toast.makeText(context, "Sorry!! Network Error Please Try Again.", Toast.LENGTH_LONG).show();
			}
			
			if (detaillist.size()<=0) {
				getInfoDialog22("Credit Report not available.");
			}
			
			// A new adapter is set even when the list is empty, so rows from the previous range
			// are cleared. The search box text is not reapplied to the new adapter.
			cradapter=new Creditadapter(context,detaillist);
			ListViewcrdr.setAdapter(cradapter);
			cradapter.notifyDataSetChanged();
			 progressDialog.dismiss();
		}
		
	}
		
	};

		// Exceptions from the GET are only printed; the message is sent in every case so that the
		// progress dialog is always dismissed.
		public void run() {
				try {
					res=CustomHttpClient.executeHttpGet(recharge_report);
					System.out.println(res);
					
				} catch (Exception e) {e.printStackTrace();}
				Message msg = Message.obtain();
				msg.what =2;
				Bundle b = new Bundle();
				// The "text" entry is not read by handleMessage.
				b.putString("text", "done");
				msg.setData(b);
				grpmessageHandler2.sendMessage(msg);
		}
    };
    t.start();
}

/**
 * Renders report rows and filters them. data is the list currently shown, and data2 stays the full
 * list passed to the constructor, so each search starts again from every row.
 */
public class Creditadapter extends BaseAdapter{
	private LayoutInflater inflater=null;
	private Context context;
	private List<ModelClassCrDrReport> data;
	private List<ModelClassCrDrReport> data2;
	private Filter fRecords;
	public Creditadapter(Context context,List<ModelClassCrDrReport> data) {
		super();
		this.data = data;
		this.data2 = data;
		this.context = context;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	/**
	 * Returns the position itself, not the report object.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public Filter getFilter() {
		if (fRecords == null)
			fRecords = new RecordFilter();
		return fRecords;
	}

	/**
	 * Reuses row views through the ViewHolder stored in the view's tag. Every field is rewritten
	 * on each call, because a recycled view still shows the previous row's values.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
			final ViewHolder holder ;
			
			
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.creditdebitlistrownew, null);
				holder = new ViewHolder();

				holder.row00 = convertView.findViewById(R.id.textdatetime);
				holder.row11 = convertView.findViewById(R.id.textTxnType);
				holder.row22 = convertView.findViewById(R.id.textUserName);
				holder.row33 = convertView.findViewById(R.id.textPaymentType);
				holder.textCrDrName = convertView.findViewById(R.id.textCrDrName);
				holder.row44 = convertView.findViewById(R.id.textCurrentAmt);
				holder.row55 = convertView.findViewById(R.id.textamount);
				holder.row66 = convertView.findViewById(R.id.textRemark);
				holder.img00=convertView.findViewById(R.id.imageinvdown);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
		final ModelClassCrDrReport report = data.get(position);
		String urlstr=report.getInvoiceUrl();
	holder.row00.setText(""+report.getCreatedDate());
	holder.row11.setText(report.getCreditTypeName().replace("null", "")+" ("+report.getPaymentTypeName().replace("null", "")+")");
	holder.row22.setText(""+report.getUserName().replace("null", ""));
	holder.row33.setText("ID:"+report.getRechargeId());
	// The label always says "Debit UserName", whatever the credit type of the row.
	holder.textCrDrName.setText("Debit UserName : "+report.getCrDrUserName().replace("null", ""));
	holder.row44.setText("CurrAmt: \u20B9 "+report.getCurrentAmount());
	holder.row55.setText("\u20B9 "+report.getAmount());
	holder.row66.setText(""+report.getRemark().replace("null", ""));
	
	 // The invoice icon appears only when the URL is longer than 5 characters, so an empty or
	 // "null"-stripped URL hides it.
	 if(urlstr.length()>5)
      	 holder.img00.setVisibility(View.VISIBLE);
      	 else
      	 holder.img00.setVisibility(View.GONE); 
	 
	 // The listener is replaced on every bind so that a recycled row opens its current report's
	 // invoice. The URL goes to any app that handles ACTION_VIEW, and failures are only printed.
	 holder.img00.setOnClickListener(new View.OnClickListener() {
     	
     	@Override
     	public void onClick(View arg0) {
     		try {
     			String urldata1 = report.getInvoiceUrl();
				 System.out.println("urldata1=="+urldata1);
				 Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(urldata1));
				 startActivity(i);
			} catch (Exception e) {
				e.printStackTrace();
			}
     		
     	}
     });
	
	return convertView;
	
}
	
	/**
	 * Filter runs performFiltering on a background thread and publishResults on the main thread.
	 */
	private class RecordFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {

			

			    FilterResults results = new FilterResults();
			    // When the text is empty, every row of data2 is kept.
			    if (constraint != null && !constraint.equals("")) {
			    List<ModelClassCrDrReport> filterList = new ArrayList<ModelClassCrDrReport>();
				for (int i = 0; i < data2.size(); i++) 
			
{
					String rid = data2.get(i).getRechargeId();
					String usn = data2.get(i).getUserName();
					String amnt = data2.get(i).getAmount();
					String ttype = data2.get(i).getCreditTypeName();
					String curramnt = data2.get(i).getCurrentAmount();
					String crdrName = data2.get(i).getCrDrUserName();
					String statusud = data2.get(i).getRemark();
					String txntypen = data2.get(i).getPaymentTypeName();
				// A row matches if the search text occurs, ignoring case, in any of eight fields.
				// For example, "upi" would match a PaymentTypeName of "UPI Transfer". A null field
				// here would throw inside the filter.
				if (ttype.toUpperCase().contains(constraint.toString().toUpperCase())
					|| amnt.toUpperCase().contains(constraint.toString().toUpperCase()) 	
					|| rid.toUpperCase().contains(constraint.toString().toUpperCase()) 
					|| usn.toUpperCase().contains(constraint.toString().toUpperCase())
					|| curramnt.toUpperCase().contains(constraint.toString().toUpperCase())
					|| crdrName.toUpperCase().contains(constraint.toString().toUpperCase())
					|| statusud.toUpperCase().contains(constraint.toString().toUpperCase())
					|| txntypen.toUpperCase().contains(constraint.toString().toUpperCase())
			         ) {
					ModelClassCrDrReport feedList = data2.get(i);
					filterList.add(feedList);
				}

				}
				results.values = filterList;
				results.count = filterList.size();
			} else {
                   List<ModelClassCrDrReport> mList = data2;

				results.values = mList;
				results.count = mList.size();

			}
			
			return results;

		}

		/**
		 * Both branches do the same thing: show the result list, even when it is empty, and
		 * redraw.
		 */
		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			if (results.count == 0) {
				
				data=(List<ModelClassCrDrReport>) results.values;
				notifyDataSetChanged();
			} else {
				
				data=(List<ModelClassCrDrReport>) results.values;
				notifyDataSetChanged();
			}

		}

	}
	public class ViewHolder
	{
		public TextView textCrDrName;
		public TextView row00,row11,row22,row33,row44,row55,row66;
		public ImageView img00;
	}
	
}

/**
 * Instead of returning through the back stack, this screen finishes and starts ReportsActivity
 * again with a slide-back animation.
 */
@Override
public void onBackPressed() {
	finish();
	Intent myintent = new Intent(CreditReportsActivity.this,ReportsActivity.class);
    startActivity(myintent);
    overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
}

}
