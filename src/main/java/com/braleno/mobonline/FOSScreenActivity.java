/*
 * Builds the main dashboard: a twelve-entry icon grid that opens other screens, a header with user
 * type, name and balance, a scrolling news line and a banner slider. onCreate copies the stored
 * mobile number and PIN into AppUtils, and every later request (news, balance, banners, balance
 * enquiry, child tree) builds its URL from those two values. They must therefore be set before
 * updatenews and balanceMethod run. Network work runs in AsyncTasks or plain threads, and results
 * come back to the main thread through onPostExecute or a Handler before any view is touched.
 * Preference flags make the topic subscription, the version check and the low-balance warning run
 * once.
 */
package com.braleno.mobonline;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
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
import android.widget.RelativeLayout;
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
import org.jsoup.select.Elements;

import ss.com.bannerslider.Slider;
import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

/**
 * NewApi lint is suppressed for the whole class; calls such as executeOnExecutor are guarded at
 * runtime by Build.VERSION.SDK_INT checks instead.
 */
@SuppressLint("NewApi")
public class FOSScreenActivity extends Activity {
	/**
	 * Context for the update dialog and for Downloaderapp's preference and package lookups. It is
	 * assigned at the start of onCreate, before any task that reads it is started.
	 */
	private Context contt;

	/**
	 * Menu grid. Its height is set explicitly by setDynamicHeight once the adapter is attached.
	 */
	private ScrollableGridView gridView1;

	/**
	 * Drawables for the grid, matched to title by index, so both arrays must keep the same length
	 * and order.
	 */
	private final int[] icon = {
			R.drawable.paymenttransfer, R.drawable.paymentrevart, R.drawable.crdlist, R.drawable.dblist, R.drawable.ic_list, R.drawable.spoffer,
			R.drawable.ic_express, R.drawable.ic_add, R.drawable.changepin, R.drawable.balanceinquiry, R.drawable.alert, R.drawable.ic_key
	};
	/**
	 * Menu labels. The grid click handler picks its action by comparing these exact strings, so a
	 * label changed here without changing the matching branch leaves that tile doing nothing.
	 */
	private final String[] title = {
			"Payment Transfer", "Payment Revert", "Credit List", "Debit List", "Child List", "Special Offer",
			"My Profile", "Create Downline", "Change PIN", "Balance Enquiry", "Notification", "App Security"
	};

	private TextView usertypetext, usernametext, balancetext;

	private Button btnbalrefresh;

	private TextView textnews;

	private Slider slider;

	/**
	 * Adapter currently bound to the slider. It is rebuilt each time a non-empty banner list is
	 * available.
	 */
	private AdapterMainSlider banneradapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or they return null.
		setContentView(R.layout.fragmentdashboardfos);

		contt = this;

		gridView1 = findViewById(R.id.gridmenu);

		slider = findViewById(R.id.banner_slider1);

		usertypetext = findViewById(R.id.usertypetext);
		usernametext = findViewById(R.id.usernametext);
		balancetext = findViewById(R.id.balancetext);

		btnbalrefresh = findViewById(R.id.btnbalrefresh);

		textnews = findViewById(R.id.textnews);

		TextView textdashboard = findViewById(R.id.textdashboard);
		TextView textbalcode = findViewById(R.id.textbalcode);
		TextView textaboutu = findViewById(R.id.textaboutu);
		TextView textlogout = findViewById(R.id.textlogout);

		MenuArrayAdapter adapter = new MenuArrayAdapter(this, title, icon);
		gridView1.setAdapter(adapter);
		// setDynamicHeight reads the grid's adapter and returns early on null, so it must come
		// after setAdapter.
		setDynamicHeight(gridView1);
		adapter.notifyDataSetChanged();

		SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(FOSScreenActivity.this);
		// The stored login values are copied into shared AppUtils fields that every URL in this
		// class is built from. Missing keys become empty strings, which then go into the requests
		// as they are.
		AppUtils.RECHARGE_REQUEST_MOBILENO = sh.getString("username", "");
		AppUtils.RECHARGE_REQUEST_PIN = sh.getString("pin", "");

		String ut_type = sh.getString("ut_type", "");
		String un_name = sh.getString("un_name", "");

		usertypetext.setText(""+ut_type);
		usernametext.setText(""+un_name);

		// Both calls only start background requests; textnews and balancetext are filled later
		// when the tasks finish.
		updatenews();
		balanceMethod();

		try {
			// The image loader is registered with Slider before any adapter is set; a failure here
			// is only logged.
			Slider.init(new PicassoImageLoadingService(FOSScreenActivity.this));
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		try {
			// Banner setup waits 1500 ms. If AppUtils.bannerlist is already filled, it is reused
			// without a request; otherwise GetBannerDetails fetches it and binds the slider itself
			// in onPostExecute.
			slider.postDelayed(new Runnable() {
				@Override
				public void run() {
					System.out.println("call slider postdelayed====");
					if(AppUtils.bannerlist.size() > 0) {
						try {
							banneradapter = new AdapterMainSlider(AppUtils.bannerlist);
							slider.setAdapter(banneradapter);
							// Slides advance every 5000 ms (1000 * 5), starting from the first
							// slide.
							slider.setInterval(1000 * 5);
							slider.setSelectedSlide(0);
						}catch (Exception e) {
							e.printStackTrace();
						}
					}else {
						try {
							GetBannerDetails mrTask = new GetBannerDetails();

							// The thread-pool executor lets this task run alongside the news and
							// balance tasks instead of queuing behind them on the default serial
							// executor.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
								mrTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							else
								mrTask.execute();

						}catch (Exception e) {}
					}
				}
			}, 1500);

		}catch (Exception e) {
			e.printStackTrace();
		}

		// Like most navigation handlers here, this finishes the dashboard before starting the next
		// screen, so the dashboard is not left on the back stack.
		textdashboard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FOSScreenActivity.this.finish();
				Intent in=new Intent(FOSScreenActivity.this,FOSstatementsActivity.class);
				startActivity(in);
				overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
			}
		});


		// Opens a prefilled chat link through ACTION_VIEW, with "Hi" URL-encoded into the message
		// placeholder. If no app can handle the link, startActivity throws and the error toast is
		// shown instead.
		textbalcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try
				{
					String url="https://api.whatsapp.com/send?phone=910000000000&text=<msg>";
					String messageURL = url.replaceAll("<msg>", URLEncoder.encode("Hi"));
					Intent sendIntent = new Intent(Intent.ACTION_VIEW);
					sendIntent.setData(Uri.parse(messageURL));
					startActivity(sendIntent);
				}
				catch (Exception ex) 
				{
					ex.printStackTrace();
					Toast.makeText(FOSScreenActivity.this, "Error to send Message.", Toast.LENGTH_LONG).show();

				}
			}
				});

		textaboutu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FOSScreenActivity.this.finish();
				Intent in=new Intent(FOSScreenActivity.this,AboutusActivity.class);
				startActivity(in);
				overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
			}
		});

		// Logout only sets the remember-me flag to false and opens the login screen; the other
		// stored values stay in preferences.
		textlogout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(FOSScreenActivity.this);

				SharedPreferences.Editor ed=sh.edit();
				ed.putBoolean("rememberme", false);
				ed.commit();

				FOSScreenActivity.this.finish();
				Intent in=new Intent(FOSScreenActivity.this,LoginActivity.class);
				startActivity(in);
				overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
			}
		});

		// Each tap starts a new DownloadBal task with the same URL; earlier tasks are not
		// cancelled.
		btnbalrefresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				balanceMethod();

			}
		});

		gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v,
									int position, long arg3) 
			{
				// position indexes title directly, relying on MenuArrayAdapter showing the entries
				// in array order.
				String selectedOption = title[position]; 


				if(selectedOption.equalsIgnoreCase("Payment Transfer"))
				{
					FOSScreenActivity.this.finish();
					Intent in=new Intent(FOSScreenActivity.this,PaytransferActivity.class);
					startActivity(in);
					overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
				}

				else if(selectedOption.equalsIgnoreCase("Payment Revert"))
				{
					FOSScreenActivity.this.finish();
					Intent in=new Intent(FOSScreenActivity.this,PayrevertActivity.class);
					startActivity(in);
					overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
				}

				else if(selectedOption.equalsIgnoreCase("Credit List"))
				{
					FOSScreenActivity.this.finish();
					Intent in=new Intent(FOSScreenActivity.this,CreditTransActivity.class);
					startActivity(in);
					overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
				}

				else if(selectedOption.equalsIgnoreCase("App Security"))
				{
					FOSScreenActivity.this.finish();
					Intent in=new Intent(FOSScreenActivity.this,PinsecurityActivity.class);
					startActivity(in);
					overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
				}

				else if(selectedOption.equalsIgnoreCase("My Profile"))
				{
					FOSScreenActivity.this.finish();
					Intent in=new Intent(FOSScreenActivity.this,MyProfile.class);
					startActivity(in);
					overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
				}

				else if(selectedOption.equalsIgnoreCase("Special Offer"))
				{
					FOSScreenActivity.this.finish();
					Intent in=new Intent(FOSScreenActivity.this,OffersActivity.class);
					startActivity(in);
					overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
				}

				else if(selectedOption.equalsIgnoreCase("Debit List"))
				{
					FOSScreenActivity.this.finish();
					Intent in=new Intent(FOSScreenActivity.this,DebitTransActivity.class);
					startActivity(in);
					overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
				}

				else if(selectedOption.equalsIgnoreCase("Create Downline"))
				{
					FOSScreenActivity.this.finish();
					Intent in=new Intent(FOSScreenActivity.this,CreateDownlineActivity.class);
					startActivity(in);
					overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
				}

				else if(selectedOption.equalsIgnoreCase("Change PIN"))
				{
					FOSScreenActivity.this.finish();
					Intent in=new Intent(FOSScreenActivity.this,ChangepinActivity.class);
					startActivity(in);
					overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
				}

				else if(selectedOption.equalsIgnoreCase("Balance Enquiry"))
				{
					// Balance Enquiry stays on this screen. doRequest shows a progress dialog and
					// then an info dialog with the server's message; any exception while building
					// the progress dialog is ignored.
					try
					{
						doRequest();
					}catch (Exception e) {}
				}

				else if(selectedOption.equalsIgnoreCase("Child List"))
				{
					// Child List opens the downline list at the depth code that DealerListMethod
					// derives from the stored user type.
					DealerListMethod();
				}
				else if(selectedOption.equalsIgnoreCase("Notification"))
				{
					FOSScreenActivity.this.finish();
					Intent in=new Intent(FOSScreenActivity.this,FCMmessageActivity.class);
					startActivity(in);
					overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
				}
			}
		});

		SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(FOSScreenActivity.this);
		// "yesno" defaults to "yes", so the version check runs until Downloaderapp writes "no".
		String chkupdate=prefs1.getString("yesno", "yes");
		// "subscribepref" defaults to "no", so topic setup runs until the block below writes
		// "yes".
		String fcmpref=prefs1.getString("subscribepref", "no");
		String usertype=prefs1.getString("ut_type", "");

		// Topic subscriptions are set up only once, according to the user type
		try
		{
			if(fcmpref.equalsIgnoreCase("no"))
			{
				SharedPreferences sh1=PreferenceManager.getDefaultSharedPreferences(FOSScreenActivity.this);
				SharedPreferences.Editor ed=sh1.edit();
				// The flag is saved before any subscription call, so a call that fails is not
				// repeated on a later launch.
				ed.putString("subscribepref", "yes");
				ed.commit();

				try
				{
					// Every user type is subscribed to the Admin topic first. Each branch below
					// then subscribes its own topic and unsubscribes the other non-Admin role
					// topics, and a type that matches no branch keeps only Admin. Each call has
					// its own try, so one failure does not skip the rest.
					FirebaseMessaging.getInstance().subscribeToTopic("Admin");
				}
				catch (Exception e4) 
				{
					e4.printStackTrace();
				}
				if(usertype.equalsIgnoreCase("user"))
				{
					try
					{
						FirebaseMessaging.getInstance().subscribeToTopic("User");
					}
					catch (Exception e2) 
					{
						e2.printStackTrace();
					}
					try
					{
						FirebaseMessaging.getInstance().unsubscribeFromTopic("MasterDistributor");
					}
					catch (Exception e5) 
					{
						e5.printStackTrace();
					}
					try
					{
						FirebaseMessaging.getInstance().unsubscribeFromTopic("Distributor");
					}
					catch (Exception e5) 
					{
						e5.printStackTrace();
					}
					try
					{
						FirebaseMessaging.getInstance().unsubscribeFromTopic("Dealer");
					}
					catch (Exception e5) 
					{
						e5.printStackTrace();
					}
				}
				else if(usertype.equalsIgnoreCase("masterdistributor"))
				{
					try
					{
						FirebaseMessaging.getInstance().subscribeToTopic("MasterDistributor");
					}
					catch (Exception e2) 
					{
						e2.printStackTrace();
					}

					try
					{
						FirebaseMessaging.getInstance().unsubscribeFromTopic("Distributor");
					}
					catch (Exception e2) 
					{
						e2.printStackTrace();
					}
					try
					{
						FirebaseMessaging.getInstance().unsubscribeFromTopic("Dealer");
					}
					catch (Exception e2) 
					{
						e2.printStackTrace();
					}
					try
					{
						FirebaseMessaging.getInstance().unsubscribeFromTopic("User");
					}
					catch (Exception e2) 
					{
						e2.printStackTrace();
					}
				}
				else if(usertype.equalsIgnoreCase("distributor"))
				{
					try
					{
						FirebaseMessaging.getInstance().subscribeToTopic("Distributor");
					}
					catch (Exception e2) 
					{
						e2.printStackTrace();
					}

					try
					{
						FirebaseMessaging.getInstance().unsubscribeFromTopic("MasterDistributor");
					}
					catch (Exception e2) 
					{
						e2.printStackTrace();
					}
					try
					{
						FirebaseMessaging.getInstance().unsubscribeFromTopic("Dealer");
					}
					catch (Exception e2) 
					{
						e2.printStackTrace();
					}
					try
					{
						FirebaseMessaging.getInstance().unsubscribeFromTopic("User");
					}
					catch (Exception e2) 
					{
						e2.printStackTrace();
					}
				}

				else if(usertype.equalsIgnoreCase("dealer"))
				{
					try
					{
						FirebaseMessaging.getInstance().subscribeToTopic("Dealer");
					}
					catch (Exception e2) 
					{
						e2.printStackTrace();
					}

					try
					{
						FirebaseMessaging.getInstance().unsubscribeFromTopic("MasterDistributor");
					}
					catch (Exception e2) 
					{
						e2.printStackTrace();
					}
					try
					{
						FirebaseMessaging.getInstance().unsubscribeFromTopic("Distributor");
					}
					catch (Exception e2) 
					{
						e2.printStackTrace();
					}
					try
					{
						FirebaseMessaging.getInstance().unsubscribeFromTopic("User");
					}
					catch (Exception e2) 
					{
						e2.printStackTrace();
					}
				}

				else if(usertype.equalsIgnoreCase("admin"))
				{
					try
					{
						FirebaseMessaging.getInstance().subscribeToTopic("Admin");
					}
					catch (Exception e2) 
					{
						e2.printStackTrace();
					}

					try
					{
						FirebaseMessaging.getInstance().unsubscribeFromTopic("MasterDistributor");
					}
					catch (Exception e2) 
					{
						e2.printStackTrace();
					}
					try
					{
						FirebaseMessaging.getInstance().unsubscribeFromTopic("Distributor");
					}
					catch (Exception e2) 
					{
						e2.printStackTrace();
					}
					try
					{
						FirebaseMessaging.getInstance().unsubscribeFromTopic("Dealer");
					}
					catch (Exception e2) 
					{
						e2.printStackTrace();
					}
					try
					{
						FirebaseMessaging.getInstance().unsubscribeFromTopic("User");
					}
					catch (Exception e2) 
					{
						e2.printStackTrace();
					}
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}


		try
		{
			// The store version check runs only while the "yesno" flag is "yes".
			if(chkupdate.equalsIgnoreCase("yes"))
			{
				FOSScreenActivity.Downloaderapp mrTask = new Downloaderapp();

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
					mrTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				else 
					mrTask.execute();
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}	

	/**
	 * Shows a non-cancelable two-button update dialog whose text is built by
	 * Downloaderapp.onPostExecute. UPDATE first tries the store app's market: URI and falls back
	 * to the store's web page when startActivity throws because no app handles that scheme. Any
	 * failure while building the dialog is logged, and then nothing is shown.
	 */
	private void getInfoDialogapp(String msg) 
	{
		try
		{
			final Dialog viewDialog = new Dialog(contt);
			viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
			viewDialog.setContentView(R.layout.customdialog);
			viewDialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			try
			{
				viewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				viewDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
			}catch (Exception e) {}

			TextView texttitle = viewDialog.findViewById(R.id.textViewtitle1);
			texttitle.setText("Update New Version");

			TextView textViewmsg = viewDialog.findViewById(R.id.textViewmsg1);
			textViewmsg.setText(msg);
			// Lets a long message scroll inside the dialog's text view.
			textViewmsg.setMovementMethod(new ScrollingMovementMethod());

			// With cancel disabled, back presses and outside taps do nothing; only the two buttons
			// close the dialog.
			viewDialog.setCancelable(false);

			Button btnDialogDismiss = viewDialog.findViewById(R.id.BTN_OK1);
			btnDialogDismiss.setText("UPDATE");
			btnDialogDismiss.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View arg0) 
				{
					try
					{
						startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=com.braleno.mobonline")));
					}catch (Exception e) 
					{
						startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.braleno.mobonline")));
					}

					viewDialog.dismiss();
				}
			});

			Button btnDialogDismiss2 = viewDialog.findViewById(R.id.BTN_CANCEL1);
			btnDialogDismiss2.setText("NOT NOW");
			btnDialogDismiss2.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View arg0) 
				{
					viewDialog.dismiss();
				}
			});

			viewDialog.show();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the latest published version from the store's web listing and compares it with the
	 * installed versionName. doInBackground returns "" on any failure, including a page layout
	 * that the selectors no longer match.
	 */
	public class Downloaderapp extends AsyncTask<String, Void, String>
	{
		@Override
		protected String doInBackground(String... params) 
		{
			String result = "";

			try
			{ 
				Document doc = Jsoup.connect("http://play.google.com/store/apps/details?id=com.braleno.mobonline&hl=en")
						.timeout(10000)
						.userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
						.referrer("http://www.google.com")
						.get();

				// Takes the last element whose text contains "Current Version", then the own text
				// of the last span under its parent. A null at any step throws, and the catch
				// turns the result into "".
				Elements versionElements = doc.select("div:contains(Current Version)");
				Element lastVersionElement = versionElements.last();
				result = lastVersionElement.parent().select("span").last().ownText();

			}catch(Exception ex)
			{
				ex.printStackTrace();
				result = "";
			}
			System.out.println("response="+result);
			return result;
		}

		@Override
		protected void onPostExecute(String result)
		{
			try
			{
				SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(contt);
				SharedPreferences.Editor ed=prefs1.edit();
				// The flag is cleared whatever the result, so the check is not repeated even after
				// a network failure.
				ed.putString("yesno", "no");
				ed.commit();
			}catch (Exception e) {
				e.printStackTrace();
			}

			try
			{
				if(result !=null && !result.equals(""))
				{
					// Results shorter than 3 or longer than 5 characters are ignored and no dialog
					// is shown.
					if(result.length()==3 || result.length()==4 || result.length()==5)
					{
						PackageInfo pInfo;
						String app_ver;

						pInfo = contt.getPackageManager().getPackageInfo(contt.getPackageName(), 0);
						app_ver = pInfo.versionName;

						System.out.println("app_ver="+app_ver+"="+"gplay="+result);

						if(app_ver.trim().equalsIgnoreCase(result.trim()))
						{

						}
						else
						{
							try
							{
								// Versions are compared as doubles: an installed "2.4" against a
								// store "2.5" gives 2.4 < 2.5 and shows the dialog. A name that is
								// not a plain number, such as "1.2.3", throws and is only logged.
								// Equal strings never reach this point.
								if(Double.parseDouble(app_ver.trim())<Double.parseDouble(result.trim()))
								{
									getInfoDialogapp("We have noticed that you are using an older version "+"("+app_ver+")"+" of Swift Topup. So we reccommend you to upgrade to the latest version "+"("+result+")"+" for new features & better experiance.");
								}
							}catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			}catch(Exception ex)
			{
				ex.printStackTrace();
			}

		}
	}

	/**
	 * Sets textnews up as an endless marquee and starts the news request.
	 */
	private void updatenews()
	{
		// The view must be selected for the marquee to animate without focus; a repeat limit of -1
		// makes it scroll forever.
		textnews.setSelected(true);
		textnews.setSingleLine(true);
		textnews.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		textnews.setMarqueeRepeatLimit(-1);
		textnews.setHorizontallyScrolling(true);
		textnews.setFocusableInTouchMode(true);
		textnews.setText("");
		
		// The request's message is "news " followed by the PIN, URL-encoded; the mobile number
		// goes into Mob unencoded.
		String smsString="news "+AppUtils.RECHARGE_REQUEST_PIN;
		
		String url="http://api.topup.example/ReCharge/APIs.aspx?";
		String parameters="Mob=<mobile_number>&message=<message>&source=ANDROID".replaceAll("<message>", URLEncoder.encode(smsString)).replaceAll("<mobile_number>",AppUtils.RECHARGE_REQUEST_MOBILENO);
		url=url+parameters;
		
		DownloadNews newsTask = new DownloadNews();
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
			newsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,url);
		else 
			newsTask.execute(url);

	}
	/**
	 * Builds the balance URL from AppUtils' mobile and PIN and hands it to DownloadBal, which
	 * updates balancetext and may raise the low-balance warning.
	 */
	private void balanceMethod()
	{
		String balanceUrl="http://api.topup.example/ReCharge/AndroidApi.asmx/Balance?MobileNo=<mob>&PinNo=<pin>";
		balanceUrl=balanceUrl.replaceAll("<pin>", AppUtils.RECHARGE_REQUEST_PIN).replaceAll("<mob>", AppUtils.RECHARGE_REQUEST_MOBILENO);

		DownloadBal mrTask = new DownloadBal();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
			mrTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,balanceUrl);
		else 
			mrTask.execute(balanceUrl);

	}
	/**
	 * Fetches each URL in turn and returns the body of the last one, or "" if that one failed.
	 * onPostExecute parses it on the main thread.
	 */
	public class DownloadBal extends AsyncTask<String, Void, String>
	{
		protected String doInBackground(String... urls)
		{
			String response="";
			for (String url : urls) 
			{

				try
				{
					String body = CustomHttpClient.executeHttpGet(url);
					response= body.toString();
					System.out.println("bal="+response);
				}catch (Exception e) 
				{
					e.printStackTrace();
					response="";    
				}
			}
			return response;
		}

		/** Called after doInBackground() method */
		protected void onPostExecute(String result)
		{
			if(result !=null)
			{
				if(!result.equals(""))
				{
					// The server answers with one JSON object. Wrapping it in brackets lets it be
					// read as a one-element array, and the loop keeps the fields of the last
					// element.
					result="["+result+"]";

					String balance="";
					String Status="";
					String data="";
					int ball=-1;
					try
					{
						JSONArray jArray = new JSONArray(result);
						for(int i=0;i<jArray.length();i++)
						{
							JSONObject jsonObj = jArray.getJSONObject(i);
							Status=jsonObj.getString("Status").trim();
							data=jsonObj.getString("Data").trim();
						}

						if(Status.equalsIgnoreCase("True"))
						{
							try
							{
								// Data holds another JSON object as text, so it is wrapped the
								// same way to read Balance.
								data="["+data+"]";
								JSONArray jArray1 = new JSONArray(data);
								for(int i=0;i<jArray1.length();i++)
								{
									JSONObject jobj1 = jArray1.getJSONObject(i);
									balance=jobj1.getString("Balance").trim();
								}

								try
								{
									// Only the integer part is used for the threshold: "85.50"
									// becomes "85" and ball is 85. A value that does not parse
									// leaves ball at -1, which skips the warning; the label still
									// shows the full balance string.
									String rupees=balance;
									if(balance.contains("."))
									{
										rupees=balance.substring(0, balance.lastIndexOf(".")).trim();
									}
									ball=Integer.parseInt(rupees);
								}catch(Exception e) {}

								// balancetext changes only when Status is "True" and Data parses;
								// otherwise it keeps its previous text.
								balancetext.setText("\u20B9 "+balance);
							}catch(Exception e)
							{
								e.printStackTrace();
							}
						}
					}catch(Exception e)
					{
						e.printStackTrace();
					}

					try
					{
						// The warning applies to whole-rupee values up to 99, excluding the -1
						// sentinel, and only while "lowbalancepref" is still at its default "No".
						if(ball != -1 && ball <= 99)
						{
							SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(FOSScreenActivity.this);
							String chkudialogshown=prefs.getString("lowbalancepref", "No");

							if(chkudialogshown.equalsIgnoreCase("No"))
							{
								showlowbalancedialog(balance);
							}
						}else
						{
							System.out.println("if ball == -1 || ball > 99 =="+ball);
						}
					}catch (Exception e) {
						e.printStackTrace();
					}



				}
			}
		}
	}
	/**
	 * Marks the warning as shown before building the dialog. Later balance results never show it
	 * again while that preference stays "Yes", even if this dialog fails to appear.
	 */
	private void showlowbalancedialog(String balance)
	{


		try
		{
			SharedPreferences sh=PreferenceManager.getDefaultSharedPreferences(FOSScreenActivity.this);
			SharedPreferences.Editor ed=sh.edit();
			ed.putString("lowbalancepref", "Yes");
			ed.commit();
		}catch (Exception e) {
			e.printStackTrace();
		}

		try
		{
			final Dialog viewDialog = new Dialog(FOSScreenActivity.this);
			viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
			viewDialog.setContentView(R.layout.customdialog);
			viewDialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			try
			{
				viewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				viewDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
			}catch (Exception e) {}

			TextView texttitle = viewDialog.findViewById(R.id.textViewtitle1);
			texttitle.setText("Low Balance !!!");

			String msg="Dear Customer, your balance is low \u20B9 "+""+balance+"."+" Please topup your balance and enjoy our services.";

			TextView textViewmsg = viewDialog.findViewById(R.id.textViewmsg1);
			textViewmsg.setText(msg);

			viewDialog.setCancelable(false);

			Button btnDialogDismiss = viewDialog.findViewById(R.id.BTN_OK1);
			btnDialogDismiss.setText("OK");
			btnDialogDismiss.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View arg0)
				{
					viewDialog.dismiss();
				}
			});

			Button btnDialogDismiss2 = viewDialog.findViewById(R.id.BTN_CANCEL1);
			// Both buttons only dismiss. The cancel button keeps whatever label the layout gives
			// it.
			btnDialogDismiss2.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View arg0) 
				{
					viewDialog.dismiss();
				}
			});

			viewDialog.show();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows a non-cancelable progress dialog, fetches the balance on a plain thread, and hands
	 * back to a Handler on the main thread. Every path in run reaches sendMessage because its
	 * exceptions are caught, so the progress dialog is always dismissed in handleMessage.
	 */
	private void doRequest() throws Exception
	{
		final Dialog progressDialog = new Dialog(FOSScreenActivity.this, R.style.TransparentProgressDialogWithPngImage);

		LayoutInflater inflate = LayoutInflater.from(FOSScreenActivity.this);
		View viewDialog = inflate.inflate(R.layout.remove_border_pdialog,null);
		progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setContentView(viewDialog);
		WindowManager.LayoutParams params = progressDialog.getWindow().getAttributes();
		// Moves the progress dialog down by a quarter of the screen height.
		params.y = getResources().getDisplayMetrics().heightPixels / 4;
		progressDialog.getWindow().setAttributes(params);
		progressDialog.setCancelable(false);
		progressDialog.show();



		new Thread() {
			// Written by run on the worker thread and read by handleMessage after the message
			// arrives; it stays "" when the request fails.
			String res = "";

			@Override
			public void run()
			{
				try {
					String balanceURL="http://api.topup.example/ReCharge/AndroidApi.asmx/Balance?MobileNo=<mob>&PinNo=<pin>";
					balanceURL=balanceURL.replaceAll("<pin>", AppUtils.RECHARGE_REQUEST_PIN).replaceAll("<mob>", AppUtils.RECHARGE_REQUEST_MOBILENO);

					try {
						res = CustomHttpClient.executeHttpGet(balanceURL);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				Message msg = Message.obtain();
				// handleMessage acts only on what == 2; the "done" bundle entry is never read.
				msg.what = 2;
				Bundle b = new Bundle();
				b.putString("text", "done");
				msg.setData(b);
				grpmessageHandler2.sendMessage(msg);


			}

			// This field initializer runs when the anonymous Thread is constructed inside
			// doRequest on the main thread. The no-argument Handler therefore binds to the main
			// looper, and handleMessage can touch dialogs and views.
			private Handler grpmessageHandler2 = new Handler() {
				public void handleMessage(Message msg) {
					super.handleMessage(msg);

					if (msg.what == 2) {

						progressDialog.dismiss();

						if (res != null)
						{
							String status="";

							if (!res.equals(""))
							{
								res="["+res+"]";

								try
								{
									JSONArray jArray = new JSONArray(res);
									String msgText="";
									for(int i=0;i<jArray.length();i++)
									{
										JSONObject jsonObj = jArray.getJSONObject(i);
										status=jsonObj.getString("Status").trim();
										// The enquiry shows the server's Message text, not the
										// Balance field. It appears only when Status is "True";
										// any other status closes silently, and a JSON error shows
										// the network-error toast.
										msgText=jsonObj.getString("Message").trim();
									}

									if(status.equalsIgnoreCase("True"))
									{
										getInfoDialog(msgText);
									}
								}catch(Exception e) {
									Toast.makeText(FOSScreenActivity.this, "Sorry!! Network Error Please Try Again.", Toast.LENGTH_SHORT).show();
								}
							}
						}
					}
				}
			};

		}.start();
	}

	/**
	 * Non-cancelable information dialog whose two buttons both just dismiss it. It is used for the
	 * balance-enquiry message and for the empty child-list notice.
	 */
	private void getInfoDialog(String msg)
	{
		final Dialog viewDialog = new Dialog(FOSScreenActivity.this);
		viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		viewDialog.setContentView(R.layout.customdialog);
		viewDialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		try
		{
			viewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			viewDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
		}catch (Exception e) {}

		TextView texttitle = viewDialog.findViewById(R.id.textViewtitle1);
		texttitle.setText("Info");


		TextView textViewmsg = viewDialog.findViewById(R.id.textViewmsg1);
		textViewmsg.setText(msg);
		// Lets a long message scroll inside the dialog.
		textViewmsg.setMovementMethod(new ScrollingMovementMethod());

		viewDialog.setCancelable(false);

		Button btnDialogDismiss = viewDialog.findViewById(R.id.BTN_OK1);
		btnDialogDismiss.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0)
			{
				viewDialog.dismiss();
			}
		});

		Button btnDialogDismiss2 = viewDialog.findViewById(R.id.BTN_CANCEL1);
		btnDialogDismiss2.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0)
			{
				viewDialog.dismiss();
			}
		});

		viewDialog.show();
	}

	/**
	 * Uses the same fetch loop as DownloadBal. onPostExecute renders the body as HTML in the
	 * marquee, or clears it when the body is empty or rendering fails.
	 */
	public class DownloadNews extends AsyncTask<String, Void, String>
	{
		protected String doInBackground(String... urls)
		{
			String response="";
			for (String url : urls) 
			{

				try
				{
					String body = CustomHttpClient.executeHttpGet(url);
					response= body.toString();
					System.out.println("news="+response);
				}catch (Exception e) 
				{
					e.printStackTrace();
					response="";    
				}
			}
			return response;
		}

		/** Called after doInBackground() method */
		protected void onPostExecute(String result)
		{
			try
			{
				// The trailing spaces pad the end of the scrolling line before the marquee repeats
				// it.
				if(result !=null && !result.equals(""))
					textnews.setText(Html.fromHtml(result.trim()+"                                  "));
				else
					textnews.setText("");
			}catch (Exception e) {
				e.printStackTrace();
				textnews.setText("");
			}
		}
	}

	/**
	 * Slider adapter over BannerBean entries. It keeps the list it is given, which here is
	 * AppUtils.bannerlist itself, so clearing that list also changes what this adapter reports.
	 */
	public class AdapterMainSlider extends SliderAdapter
	{
		private List<BannerBean> bannrList;

		public AdapterMainSlider(List<BannerBean> data) 
		{
			this.bannrList = data;
		}

		@Override
		public int getItemCount()
		{
			return bannrList.size();
		}

		@Override
		public void onBindImageSlide(final int position, ImageSlideViewHolder viewHolder)
		{
			try
			{
				// getBannerName holds the full image URL built in GetBannerDetails, so it is
				// passed to bindImageSlide as the image source. FIT_XY then stretches each image
				// to fill the slide.
				final BannerBean obj1=bannrList.get(position);

				try{
					viewHolder.bindImageSlide(obj1.getBannerName());
				}catch (Exception e) {
					System.out.println("error bindImageSlide img=="+e);
				}


				try
				{
					viewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);

				}catch (Exception e) {
					System.out.println("error scale img=="+e);
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Fetches this user's banner list, keeps the active entries in the shared AppUtils.bannerlist
	 * and binds the slider. doInBackground turns any failure into "".
	 */
	private class GetBannerDetails extends AsyncTask<Void, Void, String> 
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... unused)
		{
			try
			{
				String bannerUrl="http://api.topup.example/ReCharge/AndroidApi.asmx/MobileBannerList?MobileNo=<mobileno>&PinNo=<pinnumber>";
				SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(FOSScreenActivity.this);

				bannerUrl=bannerUrl.replaceAll("<pinnumber>", AppUtils.RECHARGE_REQUEST_PIN).replaceAll("<mobileno>", AppUtils.RECHARGE_REQUEST_MOBILENO);
				// The PIN is masked so that it never reaches the log
				Log.e("FOSScreenActivity", "banner url : "+bannerUrl.replace("PinNo="+AppUtils.RECHARGE_REQUEST_PIN, "PinNo=****"));

				String res = CustomHttpClient.executeHttpGet(bannerUrl);
				return res;
			} catch (Exception e) {
				return "";
			}
		}

		protected void onPostExecute(String response)
		{
			super.onPostExecute(response);

			// The shared list is cleared before parsing. A failed or empty response leaves no
			// banners, and the slider keeps whatever adapter it already has.
			AppUtils.bannerlist.clear();

			try
			{
				// Here the response is read directly as an object whose Data field is JSON array
				// text. An exception partway through keeps the banners parsed so far.
				String res = new JSONObject(response).getString("Data");


				JSONArray jsonarray = new JSONArray(res);
				for (int i = 0; i < jsonarray.length(); i++)
				{
					JSONObject jsonobject = jsonarray.getJSONObject(i);
					BannerBean bean=new BannerBean();

					String id=jsonobject.getString("Id").trim();
					String BannerName=jsonobject.getString("BannerName").trim();
					String BannerUrl=jsonobject.getString("BannerUrl").trim();
					String ImageName=jsonobject.getString("ImageName").trim();
					String IsActive=jsonobject.getString("IsActive").trim();

					// Each image URL is the server's upload folder plus ImageName. It is stored in
					// the bean's BannerName field, and only entries whose IsActive is "true", in
					// any case, are kept.
					String imgurl="http://api.topup.example/Recharge/uploadimages/"+ImageName;

					if(IsActive.equalsIgnoreCase("true"))
					{
						bean.setId(id);
						bean.setBannerName(imgurl);
						bean.setBannerUrl(BannerUrl);
						bean.setImageName(ImageName);
						bean.setIsActive(IsActive);

						AppUtils.bannerlist.add(bean);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try
			{
				if(AppUtils.bannerlist.size() > 0)
				{
					banneradapter = new AdapterMainSlider(AppUtils.bannerlist);
					slider.setAdapter(banneradapter);
					slider.setInterval(1000 * 5);
					slider.setSelectedSlide(0);
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Gives the grid an explicit height: the first cell's measured height times a row count, plus
	 * 10 dp. measure(0, 0) passes UNSPECIFIED for both dimensions, so the cell reports its natural
	 * size.
	 */
	private void setDynamicHeight(GridView mGridView)
	{
		
		ListAdapter mGridAdapter = mGridView.getAdapter();
		if (mGridAdapter == null)
		{
			return;
		}
		int items = mGridAdapter.getCount();
		System.out.println("items="+items);
		
		int rows = 0;
		int totalHeight = 0;


		View listItem = mGridAdapter.getView(0, null, mGridView);
		listItem.measure(0, 0);
		int heightt = listItem.getMeasuredHeight();
		System.out.println("1Height="+heightt);
		
		// The grid shows three items per row
		if(items> 3) 
		{
			float x = 1;
			float y = 1;
			// items / 3 is integer division before the float conversion. With the twelve menu
			// entries, ss is 4 and mo is 0, so rows is 5. Thirteen entries would give 4 and 1, and
			// rows would be 6. Three or fewer entries use one cell height.
			float ss=items/3;
			float mo=items%3;
			x = ss;
			y = mo;
			
			System.out.println("x="+x);
			System.out.println("y="+y);
			
			
			if( y > 0 )
				rows = (int)(x + 2);
			else 
				rows = (int)(x + 1);
			System.out.println("rows="+rows);
			
			totalHeight =heightt* rows;
		} else 
		{
			totalHeight = heightt;
		}
		
		System.out.println("totalHeight="+totalHeight);

		ViewGroup.LayoutParams params = mGridView.getLayoutParams();

		int ht=0;
		try {
			// Multiplying by density converts 10 dp to pixels, e.g. 30 px on a screen with density
			// 3.0.
			ht=(int) (totalHeight+(10 * getResources().getDisplayMetrics().density)); 
		}catch (Exception e) {
			ht=totalHeight;
		}

		params.height =ht ;
		mGridView.setLayoutParams(params);
	}

	/**
	 * Back finishes the dashboard and also moves the task to the background, so the app is left
	 * rather than returning to an earlier screen.
	 */
	@Override 
	public void onBackPressed() 
	{ 
		finish(); 
		moveTaskToBack(true);
		overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
	} 

	/**
	 * Requests the user's own direct children, with UserId and UserMobileNo left empty. It passes
	 * a depth code from the stored user type: admin 4, masterdistributor 3, distributor 2, dealer
	 * 1, anything else 0. ChildAdapter shows a drill-down button only when that code is above 1.
	 */
	protected void DealerListMethod()
	{
		
		String url="http://api.topup.example/ReCharge/AndroidApi.asmx/GetchiledTree?MobileNo=<mob>&PinNo=<pin>&UserId=&UserMobileNo=";
		url=url.replaceAll("<pin>", AppUtils.RECHARGE_REQUEST_PIN).replaceAll("<mob>", AppUtils.RECHARGE_REQUEST_MOBILENO);
		
		
		SharedPreferences sh1 = PreferenceManager.getDefaultSharedPreferences(FOSScreenActivity.this);
		String userType=sh1.getString("ut_type", "");
		String username1=sh1.getString("un_name", "");
		
		if(userType.toLowerCase().equalsIgnoreCase("admin"))
		{
			try
			{
				doRequestChild(url,4,AppUtils.RECHARGE_REQUEST_MOBILENO,username1);
			}catch (Exception e) {
			}
		}else if(userType.toLowerCase().equalsIgnoreCase("masterdistributor"))
		{
			try
			{
				doRequestChild(url,3,AppUtils.RECHARGE_REQUEST_MOBILENO,username1);
			}catch (Exception e) {
			}
		}else if(userType.toLowerCase().equalsIgnoreCase("distributor"))
		{
			try
			{
				doRequestChild(url,2,AppUtils.RECHARGE_REQUEST_MOBILENO,username1);
			}catch (Exception e) {
			}
		}else if(userType.toLowerCase().equalsIgnoreCase("dealer"))
		{
			try
			{
				doRequestChild(url,1,AppUtils.RECHARGE_REQUEST_MOBILENO,username1);
			}catch (Exception e) {
			}
		}else
		{
			try
			{
				doRequestChild(url,0,AppUtils.RECHARGE_REQUEST_MOBILENO,username1);
			}catch (Exception e) {
			}
		}
		
	}
	/**
	 * Shows a progress dialog and fetches url on a worker thread. Back on the main thread it
	 * parses the children and shows either "Child not available." or a full-screen searchable list
	 * titled with the given mobile number and name. The thread and Handler pattern matches
	 * doRequest, and usertyp goes unchanged to the list's ChildAdapter.
	 */
	private void doRequestChild(String url, final int usertyp,final String RECHARGE_REQUEST_MOBILENO,final String userName)throws Exception
	{
		final Dialog progressDialog = new Dialog(FOSScreenActivity.this, R.style.TransparentProgressDialogWithPngImage);

		LayoutInflater inflate = LayoutInflater.from(FOSScreenActivity.this);
		View viewDialog = inflate.inflate(R.layout.remove_border_pdialog,null);
		progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setContentView(viewDialog);
		WindowManager.LayoutParams params = progressDialog.getWindow().getAttributes();
		params.y = getResources().getDisplayMetrics().heightPixels / 4;
		progressDialog.getWindow().setAttributes(params);
		progressDialog.setCancelable(false);
		progressDialog.show();



		new Thread() {
			String res = "";

			@Override
			public void run()
			{
				try {
					res = CustomHttpClient.executeHttpGet(url);

				} catch (Exception e) {
					res = "";
					e.printStackTrace();
				}
				Message msg = Message.obtain();
				msg.what = 2;
				Bundle b = new Bundle();
				b.putString("text", "done");
				msg.setData(b);
				grpmessageHandler2.sendMessage(msg);


			}

			private Handler grpmessageHandler2 = new Handler() {
				@SuppressLint("DefaultLocale")
				public void handleMessage(Message msg) {
					super.handleMessage(msg);

					if (msg.what == 2) {

						progressDialog.dismiss();

						String status="";
						String childData="";

						List<ChildBean> childList=new ArrayList<ChildBean>();

						if (res != null)
						{
							if (!res.equals(""))
							{		
								try
								{

									// The response object is wrapped into a one-element array as
									// in DownloadBal; here Data is JSON array text, one entry per
									// child.
									res="["+res+"]";

									JSONArray jArray = new JSONArray(res);
									for(int i=0;i<jArray.length();i++)
									{
										JSONObject jsonObj = jArray.getJSONObject(i);
										status=jsonObj.getString("Status").trim();
										childData=jsonObj.getString("Data").trim();
									}

									if(status.equalsIgnoreCase("True"))
									{
										childList.clear();

										JSONArray jArray2 = new JSONArray(childData);
										for(int j=0;j<jArray2.length();j++)
										{
											JSONObject childJson = jArray2.getJSONObject(j);

											ChildBean child = new ChildBean();
											child.setUserId(childJson.getString("UserId").trim());
											child.setUserName(childJson.getString("UserName").trim());
											child.setFirstName(childJson.getString("FirstName").trim());
											child.setLastName(childJson.getString("LastName").trim());
											child.setMobileNo(childJson.getString("MobileNo").trim());	
											try
											{
												// A missing Balance becomes "0". A missing UserId,
												// UserName, FirstName, LastName or MobileNo throws
												// instead, which empties the list and leads to the
												// not-available dialog.
												child.setBalance(childJson.getString("Balance").trim());
											}catch(Exception e)
											{
												child.setBalance("0");
											}

											childList.add(child);
										}
									}
									else
									{
										childList.clear();
									}

								}catch(Exception e)
								{
									childList.clear();
								} 
							}
							else
							{
								childList.clear();
							}
						}
						else
						{
							childList.clear();
						}


						// The list is empty after a null or empty response, a non-"True" status or
						// any parse error; all of these end in the same notice.
						if(childList.size()<=0)
						{
							getInfoDialog("Child not available.");
						}else
						{
							final Dialog childDialog = new Dialog(FOSScreenActivity.this);
							childDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM );
							childDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
							LayoutInflater dialogInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							View dialogView = dialogInflater.inflate(R.layout.contactsearchh, null);
							childDialog.setContentView(dialogView);
							childDialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
							try
							{
								childDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
								childDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
							}catch (Exception e) {}
							childDialog.show();

							TextView titleText = dialogView.findViewById(R.id.texttitle110);
							final EditText EditText01 = dialogView.findViewById(R.id.EditText01);
							Button btnnext0 = dialogView.findViewById(R.id.rechbtnhghtariff);
							final ListView ListView01 = dialogView.findViewById(R.id.ListView01);

							EditText01.setText("");
							titleText.setText(RECHARGE_REQUEST_MOBILENO+" - "+userName);

							// The same list is passed as both the shown and the full list.
							// Filtering replaces only the shown list, so allItems stays the source
							// for every later search.
							final ChildAdapter adapter=new ChildAdapter(FOSScreenActivity.this, childList,childList,childDialog,usertyp);
							ListView01.setAdapter(adapter);
							adapter.notifyDataSetChanged();

							EditText01.addTextChangedListener(new TextWatcher() 
							{
								@Override
								public void onTextChanged(CharSequence s, int start, int before,int count)
								{
									String searchText=EditText01.getText().toString().trim();
									// An empty search is sent as "-", which RecordFilter treats as
									// "show every child".
									if(searchText.length()<=0)
									{
										adapter.getFilter().filter("-");
									}
									else
									{
										adapter.getFilter().filter(searchText);
									}
								}

								@Override
								public void beforeTextChanged(CharSequence s, int start,
										int count, int after) 
								{
								}

								@Override
								public void afterTextChanged(Editable s)
								{

								}
							});

						}

					}
				}
			};

		}.start();
	}
	/**
	 * Follows the same flow as doRequestChild, but the request names a child's UserId and mobile
	 * to list that child's own children. The title shows the child's mobile and name. It is called
	 * from ChildAdapter's drill-down button with the already lowered depth code.
	 */
	private void doRequestChildTree(final int usertyp,final String childId,final String childMobile,final String unm) throws Exception
	{

		final Dialog progressDialog = new Dialog(FOSScreenActivity.this, R.style.TransparentProgressDialogWithPngImage);

		LayoutInflater inflate = LayoutInflater.from(FOSScreenActivity.this);
		View viewDialog = inflate.inflate(R.layout.remove_border_pdialog,null);
		progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setContentView(viewDialog);
		WindowManager.LayoutParams params = progressDialog.getWindow().getAttributes();
		params.y = getResources().getDisplayMetrics().heightPixels / 4;
		progressDialog.getWindow().setAttributes(params);
		progressDialog.setCancelable(false);
		progressDialog.show();



		new Thread() {
			String res = "";

			@Override
			public void run()
			{
				try {
					String urlTemplate="http://api.topup.example/ReCharge/AndroidApi.asmx/GetchiledTree?MobileNo=<mob>&PinNo=<pin>&UserId=<uid>&UserMobileNo=<umob>";
					String childTreeUrl=urlTemplate.replaceAll("<pin>", AppUtils.RECHARGE_REQUEST_PIN).replaceAll("<mob>", AppUtils.RECHARGE_REQUEST_MOBILENO).replaceAll("<uid>", childId).replaceAll("<umob>", childMobile);

					res = CustomHttpClient.executeHttpGet(childTreeUrl);

				} catch (Exception e) {
					res = "";
					e.printStackTrace();
				}
				Message msg = Message.obtain();
				msg.what = 2;
				Bundle b = new Bundle();
				b.putString("text", "done");
				msg.setData(b);
				grpmessageHandler2.sendMessage(msg);


			}

			private Handler grpmessageHandler2 = new Handler() {
				@SuppressLint("DefaultLocale")
				public void handleMessage(Message msg) {
					super.handleMessage(msg);

					if (msg.what == 2) {

						progressDialog.dismiss();

						String status="";
						String childData="";

						List<ChildBean> childList=new ArrayList<ChildBean>();

						if (res != null)
						{
							if (!res.equals(""))
							{		
								try
								{

									res="["+res+"]";

									JSONArray jArray = new JSONArray(res);
									for(int i=0;i<jArray.length();i++)
									{
										JSONObject jsonObj = jArray.getJSONObject(i);
										status=jsonObj.getString("Status").trim();
										childData=jsonObj.getString("Data").trim();
									}

									if(status.equalsIgnoreCase("True"))
									{
										childList.clear();

										JSONArray jArray2 = new JSONArray(childData);
										for(int j=0;j<jArray2.length();j++)
										{
											JSONObject childJson = jArray2.getJSONObject(j);

											ChildBean child = new ChildBean();
											child.setUserId(childJson.getString("UserId").trim());
											child.setUserName(childJson.getString("UserName").trim());
											child.setFirstName(childJson.getString("FirstName").trim());
											child.setLastName(childJson.getString("LastName").trim());
											child.setMobileNo(childJson.getString("MobileNo").trim());	
											try
											{
												child.setBalance(childJson.getString("Balance").trim());
											}catch(Exception e)
											{
												child.setBalance("0");
											}

											childList.add(child);
										}
									}
									else
									{
										childList.clear();
									}

								}catch(Exception e)
								{
									childList.clear();
								} 
							}
							else
							{
								childList.clear();
							}
						}
						else
						{
							childList.clear();
						}

						if(childList.size()<=0)
						{
							getInfoDialog("Child not available.");
						}else
						{
							final Dialog childDialog = new Dialog(FOSScreenActivity.this);
							childDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM );
							childDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
							LayoutInflater dialogInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							View dialogView = dialogInflater.inflate(R.layout.contactsearchh, null);
							childDialog.setContentView(dialogView);
							childDialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
							try
							{
								childDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
								childDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
							}catch (Exception e) {}
							childDialog.show();

							TextView titleText = dialogView.findViewById(R.id.texttitle110);
							final EditText EditText01 = dialogView.findViewById(R.id.EditText01);
							Button btnnext0 = dialogView.findViewById(R.id.rechbtnhghtariff);
							final ListView ListView01 = dialogView.findViewById(R.id.ListView01);

							EditText01.setText("");
							titleText.setText(childMobile+" - "+unm);

							final ChildAdapter adapter=new ChildAdapter(FOSScreenActivity.this, childList,childList,childDialog,usertyp);
							ListView01.setAdapter(adapter);
							adapter.notifyDataSetChanged();

							EditText01.addTextChangedListener(new TextWatcher() 
							{
								@Override
								public void onTextChanged(CharSequence s, int start, int before,int count)
								{
									String searchText=EditText01.getText().toString().trim();
									if(searchText.length()<=0)
									{
										adapter.getFilter().filter("-");
									}
									else
									{
										adapter.getFilter().filter(searchText);
									}
								}

								@Override
								public void beforeTextChanged(CharSequence s, int start,
										int count, int after) 
								{
								}

								@Override
								public void afterTextChanged(Editable s)
								{

								}
							});

						}

					}
				}
			};

		}.start();
	}

	/**
	 * Child-list adapter with search and drill-down. items is what is displayed, allItems what
	 * searches run over, childDialog the dialog closed before drilling down, and usertyp the depth
	 * code that decides whether rows offer drill-down.
	 */
	public class ChildAdapter extends BaseAdapter
	{
		private Activity activity;
		private List<ChildBean> items;
		private int usertyp;
		private Filter fRecords; 
		private List<ChildBean> allItems;
		private Dialog childDialog;

		private LayoutInflater inflater;

		public ChildAdapter(Activity activity, List<ChildBean> items,List<ChildBean> allItems,final Dialog viewDialog,int usertyp)
		{
			this.activity = activity;
			this.items = items;
			this.usertyp=usertyp;
			this.allItems=allItems;
			this.childDialog=viewDialog;
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

		/**
		 * Creates the filter on first use and reuses the same instance for every later search.
		 */
		public Filter getFilter()
		{
			if (fRecords == null)
				fRecords = new RecordFilter();
			return fRecords;
		}

		private class RecordFilter extends Filter
		{

			@Override
			protected FilterResults performFiltering(CharSequence constraint)
			{
				FilterResults results = new FilterResults();

				// "-" stands for an empty search and restores the full list
				if (constraint != null && !constraint.equals("-"))
				{

					List<ChildBean> filtered = new ArrayList<ChildBean>();

					for (ChildBean o : allItems)
					{
						// Case-insensitive substring match on user name, first name, last name or
						// mobile number; for example, "98" keeps every child whose mobile contains
						// 98.
						if(o.getUserName().toUpperCase().contains(constraint.toString().toUpperCase()) || o.getFirstName().toUpperCase().contains(constraint.toString().toUpperCase()) || o.getLastName().toUpperCase().contains(constraint.toString().toUpperCase()) || o.getMobileNo().toUpperCase().contains(constraint.toString().toUpperCase()))
						{
							filtered.add(o);
						}
					}
					results.values = filtered;
					results.count = filtered.size();
				}
				else
				{
					results.values = allItems;
					results.count = allItems.size();
				}
				return results;
			}

			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) 
			{
				// Both branches install the result list and refresh, so a search with no matches
				// shows an empty list.
				if (results.count == 0) 
				{
					items = (List<ChildBean>) results.values;
					notifyDataSetChanged();
				}
				else 
				{
					items = (List<ChildBean>) results.values;
					notifyDataSetChanged();
				}
			}

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView == null)
				convertView = inflater.inflate(R.layout.childtreelistrow, null);

			final TextView spinnerTarget1 = convertView.findViewById(R.id.spinnerTarget1);
			final Button btntransfer = convertView.findViewById(R.id.btntransfer);
			final Button btnchild = convertView.findViewById(R.id.btnchild);

			final ChildBean vmp = items.get(position);	

			// Each row shows "UserName (FirstName LastName)", the mobile number and the balance on
			// three lines.
			String label=vmp.getUserName()+" ("+vmp.getFirstName()+" "+vmp.getLastName()+")";
			spinnerTarget1.setText(label+"\n"+vmp.getMobileNo()+"\n"+vmp.getBalance());

			// The drill-down button appears only for depth codes above 1; the transfer button is
			// hidden in both cases.
			if(usertyp>1)
			{
				btnchild.setVisibility(Button.VISIBLE);
				btntransfer.setVisibility(Button.GONE);
			}
			else
			{
				btnchild.setVisibility(Button.GONE);
				btntransfer.setVisibility(Button.GONE);
			}

			btnchild.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					// The depth code is lowered before the next request, so each level down passes
					// one less: from admin's 4 the next list gets 3, then 2, and at 1 no
					// drill-down button is shown.
					usertyp=usertyp-1;

					String mob=vmp.getMobileNo();
					String uid=vmp.getUserId();
					String unm=vmp.getUserName();

					// The current list dialog is closed before the request, and doRequestChildTree
					// opens a new one with the child's children.
					childDialog.dismiss();

					try
					{
						doRequestChildTree(usertyp,uid,mob,unm);
					}catch (Exception e) {}
				}
			});

			return convertView;

		}
	}
}
