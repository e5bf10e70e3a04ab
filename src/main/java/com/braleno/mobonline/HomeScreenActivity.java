/*
 * Runs the signed-in user's home dashboard. onCreate copies the stored mobile number and PIN from
 * default SharedPreferences into AppUtils, and every server URL built later in this class reads
 * them from there. A grid of tiles is chosen by whether the stored user type is dealer, and each
 * tap is routed by its title to another activity, which finishes this one first. AsyncTasks and
 * plain threads fetch the news ticker, balance, dealer outstanding, access rights, banners, a Play
 * Store version and downline lists. Each parses a Status/Data JSON reply and updates views,
 * dialogs or preference flags on the main thread. The downline dialog lets the user drill one
 * level at a time through doRequestChildTree, with ChildAdapter and its RecordFilter driving the
 * searchable list.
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
import android.os.Build;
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
import android.view.View.OnClickListener;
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
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import ss.com.bannerslider.Slider;
import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public class HomeScreenActivity extends Activity {
	/**
	 * Holds this activity as a Context for getInfoDialogapp and Downloaderapp, which build a
	 * dialog and read preferences after onCreate has returned.
	 */
	private Context contt;
	private TextView usertypetext,usernametext, balancetext, outstandingtext;
	/**
	 * Parallel to icon: title[i] is the label drawn with icon[i]. The grid click handler picks the
	 * screen to open by matching title[position], so both arrays must keep the same length and
	 * order.
	 */
	String[] title;
	int icon[];
	private Button btnbalrefresh;
	/**
	 * Its height is set explicitly by setDynamicHeight once the adapter is attached, so the layout
	 * does not rely on the grid measuring itself.
	 */
	private ScrollableGridView gridView1;
	private TextView textnews;
	private Slider slider;
	/**
	 * Rebuilt whenever a non-empty banner list is available, either straight from
	 * AppUtils.bannerlist or after GetBannerDetails parses the server reply.
	 */
	private AdapterMainSlider banneradapter;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragmentdashboarduser);
		
		contt = this;
		
		gridView1 = findViewById(R.id.gridmenu);
		slider = findViewById(R.id.banner_slider1);
		usertypetext = findViewById(R.id.usertypetext);
		usernametext = findViewById(R.id.usernametext);
		balancetext = findViewById(R.id.balancetext);
		outstandingtext = findViewById(R.id.outstandingtext);
		btnbalrefresh = findViewById(R.id.btnbalrefresh);
		textnews = findViewById(R.id.textnews);
		TextView textdashboardreport = findViewById(R.id.textdashboardreport);
		
		TextView textreportfree = findViewById(R.id.textreportfree);
		
		TextView searchmobilefree = findViewById(R.id.searchmobilefree);
		
		TextView paytransferfree = findViewById(R.id.paytransferfree);
		
		TextView textdashboard = findViewById(R.id.textdashboard);
		
		TextView textbalcode = findViewById(R.id.textbalcode);
		
		TextView textaboutu = findViewById(R.id.textaboutu);
		
		TextView textlogout = findViewById(R.id.textlogout);
		
		
		// The stored mobile number and PIN go into the AppUtils statics before anything else runs.
		// balanceMethod, updatenews, checkMplanMethod, outstandingbalanceMethod, the banner task
		// and the child-tree requests all substitute them into their URLs. Missing keys leave both
		// as empty strings.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(HomeScreenActivity.this);
		AppUtils.RECHARGE_REQUEST_MOBILENO = prefs.getString("username", "");
		AppUtils.RECHARGE_REQUEST_PIN = prefs.getString("pin", "");
		
		// Kept final because the refresh-button listener below reads it later to decide whether to
		// reload the dealer outstanding as well.
		final String ut_type = prefs.getString("ut_type", "");
		String un_name = prefs.getString("un_name", "");
		
		usertypetext.setText(""+ut_type);
		usernametext.setText(""+un_name);
		
		
		
		// Each shortcut below finishes this activity before starting its target, so the home
		// screen is not left underneath it. The backslide animations replace the default
		// transition.
		textdashboardreport.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				finish();
				
				Intent intent=new Intent(HomeScreenActivity.this,DashboardSummary.class);
				startActivity(intent);
				overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
				
			}
		});
		
		textreportfree.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				Intent intent=new Intent(HomeScreenActivity.this,LastTransActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
				
			}
		});
		
		searchmobilefree.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				finish();
				Intent intent=new Intent(HomeScreenActivity.this,RechEnqActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
				
			}
		});
		
		// Unlike the other shortcuts this one stays on the home screen and opens the downline
		// dialog through DealerListMethod.
		paytransferfree.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				DealerListMethod();
				
			}
		});
		
		textdashboard.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				finish();
				Intent intent=new Intent(HomeScreenActivity.this,ReportsActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
				
			}
		});
		
		// Opens a WhatsApp send link with the text Hi URL-encoded into the msg placeholder. If no
		// app accepts the VIEW intent, startActivity throws and the toast reports it.
		textbalcode.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				
				   try{
				   String url = "https://api.whatsapp.com/send?phone=910000000000&text=<msg>";
				       String url1 = url.replaceAll("<msg>", URLEncoder.encode("Hi"));
				       Intent i = new Intent(Intent.ACTION_VIEW);
				       i.setData(Uri.parse(url1));
				       startActivity(i);
				   } catch(Exception e){
				    e.printStackTrace();
				    Toast.makeText(HomeScreenActivity.this, "Error to send Message.", Toast.LENGTH_LONG).show();
				   }
				
				
				
			}
		});
		
		textaboutu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				finish();
				Intent intent=new Intent(HomeScreenActivity.this,AboutusActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
			}
		});
		
		// Logout only clears the rememberme flag. The username and PIN keys stay in preferences
		// and are read again by the next onCreate.
		textlogout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(HomeScreenActivity.this);
				SharedPreferences.Editor edit=prefs.edit();
				edit.putBoolean("rememberme", false);
				edit.commit();
				
				finish();
				Intent intent=new Intent(HomeScreenActivity.this,LoginActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
				
			}
		});
		
		// The slider needs an image loading service before it can bind slides, so Picasso is
		// registered ahead of the delayed adapter setup below.
		try {
			Slider.init(new PicassoImageLoadingService(this));
		}catch(Exception e){e.printStackTrace();}
		try {
			// Waits 1.5 seconds, then reuses the process-wide AppUtils.bannerlist if it already
			// holds banners, for example from an earlier visit to this screen. Only otherwise does
			// it start GetBannerDetails, which fills the list and sets the adapter itself.
			slider.postDelayed(new Runnable() {
				@Override
				public void run() {
					System.out.println("call slider postdelayed====");
					if (AppUtils.bannerlist.size() > 0) {
						try {
							banneradapter = new AdapterMainSlider(AppUtils.bannerlist);
							slider.setAdapter(banneradapter);
							// Slides advance every 5000 ms, starting from the first banner.
							slider.setInterval(5000);
							slider.setSelectedSlide(0);
						} catch (Exception ex) {ex.printStackTrace();}
					} else {
						try {
							GetBannerDetails bannerTask = new GetBannerDetails();
							// On HONEYCOMB and later, executeOnExecutor with the thread pool lets
							// this task run alongside the other tasks started from onCreate
							// instead of queuing behind them on the default serial executor. The
							// same pattern recurs for every AsyncTask in this class.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
								bannerTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							else
								bannerTask.execute();
						} catch (Exception ex) {}
					}
				}
			}, 1500);
		}catch(Exception e){e.printStackTrace();}
		
		
		// Dealers get 36 tiles, adding Add Balance and Outstanding to the 34 of the other branch,
		// and their outstanding line is shown and loaded at once. Every other type has that line
		// hidden.
		if(ut_type.toLowerCase().equalsIgnoreCase("dealer")){
			
			outstandingtext.setVisibility(View.VISIBLE);
			
			// Index-aligned with title below: these 36 drawables pair one to one with the 36
			// labels, so an insertion here needs one at the same position there.
			icon = new int[] { R.drawable.ic_prepaid,
					R.drawable.ic_dth, R.drawable.ic_postpaid,
					R.drawable.finnace, R.drawable.ic_elect,
					R.drawable.ic_gas, R.drawable.gpay, R.drawable.gpay, R.drawable.trafficrajkot, R.drawable.fastag, R.drawable.insuranceicon, R.drawable.broadband,
					R.drawable.ic_tv, R.drawable.ic_loan, 
					R.drawable.fundtransfer,
					R.drawable.qrcodenew, R.drawable.outstanding
					,R.drawable.spoffer, R.drawable.paymenttransfer, R.drawable.paymentrevart, R.drawable.ic_tv,
					R.drawable.moneytrfr,
					R.drawable.crdlist, R.drawable.dblist, R.drawable.complist,
					R.drawable.reportdispute,
					R.drawable.alert, R.drawable.balanceinquiry,
					R.drawable.ic_add, R.drawable.changepin,
					R.drawable.ic_profile, R.drawable.ic_user_req,
					R.drawable.ic_payrequest, R.drawable.payreq, R.drawable.rechargeinquiry,
					R.drawable.ic_key };
	
			title = new String[] { "Prepaid",
					"DTH",
					"Postpaid",
					"Finance", "Electricity",
					"GAS", "GooglePlay Voucher 1","GooglePlay Voucher 2", "Rajkot TrafficMemo", "Fastag", "Insurance", "Broadband", "CableTV", "Municipal TAX",
					"Credit Card",
					"Add Balance",
					"Outstanding", "Special Offer", "Payment Transfer", "Payment Revert", "DTH Booking",
					"Money Transfer",
					"Credit List", "Debit List", "Complaint List", "Complaint",
					"Notification",
					"Balance Enquiry", "Create Downline", "Change PIN",
					"My Profile", "Payment Request", "MyPayment Req.List", "ChildPayment Req.List", "General Info", "App Security" };
			
			outstandingbalanceMethod();
			
		}else{
			
			outstandingtext.setVisibility(View.GONE);
			
			// 34 drawables, index-aligned with the 34 labels below; this list drops the two
			// dealer-only icons, qrcodenew and outstanding.
			icon = new int[] { R.drawable.ic_prepaid,
					R.drawable.ic_dth, R.drawable.ic_postpaid,
					R.drawable.finnace, R.drawable.ic_elect,
					R.drawable.ic_gas, R.drawable.gpay, R.drawable.gpay, R.drawable.trafficrajkot, R.drawable.fastag, R.drawable.insuranceicon, R.drawable.broadband,
					R.drawable.ic_tv, R.drawable.ic_loan, 
					R.drawable.fundtransfer,
					R.drawable.spoffer, R.drawable.paymenttransfer, R.drawable.paymentrevart,
					R.drawable.ic_tv, R.drawable.moneytrfr,
					R.drawable.crdlist, R.drawable.dblist, R.drawable.complist,
					R.drawable.reportdispute,
					R.drawable.alert, R.drawable.balanceinquiry,
					R.drawable.ic_add, R.drawable.changepin,
					R.drawable.ic_profile, R.drawable.ic_user_req,
					R.drawable.ic_payrequest, R.drawable.payreq, R.drawable.rechargeinquiry,
					R.drawable.ic_key };
	
			title = new String[] { "Prepaid",
					"DTH",
					"Postpaid",
					"Finance", "Electricity",
					"GAS", "GooglePlay Voucher 1","GooglePlay Voucher 2", "Rajkot TrafficMemo", "Fastag", "Insurance", "Broadband", "CableTV", "Municipal TAX",
					"Credit Card",
					"Special Offer", "Payment Transfer", "Payment Revert","DTH Booking",
					"Money Transfer",
					"Credit List",
					"Debit List",
					"Complaint List", "Complaint",
					"Notification",
					"Balance Enquiry", "Create Downline",
					"Change PIN",
					"My Profile", "Payment Request", "MyPayment Req.List", "ChildPayment Req.List", "General Info", "App Security" };
			
		}
		
		// The adapter must be attached before setDynamicHeight, which measures the adapter's first
		// tile and returns early when no adapter is set.
		MenuArrayAdapter adapter = new MenuArrayAdapter(this, title,
				icon);
		
		gridView1.setAdapter(adapter);
		setDynamicHeight(gridView1);

		adapter.notifyDataSetChanged();
	
		// Starts the news ticker, balance and access-rights loads; for dealers the outstanding
		// load was already started above.
		updatenews();
		
		balanceMethod();
		
		checkMplanMethod();
		
		// Refresh reloads the balance and, for dealers only, the outstanding total. Each press
		// starts new tasks without cancelling ones still running.
		btnbalrefresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
            
				if(ut_type.toLowerCase().equalsIgnoreCase("dealer")){
					outstandingbalanceMethod();
				}
				
				balanceMethod();
			}
		});

		// Dispatch is by case-insensitive whole-title match, not by position, so one handler
		// serves both tile layouts. DTH does not catch DTH Booking because equalsIgnoreCase
		// compares entire strings. A tile whose title has no branch here does nothing when tapped.
		gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				String item = title[position];

				if (item.equalsIgnoreCase("Prepaid")) {
					
					finish();
					Intent intent=new Intent(HomeScreenActivity.this,RechargeActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
					
				} else if (item.equalsIgnoreCase("Finance")) {
					
					finish();
					Intent intent=new Intent(HomeScreenActivity.this,RechargeExpressActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
					
				} else if (item.equalsIgnoreCase("Rajkot TrafficMemo")) {
					
					finish();
					Intent intent=new Intent(HomeScreenActivity.this,TrafficmemoActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
					
				}else if (item.equalsIgnoreCase("Fastag")) {
					
					finish();
					Intent intent=new Intent(HomeScreenActivity.this,FastagActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
					
				}  else if (item.equalsIgnoreCase("Insurance")) {
					
					finish();
					Intent intent=new Intent(HomeScreenActivity.this,UtilityActivityInsurance.class);
					startActivity(intent);
					overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
					
				}  else if (item.equalsIgnoreCase("GooglePlay Voucher 1")) {
					
					finish();
					Intent intent=new Intent(HomeScreenActivity.this,VoucherActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
					
				} else if (item.equalsIgnoreCase("GooglePlay Voucher 2")) {
					
					finish();
					Intent intent=new Intent(HomeScreenActivity.this,VoucherActivityBP.class);
					startActivity(intent);
					overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
					
				} else if (item.equalsIgnoreCase("DTH")) {
					
					finish();
					Intent intent=new Intent(HomeScreenActivity.this,DTHActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
					
				} else if(item.equalsIgnoreCase("Special Offer")){
					finish();
					Intent intent=new Intent(HomeScreenActivity.this,OffersActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
				} else if(item.equalsIgnoreCase("Postpaid")){
					finish();
					Intent intent=new Intent(HomeScreenActivity.this,PostpaidActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
				}else if(item.equalsIgnoreCase("Electricity")){
					finish();
					Intent intent=new Intent(HomeScreenActivity.this,UtilityActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
				}else if(item.equalsIgnoreCase("GAS")){
					finish();
					Intent intent=new Intent(HomeScreenActivity.this,UtilityGASActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
				} else if(item.equalsIgnoreCase("Add Balance")){
					finish();
					Intent intent=new Intent(HomeScreenActivity.this,LoadWalletActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
				} else if(item.equalsIgnoreCase("App Security")){
					
				finish();
				Intent intent=new Intent(HomeScreenActivity.this,PinsecurityActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
				
				} else if(item.equalsIgnoreCase("Money Transfer")){
					
					finish();
					Intent intent=new Intent(HomeScreenActivity.this,MoneyTransferActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
					
				} else if(item.equalsIgnoreCase("ChildPayment Req.List")){
					
					finish();
					Intent intent=new Intent(HomeScreenActivity.this,PaymentreqlistActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
					
					 
				} else if(item.equalsIgnoreCase("MyPayment Req.List")){
					
					finish();
					Intent intent=new Intent(HomeScreenActivity.this,PaymentreqlistmyActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
					
					 
				} else if(item.equalsIgnoreCase("Payment Transfer")){
					
					finish();
					Intent intent=new Intent(HomeScreenActivity.this,PaytransferActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
					
					 
				} else if(item.equalsIgnoreCase("Payment Revert")){
					
					finish();
					Intent intent=new Intent(HomeScreenActivity.this,PayrevertActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
					
					 
				} else if(item.equalsIgnoreCase("Outstanding")){
					
					finish();
					Intent intent=new Intent(HomeScreenActivity.this,OutstandingActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
					
					 
				} else if(item.equalsIgnoreCase("DTH Booking")){
					
					finish();
					Intent intent=new Intent(HomeScreenActivity.this,DTHBookingActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
					
					 
				} else if(item.equalsIgnoreCase("Debit List")){
					
					finish();
					Intent intent=new Intent(HomeScreenActivity.this,DebitTransActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
					
					 
				} else if(item.equalsIgnoreCase("Credit List")){
					
					finish();
					Intent intent=new Intent(HomeScreenActivity.this,CreditTransActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
					
					 
				} else if(item.equalsIgnoreCase("Create Downline")){
					 
					 finish();
						Intent intent=new Intent(HomeScreenActivity.this,CreateDownlineActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
					 
					 
				 } else if(item.equalsIgnoreCase("Change PIN")){
					 
					 finish();
						Intent intent=new Intent(HomeScreenActivity.this,ChangepinActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
					 
					 
				 } else if(item.equalsIgnoreCase("Balance Enquiry")){
					 
					 // Balance Enquiry is the only tile that keeps this screen open. doRequest
					 // shows the server message in a dialog, and any exception raised while it
					 // builds its progress overlay is ignored here.
					 try{
						 doRequest();
					 }catch(Exception e){}
					 
				 } else if(item.equalsIgnoreCase("Complaint")){
					 
					 finish();
						Intent intent=new Intent(HomeScreenActivity.this,ComplaintActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
					 
					 
				 } else if(item.equalsIgnoreCase("Complaint List")){
					 
					 finish();
						Intent intent=new Intent(HomeScreenActivity.this,ComplainListFragment.class);
						startActivity(intent);
						overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
					 
					 
				 } else if(item.equalsIgnoreCase("Payment Request")){
					 
					 finish();
						Intent intent=new Intent(HomeScreenActivity.this,PayRequestActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
					 
					 
				 } else if(item.equalsIgnoreCase("My Profile")){
					 
					 finish();
						Intent intent=new Intent(HomeScreenActivity.this,MyProfile.class);
						startActivity(intent);
						overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
					 
					 
				 } else if(item.equalsIgnoreCase("General Info")){
					 
					 finish();
						Intent intent=new Intent(HomeScreenActivity.this,GeninfoActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
					   
				} else if(item.equalsIgnoreCase("Notification")){
					 
					 finish();
						Intent intent=new Intent(HomeScreenActivity.this,FCMmessageActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
					   
				} else if(item.equalsIgnoreCase("Broadband")){
					 
					 finish();
						Intent intent=new Intent(HomeScreenActivity.this,RechargeBroadbandActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
					   
				} else if(item.equalsIgnoreCase("CableTV")){
					 
					 finish();
						Intent intent=new Intent(HomeScreenActivity.this,RechargeCabletvActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
					   
				} else if(item.equalsIgnoreCase("Municipal TAX")){
					 
					 finish();
						Intent intent=new Intent(HomeScreenActivity.this,RechargeMuniTAXActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
					   
				} else if(item.equalsIgnoreCase("Credit Card")){
					 
					 finish();
						Intent intent=new Intent(HomeScreenActivity.this,RechargeCreditcardActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
					   
				}

			}
		});
		
		
		    // Topic subscription runs once. subscribepref defaults to no, and it is switched to
		    // yes and committed before any subscribe call, so later launches skip the block even
		    // if a call below throws.
		    SharedPreferences prefsnew = PreferenceManager.getDefaultSharedPreferences(this);
			String yesno = prefsnew.getString("yesno","yes");
			String fcmpref=prefsnew.getString("subscribepref", "no");
			final String usertyp=prefsnew.getString("ut_type", "");
			try{
			if(fcmpref.equalsIgnoreCase("no")){
				SharedPreferences prefsfcm = PreferenceManager.getDefaultSharedPreferences(this);
				SharedPreferences.Editor edit = prefsfcm.edit();
				edit.putString("subscribepref","yes");
				edit.commit();
			
			//Topic based notifications
			  try{
				  
				    // Every user type is subscribed to Admin here, and no branch below
				    // unsubscribes it. Each type therefore ends up on Admin plus its own role
				    // topic, and an unknown type gets Admin alone.
				    FirebaseMessaging.getInstance().subscribeToTopic("Admin");
			  }catch(Exception e){
				  
				  e.printStackTrace();
			  }
			   
			   // Each role branch subscribes its own topic and unsubscribes the other role topics.
			   // Each call sits in its own try, so one failure does not stop the rest.
			   if(usertyp.equalsIgnoreCase("user")){
				   try{
			         FirebaseMessaging.getInstance().subscribeToTopic("User");
			   }catch(Exception e){
				   e.printStackTrace();
			   }
				   
			   try{
			        FirebaseMessaging.getInstance().unsubscribeFromTopic("MasterDistributor");
			   }catch(Exception e){
				   e.printStackTrace();
			   }
				   
			   try{
			       FirebaseMessaging.getInstance().unsubscribeFromTopic("Distributor");
			   }catch(Exception e){
				   e.printStackTrace();
			   }
				   
			   try{
			       FirebaseMessaging.getInstance().unsubscribeFromTopic("Dealer");
			   }catch(Exception e){
				   e.printStackTrace();
			   }
				   
				   
			   } else if(usertyp.equalsIgnoreCase("masterdistributor")){
				   
				   try{
				   FirebaseMessaging.getInstance().subscribeToTopic("MasterDistributor");
				   }catch(Exception e){
					   e.printStackTrace();
				   }
				   
				   try{
				   FirebaseMessaging.getInstance().unsubscribeFromTopic("Distributor");
				   }catch(Exception e){
					   e.printStackTrace();
				   }
				   
				   try{
				   FirebaseMessaging.getInstance().unsubscribeFromTopic("Dealer");
				   }catch(Exception e){
					   e.printStackTrace();
				   }
				   
				   try{
				   FirebaseMessaging.getInstance().unsubscribeFromTopic("User");
				   }catch(Exception e){
					   e.printStackTrace();
				   }
				   
			   } else if(usertyp.equalsIgnoreCase("distributor")){
				   
				   try{
				   FirebaseMessaging.getInstance().subscribeToTopic("Distributor");
				   }catch(Exception e){
					   e.printStackTrace();
				   }
				   
				   try{
				   FirebaseMessaging.getInstance().unsubscribeFromTopic("MasterDistributor");
				   }catch(Exception e){
					   e.printStackTrace();
				   }
				   
				   try{
				   FirebaseMessaging.getInstance().unsubscribeFromTopic("Dealer");
				   }catch(Exception e){
					   e.printStackTrace();
				   }
				   
				   try{
				   FirebaseMessaging.getInstance().unsubscribeFromTopic("User");
				   }catch(Exception e){
					   e.printStackTrace();
				   }
				   
			   } else if(usertyp.equalsIgnoreCase("dealer")){
				   
				   try{
				   FirebaseMessaging.getInstance().subscribeToTopic("Dealer");
				   }catch(Exception e){
					   e.printStackTrace();
				   }
				   
				   try{
				   FirebaseMessaging.getInstance().unsubscribeFromTopic("MasterDistributor");
				   }catch(Exception e){
					   e.printStackTrace();
				   }
				   
				   try{
				   FirebaseMessaging.getInstance().unsubscribeFromTopic("Distributor");
				   }catch(Exception e){
					   e.printStackTrace();
				   }
				   
				   try{
				   FirebaseMessaging.getInstance().unsubscribeFromTopic("User");
				   }catch(Exception e){
					   e.printStackTrace();
				   }
				   
			   } else if(usertyp.equalsIgnoreCase("admin")){
				   try{
				   FirebaseMessaging.getInstance().subscribeToTopic("Admin");
				   }catch(Exception e){
					   e.printStackTrace();
				   }
				   
				   try{
				   FirebaseMessaging.getInstance().unsubscribeFromTopic("MasterDistributor");
				   }catch(Exception e){
					   e.printStackTrace();
				   }
				   
				   try{
				   FirebaseMessaging.getInstance().unsubscribeFromTopic("Distributor");
				   }catch(Exception e){
					   e.printStackTrace();
				   }
				   
				   try{
				   FirebaseMessaging.getInstance().unsubscribeFromTopic("Dealer");
				   }catch(Exception e){
					   e.printStackTrace();
				   }
				   
				   try{
				   FirebaseMessaging.getInstance().unsubscribeFromTopic("User");
				   }catch(Exception e){
					   e.printStackTrace();
				   }
			   }
				
			}
			}catch (Exception e) {
				e.printStackTrace();
			}

		
		
			// The Play Store check runs while yesno is yes, which is also its value when unset.
			// Downloaderapp writes no when it finishes, so later launches skip the check.
			try{
				if(yesno.equalsIgnoreCase("yes")){
					
					
					Downloaderapp downloaderapp=new Downloaderapp();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
						downloaderapp.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					else
						downloaderapp.execute();
				
				}
			}catch(Exception e){e.printStackTrace();}

	}
	
	
	/**
	 * Shows a non-cancelable update prompt on the shared customdialog layout. UPDATE opens the
	 * store listing, and NOT NOW just dismisses it.
	 */
	private void getInfoDialogapp(String msg) {
		try{
		final Dialog rateDialog = new Dialog(contt);


		rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		rateDialog.setContentView(R.layout.customdialog);
		// Set after setContentView so the dialog spans the screen width while its height follows
		// the content.
		rateDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


		try {
			rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			rateDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
		} catch (Exception ex) {}

		TextView texttitle = rateDialog.findViewById(R.id.textViewtitle1);
		texttitle.setText("Update New Version");
		TextView textmsg = rateDialog.findViewById(R.id.textViewmsg1);
		textmsg.setText(msg);
		// Lets a long message scroll inside the text view instead of being cut off by the dialog
		// height.
		textmsg.setMovementMethod(new ScrollingMovementMethod());
		rateDialog.setCancelable(false);

		final Button bt1 = rateDialog.findViewById(R.id.BTN_OK1);
		bt1.setText("UPDATE");
		final Button bt2 = rateDialog.findViewById(R.id.BTN_CANCEL1);
		bt2.setText("NOT NOW");


		bt1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The market scheme is tried first. When no installed app handles it,
				// startActivity throws ActivityNotFoundException, and the web listing for the same
				// package is opened instead.
				try {
					HomeScreenActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.braleno.mobonline")));
				}catch(Exception e){
					HomeScreenActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.braleno.mobonline")));
				}
				rateDialog.dismiss();

			}
		});

		bt2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				rateDialog.dismiss();

			}
		});

		rateDialog.show();
		}catch(Exception e){e.printStackTrace();}

	}
	
	
	/**
	 * Sets the news line up as an endlessly scrolling marquee, then requests its text through
	 * DownloadNews, which replaces the empty placeholder when the reply arrives.
	 */
	private void updatenews() {

		// A marquee only animates while its view is selected, so setSelected(true) is required; a
		// repeat limit of -1 makes it loop without end.
		textnews.setSelected(true);
		textnews.setSingleLine(true);
		textnews.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		textnews.setMarqueeRepeatLimit(-1);
		textnews.setHorizontallyScrolling(true);
		textnews.setFocusableInTouchMode(true);

		textnews.setText("");

		// The message is the word news, a space and the PIN. URL encoding turns the space into a
		// plus sign.
		String smsString = "news "+AppUtils.RECHARGE_REQUEST_PIN;
		
		
		
		// Method calls bind tighter than +, so the placeholders are replaced only in the second
		// literal, which is the one that holds them. The base address is prepended afterwards,
		// giving the same full URL.
		String urltext = "http://api.topup.example/ReCharge/APIs.aspx?"
				+ "Mob=<mobile_number>&message=<message>&source=ANDROID"
						.replaceAll("<message>", URLEncoder.encode(smsString))
						.replaceAll("<mobile_number>",
								AppUtils.RECHARGE_REQUEST_MOBILENO);

		DownloadNews newsTask = new DownloadNews();
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
			newsTask.executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR,
					urltext);
		else
			newsTask.execute(urltext);
	}
	
	
	/**
	 * Builds the outstanding-balance URL from the stored mobile number and PIN and hands it to
	 * DownloadOutBal, which writes the total into outstandingtext.
	 */
	private void outstandingbalanceMethod() {

		String obalance_url = "http://api.topup.example/Recharge/AndroidApi.asmx/OutstadingBalance?MobileNo=<mob>&PinNo=<pin>";
		String url11 = obalance_url.replaceAll("<pin>", AppUtils.RECHARGE_REQUEST_PIN).replaceAll("<mob>", AppUtils.RECHARGE_REQUEST_MOBILENO);

		DownloadOutBal task = new DownloadOutBal();
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
			task.executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR,
					url11);
		else
			task.execute(url11);
	}
	
	
	/**
	 * Fetches the user's access rights. DownloadMplan keeps only the ROffer flag, saving it as the
	 * mplanpref preference.
	 */
	private void checkMplanMethod() {

		String rights_url = "http://api.topup.example/Recharge/AndroidApi.asmx/UserAccessRights?mobileNumber=<mob>&pin=<pin>";

		String url1 = rights_url.replaceAll("<pin>", AppUtils.RECHARGE_REQUEST_PIN).replaceAll("<mob>", AppUtils.RECHARGE_REQUEST_MOBILENO);

		DownloadMplan task = new DownloadMplan();
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
			task.executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR,
					url1);
		else
			task.execute(url1);
	}
	
	/**
	 * Fetches the balance. DownloadBal shows it and may raise the one-time low-balance dialog.
	 */
	private void balanceMethod() {

		String balance_url = "http://api.topup.example/ReCharge/AndroidApi.asmx/Balance?MobileNo=<mob>&PinNo=<pin>";

		String url1 = balance_url.replaceAll("<pin>", AppUtils.RECHARGE_REQUEST_PIN).replaceAll("<mob>", AppUtils.RECHARGE_REQUEST_MOBILENO);

		DownloadBal task = new DownloadBal();
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
			task.executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR,
					url1);
		else
			task.execute(url1);
	}

	/**
	 * Runs the balance GET off the main thread. onPostExecute, on the main thread, shows the
	 * balance and decides on the low-balance warning.
	 */
	public class DownloadBal extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {
			String response = "";
			// Only the last URL's reply is kept, and callers pass exactly one. A failure returns
			// an empty string, which onPostExecute ignores, leaving the previous balance on
			// screen.
			for (String url : urls) {
				try {
					response = CustomHttpClient.executeHttpGet(url).toString();
					System.out.println("bal=" + response);
					
				} catch (Exception e) {
					e.printStackTrace();
					response = "";
				}
			}
			return response;
		}

		// onPostExecute displays the results of the AsyncTask.
		@Override
		protected void onPostExecute(String result) {

			if (result != null) {
				
				if (!result.equals("")) {
					// The reply is a single JSON object. Wrapping it in brackets lets it parse as
					// a one-element array, and the loop keeps the Status and Data of the last
					// element.
					String resultJson = "[" + result + "]";
					
					
					// ball stays -1 unless a Balance parses, and -1 suppresses the warning below,
					// so a failed parse or a false Status never raises it.
					int ball=-1;
					String balance="";
					try {
						JSONArray jArray = new JSONArray(resultJson);

						String status ="";
						String data ="";
						for (int i = 0; i < jArray.length(); i++) {
							JSONObject jobj = jArray.getJSONObject(i);
							status = jobj.getString("Status").trim();
							data = jobj.getString("Data").trim();
						}
						
						
						if (status.equalsIgnoreCase("True")) {

							// Data is expected to hold one object, which the brackets turn into a
							// one-element array as with the outer reply.
							String dataJson = "["+data+"]";
							JSONArray jArray1 = new JSONArray(dataJson);
							
							for (int i1 = 0; i1 < jArray1.length(); i1++) {
								
								
							JSONObject jobj1 = jArray1.getJSONObject(i1);
						    balance = jobj1.getString("Balance").trim();
						    
						    try{
						    
						    	// Only the part before the last dot is parsed: 45.75 gives 45 and
						    	// 150.00 gives 150. Text that is not a whole number resets ball to
						    	// -1.
						    	if(balance.contains(".")){
						    	int pos = balance.lastIndexOf(".");
							    String rupees = balance.substring(0,pos).trim();
							    
							    ball = Integer.parseInt(rupees);
						    	}else{
						    		ball = Integer.parseInt(balance);
						    	}
						    
						    }catch(Exception e){
						    	ball=-1;}
								
							}
							
							// The raw Balance string is shown with the rupee sign, fraction
							// included; the integer is used only for the threshold test below.
							balancetext.setText("\u20B9 "+balance);
							
						}
							
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					
				try{
					// The warning is considered for a parsed whole balance from 0 to 99, and for
					// negative values other than -1: 45 qualifies, 150 does not. It is further
					// gated by lowbalancepref, which showlowbalancedialog sets to Yes.
					if(ball==-1 || ball>99){
						System.out.println("if ball == -1 || ball > 99 =="+ball);
					}else{
					 
					    SharedPreferences prefLow = PreferenceManager.getDefaultSharedPreferences(HomeScreenActivity.this);
						String preLowbal = prefLow.getString("lowbalancepref","No");
						
						
						if(preLowbal.equalsIgnoreCase("No")){
						showlowbalancedialog(balance);
						}
						}
		            }catch(Exception e1){e1.printStackTrace();}
				
				
				
				}
			}

		}

	}
	
	/**
	 * Sets lowbalancepref to Yes before showing anything, so DownloadBal will not raise this
	 * dialog again while that value stays. Both buttons only dismiss it.
	 */
	private void showlowbalancedialog(String balance) {
		try{
			
			try{
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(HomeScreenActivity.this);
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString("lowbalancepref", "Yes");
		    edit.commit();
			}catch(Exception e){e.printStackTrace();}
			
			final Dialog rateDialog = new Dialog(HomeScreenActivity.this);


			rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

			rateDialog.setContentView(R.layout.customdialog);
			rateDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


			try {
				rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				rateDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
			} catch (Exception ex) {}

			TextView texttitle = rateDialog.findViewById(R.id.textViewtitle1);
			texttitle.setText("Low Balance !!!");
			TextView textmsg = rateDialog.findViewById(R.id.textViewmsg1);
			// The balance is inserted exactly as the server sent it, fraction included.
			String msg = "Dear Customer, your balance is low \u20B9 "+balance+". Please topup your balance and enjoy our services.";
			textmsg.setText(msg);
			
			
			rateDialog.setCancelable(false);

			final Button bt1 = rateDialog.findViewById(R.id.BTN_OK1);
			bt1.setText("OK");
			final Button bt2 = rateDialog.findViewById(R.id.BTN_CANCEL1);


			bt1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					
					rateDialog.dismiss();


				}
			});

			bt2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					
					rateDialog.dismiss();


				}
			});

			rateDialog.show();
		}catch(Exception e){e.printStackTrace();}
		
			
	}
	
	/**
	 * Parses the access-rights reply and records ROffer in mplanpref. A reply that fails to parse
	 * is ignored without logging and leaves the preference as it was.
	 */
	public class DownloadMplan extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {
			String response = "";
			for (String url : urls) {
				try {
					response = CustomHttpClient.executeHttpGet(url).toString();
					System.out.println("bal=" + response);
					
				} catch (Exception e) {
					e.printStackTrace();
					response = "";
				}
			}
			return response;
		}

		// onPostExecute displays the results of the AsyncTask.
		@Override
		protected void onPostExecute(String result) {

			if (result != null) {
				
				if (!result.equals("")) {
					// Same single-object wrapping as in DownloadBal; only the last element's
					// Status and Data are used.
					String resultJson = "[" + result + "]";
					
					String roffer = "";
					try {
						JSONArray jArray = new JSONArray(resultJson);

						String status ="";
						String data ="";
						for (int i = 0; i < jArray.length(); i++) {
							JSONObject jobj = jArray.getJSONObject(i);
							status = jobj.getString("Status").trim();
							data = jobj.getString("Data").trim();
						}
						
						
						if (status.equalsIgnoreCase("True")) {

							String dataJson = "["+data+"]";
							JSONArray jArray1 = new JSONArray(dataJson);
							
							for (int i1 = 0; i1 < jArray1.length(); i1++) {
								
								
							JSONObject jobj1 = jArray1.getJSONObject(i1);
						    roffer = jobj1.getString("ROffer").trim();
						    
							// Only true or false, in any case, are written. Any other ROffer value
							// leaves the previous mplanpref in place.
							if (roffer.equalsIgnoreCase("true")) {
								
							SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(HomeScreenActivity.this);
							SharedPreferences.Editor edit = prefs.edit();
							edit.putString("mplanpref", "true");
						    edit.commit();
						    
							}else if (roffer.equalsIgnoreCase("false")) {
								
								SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(HomeScreenActivity.this);
								SharedPreferences.Editor edit = prefs.edit();
								edit.putString("mplanpref", "false");
							    edit.commit();
								
							}
								
							}
							
						}
							
					} catch (Exception e) {
						
					}
				
				}
			}

		}

	}
	
	
	
	/**
	 * Sums every Outstatding entry in the reply and shows the total with a Cr or Dr suffix.
	 */
	public class DownloadOutBal extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {
			String response = "";
			for (String url : urls) {
				try {
					response = CustomHttpClient.executeHttpGet(url).toString();
					System.out.println("out bal=" + response);
				} catch (Exception e) {
					e.printStackTrace();
					response = "";
				}
			}
			return response;
		}

		// onPostExecute displays the results of the AsyncTask.
		@Override
		protected void onPostExecute(String result) {

			if (result != null) {
				if (!result.equals("")) {
					String resultJson = "[" + result + "]";

					try {
						JSONArray jArray = new JSONArray(resultJson);

						String status ="",data="";
						for (int i = 0; i < jArray.length(); i++) {
							JSONObject jobj = jArray.getJSONObject(i);
							status = jobj.getString("Status").trim();
							data = jobj.getString("Data").trim();
						}
						
						if (status.equalsIgnoreCase("True")) {
							
							double globalbl = 0.0;

							// Unlike the balance reply, Data is parsed directly and so must
							// already be a JSON array. Anything else throws into the empty catch,
							// and the view keeps its previous text.
							JSONArray jArray1 = new JSONArray(data);

							for (int i1 = 0; i1 < jArray1.length(); i1++) {

								JSONObject jobj1 = jArray1.getJSONObject(i1);
								String bl = jobj1
										.getString("Outstatding").trim();
								
								// Any value containing a minus sign has every minus removed and is
								// then subtracted. Entries 100 and -30.5 give 0 + 100 - 30.5 =
								// 69.5.
								if(bl.contains("-")){
									String Balamt = bl.replace("-", "").trim();
									double bll = Double.parseDouble(Balamt);
									System.out.println("bll=="+bll);
									globalbl -= bll;
								}else{
									double bll = Double.parseDouble(bl);
									System.out.println("bll=="+bll);
									globalbl += bll;
								}
								
							}
							
							// A negative total is labelled Cr and still shows its sign, for
							// example the rupee sign then -20.0 (Cr). Zero or more is Dr, so 69.5
							// shows as 69.5 (Dr).
							if(globalbl<0){
								
							outstandingtext.setText("\u20B9 " + globalbl+" (Cr)");
							}else{
							outstandingtext.setText("\u20B9 " + globalbl+" (Dr)");	
							}
							
						} 
						
					} catch (Exception e) {

					}

				}
			}

		}

	}

	/**
	 * Fetches the ticker text and renders it as HTML into the marquee. An empty reply or a
	 * rendering error leaves the line blank.
	 */
	public class DownloadNews extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {
			String response = "";
			for (String url : urls) {
				try {
					response = CustomHttpClient.executeHttpGet(url).toString();
					System.out.println("news=" + response);
				} catch (Exception e) {
					e.printStackTrace();
					response = "";
				}
			}
			return response;
		}

		// onPostExecute displays the results of the AsyncTask.
		@Override
		protected void onPostExecute(String result) {

			try {
				if (result != null && !result.equals("")) {

					// The trailing spaces leave a gap before the marquee text starts over.
					textnews.setText(Html.fromHtml(result.trim()
							+ "                                  "));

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
	 * Back finishes this screen and also moves the whole task to the background, so the app leaves
	 * the foreground instead of showing an earlier screen.
	 */
	@Override
	public void onBackPressed() {

		finish();
		moveTaskToBack(true);
		overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);

	}
	
	
	/**
	 * Opens the first downline list for the signed-in user. It passes a depth that ChildAdapter
	 * uses to decide whether rows can drill further.
	 */
	protected void DealerListMethod() {

		// UserId and UserMobileNo are left empty here. doRequestChildTree fills them with a chosen
		// child to fetch the next level.
		String dealerrequestmethod ="GetchiledTree?MobileNo=<mob>&PinNo=<pin>&UserId=&UserMobileNo=";

		String dealerurlstringrequest = "http://api.topup.example/ReCharge/AndroidApi.asmx/" + dealerrequestmethod;

		String dealerstringrequesturl = dealerurlstringrequest.replaceAll("<pin>", AppUtils.RECHARGE_REQUEST_PIN).replaceAll("<mob>", AppUtils.RECHARGE_REQUEST_MOBILENO);
		SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(HomeScreenActivity.this);
		String userType = prefs.getString("ut_type", "");
	    String un_name = prefs.getString("un_name", "");
		// Depth by role: admin 4, masterdistributor 3, distributor 2, dealer 1, any other type 0.
		// Rows show a drill-down button only while the depth is above 1, so dealers and other
		// types see a flat list.
		if (userType.toLowerCase().equalsIgnoreCase("admin")) {
			try {
				doRequestChild(dealerstringrequesturl,4,AppUtils.RECHARGE_REQUEST_MOBILENO,un_name);
			} catch (Exception ex) {
			}
		} else if (userType.toLowerCase().equalsIgnoreCase("masterdistributor")) {
			try {
				doRequestChild(dealerstringrequesturl,3,AppUtils.RECHARGE_REQUEST_MOBILENO,un_name);
			} catch (Exception ex) {
			}
		} else if (userType.toLowerCase().equalsIgnoreCase("distributor")) {
			try {
				doRequestChild(dealerstringrequesturl,2,AppUtils.RECHARGE_REQUEST_MOBILENO,un_name);
			} catch (Exception ex) {
			}
		} else if (userType.toLowerCase().equalsIgnoreCase("dealer")) {
			try {
				doRequestChild(dealerstringrequesturl,1,AppUtils.RECHARGE_REQUEST_MOBILENO,un_name);
			} catch (Exception ex) {
			}
		} else {
			try {
				doRequestChild(dealerstringrequesturl,0,AppUtils.RECHARGE_REQUEST_MOBILENO,un_name);
			} catch (Exception ex) {
			}
		}
	}
	
	/**
	 * Shows a progress overlay and fetches the balance on a plain thread. When Status is True, it
	 * then shows the server's Message text in an info dialog.
	 */
	private void doRequest() throws Exception {

		final Dialog progressPopup = new Dialog(this, R.style.TransparentProgressDialogWithPngImage);
		LayoutInflater mInflater = LayoutInflater.from(this);

		View mView = mInflater.inflate(R.layout.remove_border_pdialog, null);

		progressPopup.getWindow().setBackgroundDrawableResource( R.color.transparent);

		progressPopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressPopup.setContentView(mView);

		WindowManager.LayoutParams wmlp = progressPopup.getWindow().getAttributes();
		// Offsets the overlay vertically by a quarter of the screen height, for example 480 px on
		// a 1920 px tall display.
		wmlp.y = getResources().getDisplayMetrics().heightPixels / 4;
		progressPopup.getWindow().setAttributes(wmlp);

		// Not cancelable, so the overlay stays until the handler dismisses it after the request
		// finishes or throws.
		progressPopup.setCancelable(false);
		progressPopup.show();

		Thread thread = new Thread() {

			// Written by the worker thread and read by the handler once the message is delivered
			// on the main thread.
			String res = "";

			@Override
			public void run() {
				try {

					String balance_url = "http://api.topup.example/ReCharge/AndroidApi.asmx/Balance?MobileNo=<mob>&PinNo=<pin>";
					String url1 = balance_url.replaceAll("<pin>", AppUtils.RECHARGE_REQUEST_PIN).replaceAll("<mob>", AppUtils.RECHARGE_REQUEST_MOBILENO);

					try {
						res = CustomHttpClient.executeHttpGet(url1);
					} catch (Exception ex) {
						ex.printStackTrace();
					}

				} catch (Exception ex) {
					ex.printStackTrace();
				}

				// The message is sent even when the request threw, so the overlay is dismissed in
				// that case too. With an empty res the handler shows nothing else.
				Message m = Message.obtain();
				m.what = 2;
				Bundle bundle = new Bundle();
				bundle.putString("text", "done");
				m.setData(bundle);
				grpmessageHandler2.sendMessage(m);
			}

			// This field is initialised while the Thread object is constructed on the calling main
			// thread. The Handler therefore binds to the main looper, so handleMessage may touch
			// dialogs and views.
			private Handler grpmessageHandler2 = new Handler() {

				@Override
				public void handleMessage(Message msg2) {
					super.handleMessage(msg2);
					switch (msg2.what) {
					case 2: {
						progressPopup.dismiss();

						// Status True shows Message. Any other Status shows nothing, and a reply
						// that fails to parse gives the network-error toast.
						if (res != null && !res.equals("")) {
							res = "[" + res + "]";
							try {
								JSONArray jArray = new JSONArray(res);

								String status = "";
								String message = "";

								for (int i = 0; i < jArray.length(); i++) {
									JSONObject jsonObj = jArray.getJSONObject(i);
									status = jsonObj.getString("Status").trim();
									message = jsonObj.getString("Message").trim();
								}

								if (status.equalsIgnoreCase("True")) {
									getInfoDialog(message);
								}

							} catch (Exception ex) {
								Toast.makeText(HomeScreenActivity.this, "Sorry!! Network Error Please Try Again.", Toast.LENGTH_SHORT).show();
							}
						}

					}

					}

				}

			};

		};

		thread.start();

	}
	
	/**
	 * Fetches the given child-tree URL on a worker thread. Back on the main thread, it shows
	 * either an info dialog when no children come back or a full-screen searchable list of them.
	 */
	private void doRequestChild(final String stringrequesturl, final int usertyp, final String mobileNo, final String userName) throws Exception {

		final Dialog progressPopup = new Dialog(this, R.style.TransparentProgressDialogWithPngImage);
		LayoutInflater mInflater = LayoutInflater.from(this);

		View mView = mInflater.inflate(R.layout.remove_border_pdialog, null);

		progressPopup.getWindow().setBackgroundDrawableResource( R.color.transparent);

		progressPopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressPopup.setContentView(mView);

		WindowManager.LayoutParams wmlp = progressPopup.getWindow().getAttributes();
		wmlp.y = getResources().getDisplayMetrics().heightPixels / 4;
		progressPopup.getWindow().setAttributes(wmlp);

		progressPopup.setCancelable(false);
		progressPopup.show();

		// Its Handler field binds to the main looper for the same reason as in doRequest, because
		// this Thread is constructed on the main thread.
		Thread thread = new Thread() {

			String res = "";

			@Override
			public void run() {
				try {

					try {
						// A failure leaves res empty, which the handler treats the same as an
						// empty child list.
						res = CustomHttpClient.executeHttpGet(stringrequesturl);

					} catch (Exception ex) {
						res = "";
						ex.printStackTrace();

					}

				} catch (Exception ex) {
				}

				Message m = Message.obtain();
				m.what = 2;
				Bundle bundle = new Bundle();
				bundle.putString("text", "done");
				m.setData(bundle);
				grpmessageHandler2.sendMessage(m);
			}

			private Handler grpmessageHandler2 = new Handler() {

				@Override
				public void handleMessage(Message msg2) {
					super.handleMessage(msg2);
					switch (msg2.what) {
					case 2: {
						progressPopup.dismiss();
						
						// The list stays empty unless Status is True and every record parses. One
						// record missing a required field clears it through the catch, so no
						// partial list is shown.
						List<ChildBean> list = new ArrayList<ChildBean>();

						if (res != null && !res.equals("")) {
							try {
								res = "[" + res + "]";

								JSONArray jArray = new JSONArray(res);

								String status = "";
								String Data = "";

								for (int i = 0; i < jArray.length(); i++) {
									JSONObject jsonObj = jArray.getJSONObject(i);
									status = jsonObj.getString("Status").trim();
									Data = jsonObj.getString("Data").trim();
								}
								
								

								if (status.equalsIgnoreCase("True")) {
									
									list.clear();

									// Data must be a JSON array of child records; each becomes one
									// ChildBean in reply order.
									JSONArray jArray2 = new JSONArray(Data);

									for (int i = 0; i < jArray2.length(); i++) {
										JSONObject jsonObj = jArray2.getJSONObject(i);
										
										
										
										ChildBean data = new ChildBean();
										
										data.setUserId(jsonObj.getString("UserId").trim());
										data.setUserName(jsonObj.getString("UserName").trim());
										data.setFirstName(jsonObj.getString("FirstName").trim());
										data.setLastName(jsonObj.getString("LastName").trim());
										data.setMobileNo(jsonObj.getString("MobileNo").trim());
										
										// A missing or unreadable Balance falls back to 0 instead
										// of dropping the child.
										try {
											data.setBalance(jsonObj.getString("Balance").trim());
										}catch(Exception e1){
										data.setBalance("0");
										}
										
										list.add(data);
									}

								} else {
									
									list.clear();
								}

							} catch (Exception ex) {
								
								list.clear();
							}
						} else {
							
							list.clear();

						}
						
						// No children, whatever the cause, shows the Child not available. message
						// instead of an empty list.
						if(list.size()<=0) {
						    getInfoDialog("Child not available.");
							
						}else{
							
						final Dialog childDialog = new Dialog(HomeScreenActivity.this);
						// Dims the activity behind the full-screen list dialog.
						childDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
						childDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

						LayoutInflater inflater1 =  (LayoutInflater) HomeScreenActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);
						final View viewDialog1 = inflater1.inflate(R.layout.contactsearchh, null);
						childDialog.setContentView(viewDialog1);
						childDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
						try {
							childDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
							childDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
						} catch (Exception ex) {}
						childDialog.show();


						final TextView texttitle = viewDialog1.findViewById(R.id.texttitle110);
						final EditText EditText01 = viewDialog1.findViewById(R.id.EditText01);
						final Button rechbtnhghtariff = viewDialog1.findViewById(R.id.rechbtnhghtariff);

						final ListView ListView01 = viewDialog1.findViewById(R.id.ListView01);

	    				EditText01.setText("");
						
						
						// The heading names the parent whose children are listed: the signed-in
						// user here, and the chosen child in doRequestChildTree.
						texttitle.setText(mobileNo+" - "+userName);
						
						
						 // The same list object is passed as both the visible items and the full
						 // set the filter searches.
						 ChildAdapter adapter = new ChildAdapter(HomeScreenActivity.this, list, list,childDialog,usertyp);
						 ListView01.setAdapter(adapter);

						adapter.notifyDataSetChanged();

						EditText01.addTextChangedListener(new TextWatcher() {
							public void afterTextChanged(Editable s) {
							}

							public void beforeTextChanged(CharSequence s,
									int start, int count, int after) {
							}

							// Each keystroke re-filters from the full set. An empty box sends the
							// marker -, which RecordFilter treats as show everything, and so does
							// a search for the text - itself.
							public void onTextChanged(CharSequence s, int start,
									int before, int count)
							{
								String searchText = EditText01.getText().toString().trim();
								if (searchText.length() > 0) {
									// search
									
									ChildAdapter adapter = (ChildAdapter) ListView01.getAdapter();
									adapter.getFilter().filter(searchText);

								} else {
									
									ChildAdapter adapter = (ChildAdapter) ListView01.getAdapter();
									adapter.getFilter().filter("-");

								}
							}
						});
		    
		  }

					}

					}

				}

			};

		};

		thread.start();

}
	
	/**
	 * Same flow as doRequestChild, but it builds the URL itself from the chosen child's user id
	 * and mobile number, so the reply is that child's own downline.
	 */
	private void doRequestChildTree(final int usertyp, final String uid, final String mobileNo, final String userName) throws Exception {

		final Dialog progressPopup = new Dialog(this, R.style.TransparentProgressDialogWithPngImage);
		LayoutInflater mInflater = LayoutInflater.from(this);

		View mView = mInflater.inflate(R.layout.remove_border_pdialog, null);

		progressPopup.getWindow().setBackgroundDrawableResource( R.color.transparent);

		progressPopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressPopup.setContentView(mView);

		WindowManager.LayoutParams wmlp = progressPopup.getWindow().getAttributes();
		wmlp.y = getResources().getDisplayMetrics().heightPixels / 4;
		progressPopup.getWindow().setAttributes(wmlp);

		progressPopup.setCancelable(false);
		progressPopup.show();

		Thread thread = new Thread() {

			String res = "";

			@Override
			public void run() {
				try {

					try {
						
						String url = "http://api.topup.example/ReCharge/AndroidApi.asmx/GetchiledTree?MobileNo=<mob>&PinNo=<pin>&UserId=<uid>&UserMobileNo=<umob>";
						// The signed-in user's mobile number and PIN are sent alongside uid and
						// mobileNo, which name the child being expanded.
						String url1 = url.replaceAll("<pin>", AppUtils.RECHARGE_REQUEST_PIN).replaceAll("<mob>", AppUtils.RECHARGE_REQUEST_MOBILENO).replaceAll("<uid>", uid).replaceAll("<umob>", mobileNo);
						res = CustomHttpClient.executeHttpGet(url1);

					} catch (Exception ex) {
						res = "";
						ex.printStackTrace();

					}

				} catch (Exception ex) {
				}

				Message m = Message.obtain();
				m.what = 2;
				Bundle bundle = new Bundle();
				bundle.putString("text", "done");
				m.setData(bundle);
				grpmessageHandler2.sendMessage(m);
			}

			private Handler grpmessageHandler2 = new Handler() {

				@Override
				public void handleMessage(Message msg2) {
					super.handleMessage(msg2);
					switch (msg2.what) {
					case 2: {
						progressPopup.dismiss();
						
						List<ChildBean> list = new ArrayList<ChildBean>();

						if (res != null && !res.equals("")) {
							try {
								res = "[" + res + "]";

								JSONArray jArray = new JSONArray(res);

								String status = "";
								String Data = "";

								for (int i = 0; i < jArray.length(); i++) {
									JSONObject jsonObj = jArray.getJSONObject(i);
									status = jsonObj.getString("Status").trim();
									Data = jsonObj.getString("Data").trim();
								}

								if (status.equalsIgnoreCase("True")) {
									
									list.clear();

									JSONArray jArray2 = new JSONArray(Data);

									for (int i = 0; i < jArray2.length(); i++) {
										JSONObject jsonObj = jArray2.getJSONObject(i);
										
										
										
										ChildBean data = new ChildBean();
										
										data.setUserId(jsonObj.getString("UserId").trim());
										data.setUserName(jsonObj.getString("UserName").trim());
										data.setFirstName(jsonObj.getString("FirstName").trim());
										data.setLastName(jsonObj.getString("LastName").trim());
										data.setMobileNo(jsonObj.getString("MobileNo").trim());
										
										try {
											data.setBalance(jsonObj.getString("Balance").trim());
										}catch(Exception e1){
										data.setBalance("0");
										}
										
										list.add(data);
									}

								} else {
									
									list.clear();
								}

							} catch (Exception ex) {
								
								list.clear();
							}
						} else {
							
							list.clear();

						}
						
						// A child with no downline, or a failed request, ends the drill-down with
						// the Child not available. message.
						if(list.size()<=0) {
						    getInfoDialog("Child not available.");
							
						}else{
							
						final Dialog childDialog = new Dialog(HomeScreenActivity.this);
						childDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
						childDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

						LayoutInflater inflater1 =  (LayoutInflater) HomeScreenActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);
						final View viewDialog1 = inflater1.inflate(R.layout.contactsearchh, null);
						childDialog.setContentView(viewDialog1);
						childDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
						try {
							childDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
							childDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
						} catch (Exception ex) {}
						childDialog.show();


						final TextView texttitle = viewDialog1.findViewById(R.id.texttitle110);
						final EditText EditText01 = viewDialog1.findViewById(R.id.EditText01);
						final Button rechbtnhghtariff = viewDialog1.findViewById(R.id.rechbtnhghtariff);

						final ListView ListView01 = viewDialog1.findViewById(R.id.ListView01);

	    				EditText01.setText("");
						
						
						// The heading shows the expanded child's mobile number and user name.
						texttitle.setText(mobileNo+" - "+userName);
						
						
						 // usertyp is the depth already decremented by ChildAdapter, so each
						 // level's rows show the drill button only while it stays above 1.
						 ChildAdapter adapter = new ChildAdapter(HomeScreenActivity.this, list, list,childDialog,usertyp);
						 ListView01.setAdapter(adapter);

						adapter.notifyDataSetChanged();

						EditText01.addTextChangedListener(new TextWatcher() {
							public void afterTextChanged(Editable s) {
							}

							public void beforeTextChanged(CharSequence s,
									int start, int count, int after) {
							}

							public void onTextChanged(CharSequence s, int start,
									int before, int count)
							{
								String searchText = EditText01.getText().toString().trim();
								if (searchText.length() > 0) {
									// search
									
									ChildAdapter adapter = (ChildAdapter) ListView01.getAdapter();
									adapter.getFilter().filter(searchText);

								} else {
									
									ChildAdapter adapter = (ChildAdapter) ListView01.getAdapter();
									adapter.getFilter().filter("-");

								}
							}
						});
		    
		  }

					}

					}

				}

			};

		};

		thread.start();

}
	
	// Sizes the grid to show all rows, three items per row
	private void setDynamicHeight(GridView gridView) {
		// Without an adapter there is nothing to measure, so the grid keeps its layout height.
		ListAdapter gridViewAdapter = gridView.getAdapter();
		if (gridViewAdapter == null) {
			return;
		}

		// Uses the first tile's height for every row, so the adapter must hold at least one item
		// or getView(0) fails.
		int items = gridViewAdapter.getCount();
		System.out.println("items=" + items);

		int extraHeight = 0;
		View listItem = gridViewAdapter.getView(0, null, gridView);
		// measure(0, 0) passes UNSPECIFIED for both dimensions, which gives the tile's natural
		// height.
		listItem.measure(0, 0);
		int totalHeight = listItem.getMeasuredHeight();
		System.out.println("1Height=" + totalHeight);

		if (items > 3) {
			// items / 3 is integer division before becoming a float, and rows adds 2 when there is
			// a remainder and 1 otherwise. With 36 dealer tiles, x=12, y=0 and rows=13. With 34
			// tiles, x=11, y=1 and rows=13.
			float x = items / 3;
			float y = items % 3;
			System.out.println("x=" + x);
			System.out.println("y=" + y);
			int rows = (int) (x + (y > 0.0F ? 2.0F : 1.0F));
			System.out.println("rows=" + rows);
			totalHeight *= rows;
		}
		System.out.println("totalHeight=" + totalHeight);

		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		try {
			// Adds 10 dp of slack converted to pixels: 20 px at density 2.0, 30 px at 3.0.
			extraHeight = (int) (getResources().getDisplayMetrics().density * 10.0F);
		} catch (Exception e) {}
		params.height = totalHeight + extraHeight;
		gridView.setLayoutParams(params);
	}
	
	
	/**
	 * Backs the child list: items is what is shown, allItems is what the filter searches, and
	 * usertyp is the depth of this list. The dialog is kept so a drill-down can close it.
	 */
	public class ChildAdapter extends BaseAdapter {

		private Activity activity;
		private List<ChildBean> items,allItems;
		private LayoutInflater inflater;
		private Dialog childDialog;
		private int usertyp;

		private RecordFilter fRecords;
		
		
		

		public ChildAdapter(Activity activity, List<ChildBean> items,
				List<ChildBean> allItems, Dialog childDialog, int usertyp) {
			this.activity = activity;
			this.items = items;
			this.usertyp = usertyp;
			this.allItems = allItems;
			this.childDialog = childDialog;
			inflater = (LayoutInflater) activity
					.getSystemService(LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * One RecordFilter is created on first use and reused for every search in this dialog.
		 */
		public Filter getFilter() {
			if (fRecords == null) {
				fRecords = new RecordFilter();
			}
			return fRecords;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int location) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Rows are recycled, so the text, button visibility and listener below are all set
			// again on each call to match the current position's child.
			if (convertView == null)
				convertView = inflater.inflate(R.layout.childtreelistrow, null);

			final TextView spinnerTarget1 = convertView.findViewById(R.id.spinnerTarget1);
			final Button btntransfer = convertView.findViewById(R.id.btntransfer);
			final Button btnchild = convertView.findViewById(R.id.btnchild);
			
			

			final ChildBean child = items.get(position);

			
			// Each row reads: user name with first and last name in brackets, then mobile number,
			// then balance, one per line.
			String msg = child.getUserName()+" ("+child.getFirstName()+" "+child.getLastName()+")";
			spinnerTarget1.setText(msg+"\n"+child.getMobileNo()+"\n"+child.getBalance());
			
			// Only lists built with depth 2 or more offer the drill-down button.
			if (usertyp > 1) {
				btnchild.setVisibility(View.VISIBLE);
				btntransfer.setVisibility(View.GONE);
			} else {
				btnchild.setVisibility(View.GONE);
				btntransfer.setVisibility(View.GONE);
			}
			

			btnchild.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					// Decrements the depth before requesting the next level. From 4 the next list
					// is built with 3, and a list built with 1 shows no button, so drilling stops
					// there.
					usertyp = usertyp-1;
					
					final String umob = child.getMobileNo();
					final String uid = child.getUserId();
					final String uname = child.getUserName();

					// Closes the current list before the next request shows its progress overlay
					// and a new dialog.
					childDialog.dismiss();

					try {
						doRequestChildTree(usertyp,uid,umob,uname);
					} catch (Exception ex) {
					}
				}

			});
			
			return convertView;
		}
		
		
		
		/**
		 * Matches the search text case-insensitively as a substring of the user name, first name,
		 * last name or mobile number. performFiltering runs on a worker thread, and publishResults
		 * on the main thread.
		 */
		private class RecordFilter extends Filter {

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {

				FilterResults results = new FilterResults();

				// Null or the marker - returns the full set. Otherwise, searching 98 keeps every
				// child whose mobile number or names contain 98.
				if (constraint != null && !constraint.equals("-")) {

					List<ChildBean> filtered = new ArrayList<ChildBean>();

					for (ChildBean d : allItems) {
						if (d.getUserName()
								.toUpperCase()
								.contains(constraint.toString().toUpperCase()) || 
								d.getFirstName()
								.toUpperCase()
								.contains(constraint.toString().toUpperCase()) ||
								 d.getLastName()
								 .toUpperCase()
								 .contains(constraint.toString().toUpperCase()) ||
								d.getMobileNo()
								.toUpperCase()
								.contains(constraint.toString().toUpperCase())) {
							filtered.add(d);
						}
					}

					results.count = filtered.size();
					results.values = filtered;

				} else {
					results.count = allItems.size();
					results.values = allItems;
				}
				return results;
			}

			/**
			 * Replaces the shown list with the result, whether it is empty or not, and redraws the
			 * rows.
			 */
			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {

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
	 * Generic non-cancelable message dialog titled Info; both buttons only dismiss it. It shows
	 * the balance-enquiry reply and the empty child-list message.
	 */
	private void getInfoDialog(String msg) {
		final Dialog rateDialog = new Dialog(HomeScreenActivity.this);


		rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		rateDialog.setContentView(R.layout.customdialog);
		rateDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


		try {
			rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			rateDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
		} catch (Exception ex) {}

		TextView texttitle = rateDialog.findViewById(R.id.textViewtitle1);
		texttitle.setText("Info");
		TextView textmsg = rateDialog.findViewById(R.id.textViewmsg1);
		textmsg.setText(msg);
		textmsg.setMovementMethod(new ScrollingMovementMethod());
		rateDialog.setCancelable(false);

		final Button bt1 = rateDialog.findViewById(R.id.BTN_OK1);
		final Button bt2 = rateDialog.findViewById(R.id.BTN_CANCEL1);


		bt1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				rateDialog.dismiss();


			}
		});

		bt2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				rateDialog.dismiss();


			}
		});

		rateDialog.show();

	}
	
	
	/**
	 * Reads the version shown on the app's Play Store page. When that version is numerically newer
	 * than the installed versionName, it shows the update prompt.
	 */
	public class Downloaderapp extends AsyncTask<String, Void, String> {
		
		@Override
	    protected String doInBackground(String... sUrl) {
			String response ="";
			
			try {
				
				// Scrapes the page HTML with a 10 second timeout. The last div containing the text
				// Current Version is found, and its parent's last span holds the version. If the
				// page lacks that text, versionElement is null, and the exception that follows
				// returns an empty string.
				Document doc = Jsoup.connect("http://play.google.com/store/apps/details?id=com.braleno.mobonline&hl=en")
                        .timeout(10000).userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com").get();
				
				Element versionElement = doc.select("div:contains(Current Version)").last();
				 response = versionElement.parent().select("span").last().ownText();
			    
			} catch (Exception e2) {
				
				e2.printStackTrace();
				response = "";
			}
			
			System.out.println("response="+response);
		        
		        return response;
		    }
		
		
		@Override
		protected void onPostExecute(String result) {
		

			try{
				
				// yesno is set to no before the result is examined, so the check is not repeated
				// on later launches whether or not a version was found.
				SharedPreferences prfs = PreferenceManager.getDefaultSharedPreferences(contt);
    		    SharedPreferences.Editor edt = prfs.edit();
    		    edt.putString("yesno", "no");
    		    edt.commit();
				
    		}catch(Exception e1){e1.printStackTrace();}
		String newVersion=result;
		
		try{
			
			if (newVersion!=null && !newVersion.equals("")){
				
			// Only versions of 3 to 5 characters, such as 2.5 or 10.12, are compared; anything
			// else is skipped.
			if(newVersion.length()==3 || newVersion.length()==4 || newVersion.length()==5){	
		    String app_ver = contt.getPackageManager().getPackageInfo(contt.getPackageName(), 0).versionName;
		    
		    System.out.println("app_ver="+app_ver+"=gplay="+newVersion);
		    
		    if(!app_ver.trim().equalsIgnoreCase(newVersion.trim())){
		        // Versions are compared as doubles once they differ as text. Installed 2.3 against
		        // store 2.5 gives 2.3 < 2.5 and shows the prompt. A value like 1.2.3 fails
		        // parseDouble, and the catch suppresses the prompt.
		        if (Double.parseDouble(app_ver.trim()) < Double.parseDouble(newVersion.trim())) {
		        	
		        	
		        
		        	String msgg = "We have noticed that you are using an older version ("+app_ver+") of Acme Topup. So we reccommend you to upgrade the latest version ("+newVersion+") for new features & better experiance.";
				       
				       getInfoDialogapp(msgg);
		        	
		        }
		        
		        
		    }
			}
			
			}
			
		}catch(Exception e1){e1.printStackTrace();}
		}

	}
	
	
	
	
	
	
	/**
	 * Feeds the banner slider from a list of BannerBean. Each slide binds from getBannerName,
	 * which GetBannerDetails sets to the full image URL.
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
				BannerBean singleBannerItem = bannrList.get(position);
				try {
					imageSlideViewHolder.bindImageSlide(singleBannerItem.getBannerName());
				} catch (Exception e) { System.out.println("error bindImageSlide img==" + e); }
			    try {
					// FIT_XY stretches each banner to fill the slide exactly, ignoring its aspect
					// ratio.
					imageSlideViewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				} catch (Exception e) { System.out.println("error scale img==" + e); }
			} catch (Exception ex) {ex.printStackTrace();}
		}

	}
	
	
	
	/**
	 * Downloads the banner list and keeps only active banners in the shared AppUtils.bannerlist.
	 * It sets the slider adapter when at least one remains.
	 */
	private class GetBannerDetails extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... params) {

			try {
				String ServiceURL = "http://api.topup.example/ReCharge/AndroidApi.asmx/MobileBannerList?MobileNo=<mobileno>&PinNo=<pinnumber>";

				String bannerUrl = ServiceURL
						.replaceAll("<pinnumber>", AppUtils.RECHARGE_REQUEST_PIN)
						.replaceAll("<mobileno>", AppUtils.RECHARGE_REQUEST_MOBILENO);

				Log.e("HomeScreenActivity", "banner url : " + ServiceURL);
				return CustomHttpClient.executeHttpGet(bannerUrl);

			} catch (Exception e) {
				return "";
			}
		}

		@Override
		protected void onPostExecute(String strData) {

			super.onPostExecute(strData);
			// The shared list is emptied before parsing. A failed or empty reply therefore leaves
			// no banners, and the next onCreate requests them again.
			AppUtils.bannerlist.clear();
			try {
				// Unlike the other replies, this one is parsed as a plain object, and its Data
				// must be a JSON array of banners.
				JSONObject jsonObject = new JSONObject(strData);
				String data = jsonObject.getString("Data");

				JSONArray jsonArray = new JSONArray(data);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject1 = jsonArray.getJSONObject(i);
					BannerBean banner = new BannerBean();
					String Id = jsonObject1.getString("Id").trim();
					String BannerName1 = jsonObject1.getString("BannerName").trim();
					String BannerUrl = jsonObject1.getString("BannerUrl").trim();
					String ImageName = jsonObject1.getString("ImageName").trim();
					String IsActive = jsonObject1.getString("IsActive").trim();
					// The image shown comes from the upload folder plus ImageName, and it
					// overwrites the BannerName from the reply.
					String uploadimages = "http://api.topup.example/Recharge/uploadimages/" + ImageName;
					BannerName1 = uploadimages;

					// Inactive banners are skipped entirely, so the slider can end up with no
					// adapter even when the reply lists banners.
					if (IsActive.equalsIgnoreCase("true")) {
						banner.setId(Id);
						banner.setBannerName(BannerName1);
						banner.setBannerUrl(BannerUrl);
						banner.setImageName(ImageName);
						banner.setIsActive(IsActive);
						AppUtils.bannerlist.add(banner);
					}
				}
			} catch (Exception e) { e.printStackTrace(); }
			try {
				if (AppUtils.bannerlist.size() > 0) {
					banneradapter = new AdapterMainSlider(AppUtils.bannerlist);
					slider.setAdapter(banneradapter);
					slider.setInterval(5000);
					slider.setSelectedSlide(0);
				}
			} catch (Exception ex) { ex.printStackTrace(); }
		}
	}
	
	
}
