/*
 * Shows the debit entries for a chosen date range and lets the user narrow them with a text
 * search. onCreate fills both date fields with today, copies the stored login into AppUtils and
 * calls doRequest, which the submit button repeats. doRequest builds a GET URL from the dates and
 * those values and runs it on a worker thread behind a progress dialog. A Handler on the UI thread
 * then parses the reply into ModelClassCrDrReport rows. Each reply gets a fresh Debitadapter on
 * the list, and the search box drives that adapter's filter.
 */
package com.braleno.mobonline;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DebitReportsActivity extends Activity {

	private ListView ListViewcrdr;
	private ImageView imageViewback;
	private EditText edtStartDT,edtEndDT;
	/**
	 * Lookup tables that zero-pad date parts: arrMonth is indexed by the zero-based Calendar month
	 * and arrDay by day minus one, so month index 0 and day 5 come out as "01" and "05".
	 */
	private String[] arrDay={"01","02","03","04","05","06","07","08","09","10","11","12","13","14","15","16","17","18","19","20","21","22","23","24","25","26","27","28","29","30","31"},arrMonth={"01","02","03","04","05","06","07","08","09","10","11","12"};
	/**
	 * The unsuffixed fields hold the start date and the fields ending in 1 hold the end date; each
	 * picker opens at these values and its listener overwrites them.
	 */
	private int pDay,pDay1,pMonth,pMonth1,pYear,pYear1;
	private Button btnSubmit;
	/**
	 * Null until the first reply has been handled, then replaced by a new instance after every
	 * request.
	 */
	private Debitadapter dbadapter;

	private Context context;
	/**
	 * Rows of the latest reply; the handler assigns a new list at the start of each reply rather
	 * than clearing this one.
	 */
	private List<ModelClassCrDrReport> detaillist = new ArrayList<ModelClassCrDrReport>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.debit_statement);
		context=DebitReportsActivity.this;
		imageViewback=findViewById(R.id.imageViewback);
		ListViewcrdr=findViewById(R.id.ListViewCrDr);
		edtStartDT=findViewById(R.id.edtStartDT);
		edtEndDT=findViewById(R.id.edtEndDT);
		btnSubmit=findViewById(R.id.btnSubmit);
		// get date
		final Calendar calndr = Calendar.getInstance();
		pYear = calndr.get(Calendar.YEAR);
		pMonth = calndr.get(Calendar.MONTH);
		pDay = calndr.get(Calendar.DAY_OF_MONTH);
		pYear1 = calndr.get(Calendar.YEAR);
		pMonth1 = calndr.get(Calendar.MONTH);
		pDay1 = calndr.get(Calendar.DAY_OF_MONTH);
		// Month index 0 and day 5 render as year-01-05, the yyyy-MM-dd text that doRequest later
		// sends after URL encoding.
		edtStartDT.setText(pYear + "-"+ arrMonth[pMonth] + "-" + arrDay[pDay-1]);
		edtEndDT.setText(pYear1 +"-"+ arrMonth[pMonth1] + "-" + arrDay[pDay1-1]);

		edtStartDT.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// The picker opens at the last chosen start date held in the fields, not at
				// whatever text the field shows.
				new DatePickerDialog(DebitReportsActivity.this,datePickerListener1,pYear,pMonth,pDay).show();
			}
		});

		edtEndDT.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				new DatePickerDialog(DebitReportsActivity.this,datePickerListener2,pYear1,pMonth1,pDay1).show();
			}
		});

		EditText et_searchrpt=findViewById(R.id.et_searchrpt);

		et_searchrpt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				try{
					// Before the first reply dbadapter is null, so this call throws and the catch
					// drops the keystroke; filtering only takes effect once a list is shown.
					dbadapter.getFilter().filter(arg0);
				}catch(Exception e){}
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}
		});

		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        // doRequest reads these static values, so they must be set before the first call below;
        // missing preferences give empty strings.
        AppUtils.RECHARGE_REQUEST_MOBILENO=pref.getString("username", "");
        AppUtils.RECHARGE_REQUEST_PIN=pref.getString("pin","");
         try{
			doRequest();
		}catch(Exception e){
			e.printStackTrace();
			Toast.makeText(context, "Error in sending request.", Toast.LENGTH_LONG).show();
		}

		btnSubmit.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				try{
					doRequest();
				}catch(Exception e){
					e.printStackTrace();
					Toast.makeText(context, "Error in sending request.", Toast.LENGTH_LONG).show();
				}

			}
		});
		
		imageViewback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Finishes this screen and starts ReportsActivity explicitly, with the same
				// back-slide animation as onBackPressed.
				finish();
				Intent in=new Intent(DebitReportsActivity.this,ReportsActivity.class);
				startActivity(in);
				overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);

			}
		});
		
	}// end oncreate
	
	
	
	/**
	 * Shows a message in a custom dialog that cannot be cancelled by back or outside touch; both
	 * buttons only dismiss it.
	 */
	private void getInfoDialog(String smsmsg){
		// custom dialog
		final Dialog dialog = new Dialog(context);

        dialog.getWindow();     dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.customdialog);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        try{
        	// Styling failures are swallowed so the dialog still appears with the default look.
        	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        	dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
            
            
        }catch(Exception e){}

		TextView  textViewtitle1 =dialog.findViewById(R.id.textViewtitle1);
		textViewtitle1.setText("Info");
		
		TextView  textViewmsg1 =dialog.findViewById(R.id.textViewmsg1);
		textViewmsg1.setText(smsmsg);
		// Lets a long message scroll inside the text view.
		textViewmsg1.setMovementMethod(new ScrollingMovementMethod());

		dialog.setCancelable(false);
		final Button BTN_OK1=dialog.findViewById(R.id.BTN_OK1);
		BTN_OK1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				
			}
		});

		final Button BTN_CANCEL1=dialog.findViewById(R.id.BTN_CANCEL1);
		BTN_CANCEL1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();

			}
		});
		dialog.show();
	}
	
	
	
	/**
	 * Stores the picked start date and rewrites the start field in the same padded form used in
	 * onCreate; selectedMonth is zero-based, matching arrMonth.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener1 = new DatePickerDialog.OnDateSetListener() {

		// when dialog box is closed, below method will be called.
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
			pYear = selectedYear;
			pMonth = selectedMonth;
			pDay = selectedDay;

			// show selected date in the start date field
			if(edtStartDT!=null)
				edtStartDT.setText(pYear + "-"+ arrMonth[pMonth] + "-" + arrDay[pDay-1]);
		}
	};

	/**
	 * Same as the start listener, but for the end-date fields and the end field.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener2 = new DatePickerDialog.OnDateSetListener() {

		// when dialog box is closed, below method will be called.
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
			pYear1 = selectedYear;
			pMonth1 = selectedMonth;
			pDay1 = selectedDay;

			// show selected date in the end date field
			if(edtEndDT!=null)
				edtEndDT.setText(pYear1 + "-"+ arrMonth[pMonth1] + "-" + arrDay[pDay1-1]);
		}
	};

	/**
	 * Sends whatever text the date fields show; each call creates its own progress dialog and
	 * worker thread, and only the reply handler dismisses that dialog.
	 */
	private void doRequest()throws Exception{

		String stdate=edtStartDT.getText().toString().trim();
		String eddate=edtEndDT.getText().toString().trim();

		// The placeholders are replaced with the stored login values as they are and with the
		// URL-encoded date texts.
		final String recharge_report="http://api.example/ReCharge/AndroidApi.asmx/MydownLinePaymentDate?MobileNo=<mobile_number>&PinNo=<pinnumber>&StartDate=<sdt>&EndDate=<edt>"
				.replace("<mobile_number>",AppUtils.RECHARGE_REQUEST_MOBILENO)
				.replace("<pinnumber>",AppUtils.RECHARGE_REQUEST_PIN)
				.replace("<sdt>",URLEncoder.encode(stdate))
				.replace("<edt>",URLEncoder.encode(eddate));

		final Dialog dialog = new Dialog(this, R.style.TransparentProgressDialogWithPngImage);

		View dialogView = LayoutInflater.from(this).inflate(R.layout.remove_border_pdialog, null);

		dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(dialogView);

		// get the reference of WindowManager.LayoutParams

		WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

		// Offsets the dialog by a quarter of the screen height; on a 1920-pixel-tall screen wmlp.y
		// becomes 480.
		int devicedpi=getResources().getDisplayMetrics().heightPixels/4;

		wmlp.y = devicedpi;   //y position

		dialog.getWindow().setAttributes(wmlp);

		// Back and outside touches cannot close it, so it stays up until the handler dismisses it.
		dialog.setCancelable(false);

		dialog.show();

		new Thread() {

			public void run() {

				try {

					// If the request throws, res stays "" and the handler shows the network error
					// toast.
					res = CustomHttpClient.executeHttpGet(recharge_report);

					System.out.println(res);
				}
				catch (Exception e) {    e.printStackTrace();    }

				// The message is sent whether or not the request succeeded, so the handler always
				// runs and always dismisses the progress dialog.
				Message msg = Message.obtain();
				msg.what = 2;
				Bundle bundle = new Bundle();
				bundle.putString("text", "done");    msg.setData(bundle);
				responseHandler.sendMessage(msg);
			}

			// Written on the worker thread and read by the handler only after the message has been
			// delivered.
			public String res="";
			// Field initialisers of this anonymous Thread run while it is constructed on the UI
			// thread, so the Handler binds to the main looper and handleMessage can touch views.
			private Handler responseHandler = new Handler()
			{
				@Override
				public void handleMessage(Message msg)
				{
					super.handleMessage(msg);

					if(msg.what == 2)
					{

						// a new list: a search may still be reading the shown one
						detaillist = new ArrayList<ModelClassCrDrReport>();

						if(res!=null && !res.equals(""))
						{

							try{

								// The reply is one JSON object; wrapping it in brackets lets it be
								// read as a one-element array.
								res="["+res+"]";

								JSONArray jArray = new JSONArray(res);
								String Status="";
								String Data="";
								String Message="";

								// If the array held several objects, only the last one's Status,
								// Message and Data would remain.
								for(int ii=0;ii<jArray.length();ii++)
								{
									JSONObject jsonObj = jArray.getJSONObject(ii);

									Status=jsonObj.getString("Status").trim();
									Message=jsonObj.getString("Message").trim();
									Data=jsonObj.getString("Data").trim();

								}

								// Any Status other than True (case ignored) shows the server
								// Message and leaves the list empty.
								if(Status.equalsIgnoreCase("True"))
								{
									detaillist.clear();
							        
									// Data holds a JSON array encoded as a string, so it is parsed
									// a second time.
									JSONArray dataArray = new JSONArray(Data);
									for(int ii=0;ii<dataArray.length();ii++)
									{
										JSONObject entry = dataArray.getJSONObject(ii);

										String Amount=entry.getString("Amount").trim();
										String CurrAmount=entry.getString("CurrentAmount").trim();
										String Remark=entry.getString("Remark").trim();
										String UserName=entry.getString("UserName").trim();
										String PayTrfId=entry.getString("PayTrfId").trim();
										// The debit type name is stored in the model's credit-type
										// field, which the row and the filter both read.
										String CreditTypeName=entry.getString("DebitTypeName").trim();
										String PaymentTypeName=entry.getString("PaymentTypeName").trim();
										String CreatedDate=entry.getString("CreatedDate").trim();
										String InvoiceName="";
										try{
											// A missing key throws and keeps the empty default;
											// any literal null text is removed on the next line.
											InvoiceName=entry.getString("InvoiceName").trim();
										}catch(Exception e){}
										 InvoiceName=InvoiceName.replace("null","").trim();
										String InvoiceUrlname="";
										try{
											InvoiceUrlname=entry.getString("InvoiceUrl").trim();
										}catch(Exception e){}
										  InvoiceUrlname=InvoiceUrlname.replace("null","").trim();

										  // strip "/Date(...)/" wrapper down to the millisecond value
										  CreatedDate=CreatedDate.replace("\\","").replace("/","").replace("Date","").replace("(","").replace(")","").replace(" ","").trim();
											int len=CreatedDate.length();
											// Only strings longer than eight characters are
											// treated as millisecond timestamps; shorter or
											// unparsable values are kept as the stripped text.
											if(len>8)
											{
												try{
													// SimpleDateFormat uses the device's default time
													// zone, so the same timestamp can display
													// differently on different devices.
													DateFormat sdf=new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
													
													Long dv = Long.parseLong(CreatedDate);

													Calendar calendar = Calendar.getInstance();

													calendar.setTimeInMillis(dv);

													CreatedDate = sdf.format(calendar.getTime());
													
													}catch(Exception e){}
											}
											
										ModelClassCrDrReport modelClassCtStatement= new ModelClassCrDrReport();
                                    	  
                                    	  try{
                                        	  
										  // A missing CreditUserName key shows as NA instead of
										  // failing the whole entry.
										  String CreditUserName=entry.getString("CreditUserName").trim();
										  modelClassCtStatement.setCrDrUserName(CreditUserName);}catch(Exception e){ modelClassCtStatement.setCrDrUserName("NA");}

										  modelClassCtStatement.setAmount(Amount);
										  modelClassCtStatement.setCreatedDate(CreatedDate);
										  modelClassCtStatement.setCreditTypeName(CreditTypeName);
										  modelClassCtStatement.setCurrentAmount(CurrAmount);
										  modelClassCtStatement.setInvoiceName(InvoiceName);
										  modelClassCtStatement.setInvoiceUrl(InvoiceUrlname);
										  modelClassCtStatement.setPaymentTypeName(PaymentTypeName);
										  modelClassCtStatement.setRechargeId(PayTrfId);
										  modelClassCtStatement.setRemark(Remark);
										  modelClassCtStatement.setUserName(UserName);

										  detaillist.add(modelClassCtStatement);

									}
								}
								else{
									detaillist.clear();

									Toast.makeText(context, ""+Message,Toast.LENGTH_LONG).show();
								}
							}catch(Exception e){ detaillist.clear(); Toast.makeText(context, "Sorry!! Network Error Please Try Again.",Toast.LENGTH_LONG).show(); }

						}
						else{
							Toast.makeText(context, "Sorry!! Network Error Please Try Again.",Toast.LENGTH_LONG).show();
						}

						// An empty list shows the info dialog, but the adapter below is still
						// replaced, so the old rows disappear.
						if(detaillist.size()>0)
						{}
						else{
							getInfoDialog("Debit Report not available.");
						}
						// A new adapter also drops any active filter; the search text stays in the
						// box but is only applied again when it changes.
						dbadapter = new Debitadapter(context, detaillist);
						ListViewcrdr.setAdapter(dbadapter);
						dbadapter.notifyDataSetChanged();
						dialog.dismiss();
					}

				};
			};    

		}.start();

	}

	
	/**
	 * data is what the list shows and data2 is the full reply; both start as the same list, and
	 * only the filter replaces data.
	 */
	public class Debitadapter extends BaseAdapter{
		private LayoutInflater inflater=null;
		private List<ModelClassCrDrReport> data=null,data2=null;

		private Context context;
		public Debitadapter(Context context,List<ModelClassCrDrReport> dinfo)
		{ 
			data=dinfo;
			data2=dinfo;
			this.context=context;
			inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return data.size();
		}

		public Object getItem(int position) {
			return position;
		}
		private Filter fRecords;
		/**
		 * Created once per adapter and then reused for every query.
		 */
		public Filter getFilter() {

			if(fRecords == null){
				fRecords = new RecordFilter();
			}
			return fRecords;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// Rows are inflated once and their child views are cached in a ViewHolder tag for
			// reuse.
			if(convertView==null){

				convertView = inflater.inflate(R.layout.creditdebitlistrownew, null);

				holder=new ViewHolder();
				holder.row00=convertView.findViewById(R.id.textdatetime);
				holder.row11=convertView.findViewById(R.id.textTxnType);
				holder.row22=convertView.findViewById(R.id.textUserName);
				holder.row33=convertView.findViewById(R.id.textPaymentType);
				holder.textCrDrName=convertView.findViewById(R.id.textCrDrName);

				holder.row44=convertView.findViewById(R.id.textCurrentAmt);
				holder.row55=convertView.findViewById(R.id.textamount);
				holder.row66=convertView.findViewById(R.id.textRemark);

				holder.img00=convertView.findViewById(R.id.imageinvdown);

				convertView.setTag(holder);

			}
			else{

				holder = (ViewHolder) convertView.getTag();
			}
			final ModelClassCrDrReport report = data.get(position);

			final String urldata = report.getInvoiceUrl();

			holder.row00.setText(""+report.getCreatedDate());
			// Literal null text is removed from each part, so type Transfer with payment type null
			// shows as "Transfer ()".
			holder.row11.setText(report.getCreditTypeName().replace("null","")+" ("+report.getPaymentTypeName().replace("null","")+")");

			holder.row22.setText(""+report.getUserName().replace("null",""));
			holder.textCrDrName.setText("Credit UserName : "+report.getCrDrUserName().replace("null",""));

			holder.row33.setText("ID:"+report.getRechargeId());
			holder.row44.setText("CurrAmt:"+report.getCurrentAmount());
			holder.row55.setText(""+report.getAmount());

			holder.row66.setText(""+report.getRemark().replace("null",""));

			// URLs of five characters or fewer, including the empty string left after
			// null-stripping, hide the download icon.
			if(urldata.length()>5)
			{
				holder.img00.setVisibility(View.VISIBLE);
			}
			else{
				holder.img00.setVisibility(View.GONE);
			}

			// The listener is reattached on every bind, so a recycled row opens the URL of the
			// report it currently shows.
			holder.img00.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					try{
						String    urldata1 = report.getInvoiceUrl();
						System.out.println("urldata1=="+urldata1);
						// Hands the invoice URL to whichever app handles ACTION_VIEW; a failure,
						// such as no app being available, is only logged.
						Intent in=new Intent(Intent.ACTION_VIEW, Uri.parse(urldata1));
			             startActivity(in);
						
					}catch(Exception e){
						e.printStackTrace();
					}

				}
			});

			return convertView;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Cached child views of one list row.
		 */
		public class ViewHolder{
			public TextView row00,row11,row22,row33,row55,row66,textCrDrName,row44;
			
			
			public ImageView img00;
		}

		/**
		 * Always matches against data2, so each new query searches the whole reply rather than the
		 * previous result.
		 */
		private class RecordFilter extends Filter {

			@Override
			protected FilterResults performFiltering(
					CharSequence constraint) {
				FilterResults results = new FilterResults();
				// An empty query restores the full list.
				if (null == constraint || constraint.equals("")) {
					results.values = data2;
					results.count = data2.size();
				} else {
					List<ModelClassCrDrReport> mysearchlist = new ArrayList<ModelClassCrDrReport>();
					for (ModelClassCrDrReport contact : data2) {
						// Case-insensitive substring match over eight text fields; "ab" matches a
						// remark of "Cabin".
						if (contact.getCreditTypeName().toUpperCase().contains(constraint.toString().toUpperCase()) ||
								contact.getAmount().toUpperCase().contains(constraint.toString().toUpperCase()) ||
								contact.getRechargeId().toUpperCase().contains(constraint.toString().toUpperCase()) ||
										contact.getUserName().toUpperCase().contains(constraint.toString().toUpperCase()) ||
												contact.getCurrentAmount().toUpperCase().contains(constraint.toString().toUpperCase()) ||
												contact.getCrDrUserName().toUpperCase().contains(constraint.toString().toUpperCase()) ||
														contact.getRemark().toUpperCase().contains(constraint.toString().toUpperCase()) ||
														contact.getPaymentTypeName().toUpperCase().contains(constraint.toString().toUpperCase())
						){
							mysearchlist.add(contact);
						}

					}
					results.values = mysearchlist;
					results.count = mysearchlist.size();
				}
				return results;
			}

			@Override
			protected void publishResults(CharSequence constraint,FilterResults results) {

				// Both branches publish the result, so a query with no match shows an empty list.
				if (results.count == 0){
					data = (List<ModelClassCrDrReport>) results.values;
					notifyDataSetChanged();
				}else {
					data = (List<ModelClassCrDrReport>) results.values;
					notifyDataSetChanged();
				}

			}
		}

	}

	@Override
	public void onBackPressed()
	{
		// Same navigation as the back image: finish, start ReportsActivity and play the back-slide
		// animation.
		finish();
		Intent in=new Intent(DebitReportsActivity.this,ReportsActivity.class);
		startActivity(in);
		overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
	}



	

}
