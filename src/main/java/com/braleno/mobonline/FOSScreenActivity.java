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

@SuppressLint("NewApi")
public class FOSScreenActivity extends Activity {
	private Context contt;

	private ScrollableGridView gridView1;

	private final int[] mThumbIds2usr = {
			R.drawable.paymenttransfer, R.drawable.paymentrevart, R.drawable.crdlist, R.drawable.dblist, R.drawable.ic_list, R.drawable.spoffer,
			R.drawable.ic_express, R.drawable.ic_add, R.drawable.changepin, R.drawable.balanceinquiry, R.drawable.alert, R.drawable.ic_key
	};
	private final String[] defaultMenuItemsGPRSusr = {
			"Payment Transfer", "Payment Revert", "Credit List", "Debit List", "Child List", "Special Offer",
			"My Profile", "Create Downline", "Change PIN", "Balance Enquiry", "Notification", "App Security"
	};

	private TextView usertypetext, usernametext, balancetext;

	private Button btnbalrefresh;

	private TextView textnews;

	private Slider slider;

	private AdapterMainSlider banneradapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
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

		MenuArrayAdapter adptengridd = new MenuArrayAdapter(this, defaultMenuItemsGPRSusr, mThumbIds2usr);
		gridView1.setAdapter(adptengridd);
		setDynamicHeight(gridView1);
		adptengridd.notifyDataSetChanged();

		SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(FOSScreenActivity.this);
		AppUtils.RECHARGE_REQUEST_MOBILENO = sh.getString("username", "");
		AppUtils.RECHARGE_REQUEST_PIN = sh.getString("pin", "");

		String ut_type = sh.getString("ut_type", "");
		String un_name = sh.getString("un_name", "");

		usertypetext.setText(""+ut_type);
		usernametext.setText(""+un_name);

		updatenews();
		balanceMethod();

		try {
			Slider.init(new PicassoImageLoadingService(FOSScreenActivity.this));
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		try {
			slider.postDelayed(new Runnable() {
				@Override
				public void run() {
					System.out.println("call slider postdelayed====");
					if(AppUtils.bannerlist.size() > 0) {
						try {
							banneradapter = new AdapterMainSlider(AppUtils.bannerlist);
							slider.setAdapter(banneradapter);
							slider.setInterval(1000 * 5);
							slider.setSelectedSlide(0);
						}catch (Exception e) {
							e.printStackTrace();
						}
					}else {
						try {
							GetBannerDetails mrTask = new GetBannerDetails();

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

		textdashboard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FOSScreenActivity.this.finish();
				Intent in=new Intent(FOSScreenActivity.this,FOSstatementsActivity.class);
				startActivity(in);
				overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
			}
		});


		textbalcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try
				{
					String mainURLLL="https://api.whatsapp.com/send?phone=910000000000&text=<msg>";
					String messageURL = mainURLLL.replaceAll("<msg>", URLEncoder.encode("Hi"));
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
				String selectedOption = defaultMenuItemsGPRSusr[position]; 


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
					try
					{
						doRequest();
					}catch (Exception e) {}
				}

				else if(selectedOption.equalsIgnoreCase("Child List"))
				{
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
		String chkupdate=prefs1.getString("yesno", "yes");
		String fchk=prefs1.getString("subscribepref", "no");
		String userType1112=prefs1.getString("ut_type", "");

		// Topic subscriptions are set up only once, according to the user type
		try
		{
			if(fchk.equalsIgnoreCase("no"))
			{
				SharedPreferences sh1=PreferenceManager.getDefaultSharedPreferences(FOSScreenActivity.this);
				SharedPreferences.Editor ed=sh1.edit();
				ed.putString("subscribepref", "yes");
				ed.commit();

				try
				{
					FirebaseMessaging.getInstance().subscribeToTopic("Admin");
				}
				catch (Exception e4) 
				{
					e4.printStackTrace();
				}
				if(userType1112.equalsIgnoreCase("user"))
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
				else if(userType1112.equalsIgnoreCase("masterdistributor"))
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
				else if(userType1112.equalsIgnoreCase("distributor"))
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

				else if(userType1112.equalsIgnoreCase("dealer"))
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

				else if(userType1112.equalsIgnoreCase("admin"))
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

	private void getInfoDialogapp(String msg) 
	{
		try
		{
			final Dialog viewDialog = new Dialog(contt);
			viewDialog.getWindow();
			viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
			viewDialog.setContentView(R.layout.customdialog);
			viewDialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			try
			{
				viewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				viewDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
			}catch (Exception e) {}

			TextView text6 = viewDialog.findViewById(R.id.textViewtitle1);
			text6.setText("Update New Version");

			TextView textViewmsg = viewDialog.findViewById(R.id.textViewmsg1);
			textViewmsg.setText(msg);
			textViewmsg.setMovementMethod(new ScrollingMovementMethod());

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
				ed.putString("yesno", "no");
				ed.commit();
			}catch (Exception e) {
				e.printStackTrace();
			}

			try
			{
				if(result !=null && !result.equals(""))
				{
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

	private void updatenews()
	{
		textnews.setSelected(true);
		textnews.setSingleLine(true);
		textnews.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		textnews.setMarqueeRepeatLimit(-1);
		textnews.setHorizontallyScrolling(true);
		textnews.setFocusableInTouchMode(true);
		textnews.setText("");
		
		String vat="news "+AppUtils.RECHARGE_REQUEST_PIN;
		
		String mainURLLL=new String("http://api.topup.example/ReCharge/APIs.aspx?");
		String newAdd1=new String("Mob=<mobile_number>&message=<message>&source=ANDROID").replaceAll("<message>", URLEncoder.encode(vat)).replaceAll("<mobile_number>",AppUtils.RECHARGE_REQUEST_MOBILENO);
		mainURLLL=mainURLLL+newAdd1;
		
		DownloadNews mrTask51 = new DownloadNews();
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
			mrTask51.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,mainURLLL);
		else 
			mrTask51.execute(mainURLLL);

	}
	private void balanceMethod()
	{
		String mainURL=new String("http://api.topup.example/ReCharge/AndroidApi.asmx/Balance?MobileNo=<mob>&PinNo=<pin>");
		mainURL=mainURL.replaceAll("<pin>", AppUtils.RECHARGE_REQUEST_PIN).replaceAll("<mob>", AppUtils.RECHARGE_REQUEST_MOBILENO);

		DownloadBal mrTask = new DownloadBal();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
			mrTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,mainURL);
		else 
			mrTask.execute(mainURL);

	}
	public class DownloadBal extends AsyncTask<String, Void, String>
	{
		protected String doInBackground(String... urls)
		{
			String st="";
			for (String url : urls) 
			{

				try
				{
					String nameValueResultResponse = CustomHttpClient.executeHttpGet(url);
					st= nameValueResultResponse.toString();
					System.out.println("bal="+st);
				}catch (Exception e) 
				{
					e.printStackTrace();
					st="";    
				}
			}
			return st;
		}

		/** Called after doInBackground() method */
		protected void onPostExecute(String result)
		{
			if(result !=null)
			{
				if(!result.equals(""))
				{
					result="["+result+"]";

					String balll="";
					String Status="";
					String Bookeddata="";
					int ball=-1;
					try
					{
						JSONArray tt = new JSONArray(result);
						for(int i=0;i<tt.length();i++)
						{
							JSONObject tst = tt.getJSONObject(i);
							Status=tst.getString("Status").trim();
							Bookeddata=tst.getString("Data").trim();
						}

						if(Status.equalsIgnoreCase("True"))
						{
							try
							{
								Bookeddata="["+Bookeddata+"]";
								JSONArray tt1 = new JSONArray(Bookeddata);
								for(int i=0;i<tt1.length();i++)
								{
									JSONObject tst1 = tt1.getJSONObject(i);
									balll=tst1.getString("Balance").trim();
								}

								try
								{
									String rupees=balll;
									if(balll.contains("."))
									{
										rupees=balll.substring(0, balll.lastIndexOf(".")).trim();
									}
									ball=Integer.parseInt(rupees);
								}catch(Exception e) {}

								balancetext.setText("\u20B9 "+balll);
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
						if(ball != -1 && ball <= 99)
						{
							SharedPreferences prefs123 = PreferenceManager.getDefaultSharedPreferences(FOSScreenActivity.this);
							String chkudialogshown=prefs123.getString("lowbalancepref", "No");

							if(chkudialogshown.equalsIgnoreCase("No"))
							{
								showlowbalancedialog(balll);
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
	private void showlowbalancedialog(String balll)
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
			viewDialog.getWindow();
			viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
			viewDialog.setContentView(R.layout.customdialog);
			viewDialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			try
			{
				viewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				viewDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
			}catch (Exception e) {}

			TextView text6 = viewDialog.findViewById(R.id.textViewtitle1);
			text6.setText("Low Balance !!!");

			String Messge="Dear Customer, your balance is low \u20B9 "+""+balll+"."+" Please topup your balance and enjoy our services.";

			TextView textViewmsg = viewDialog.findViewById(R.id.textViewmsg1);
			textViewmsg.setText(Messge);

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

	private void doRequest() throws Exception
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
					String balanceURL=new String("http://api.topup.example/ReCharge/AndroidApi.asmx/Balance?MobileNo=<mob>&PinNo=<pin>");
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
				msg.what = 2;
				Bundle b = new Bundle();
				b.putString("text", "done");
				msg.setData(b);
				grpmessageHandler2.sendMessage(msg);


			}

			private Handler grpmessageHandler2 = new Handler() {
				public void handleMessage(Message msg) {
					super.handleMessage(msg);

					if (msg.what == 2) {

						progressDialog.dismiss();

						if (res != null)
						{
							String Status1234="";

							if (!res.equals(""))
							{
								res="["+res+"]";

								try
								{
									JSONArray tt1234 = new JSONArray(res);
									String msgText="";
									for(int i12345=0;i12345<tt1234.length();i12345++)
									{
										JSONObject tst12345 = tt1234.getJSONObject(i12345);
										Status1234=tst12345.getString("Status").trim();
										msgText=tst12345.getString("Message").trim();
									}

									if(Status1234.equalsIgnoreCase("True"))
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

	private void getInfoDialog(String messgg)
	{
		final Dialog viewDialog = new Dialog(FOSScreenActivity.this);
		viewDialog.getWindow();
		viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		viewDialog.setContentView(R.layout.customdialog);
		viewDialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		try
		{
			viewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			viewDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
		}catch (Exception e) {}

		TextView text6 = viewDialog.findViewById(R.id.textViewtitle1);
		text6.setText("Info");


		TextView textViewmsg = viewDialog.findViewById(R.id.textViewmsg1);
		textViewmsg.setText(messgg);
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

	public class DownloadNews extends AsyncTask<String, Void, String>
	{
		protected String doInBackground(String... urls)
		{
			String st="";
			for (String url : urls) 
			{

				try
				{
					String nameValueResultResponse = CustomHttpClient.executeHttpGet(url);
					st= nameValueResultResponse.toString();
					System.out.println("news="+st);
				}catch (Exception e) 
				{
					e.printStackTrace();
					st="";    
				}
			}
			return st;
		}

		/** Called after doInBackground() method */
		protected void onPostExecute(String result)
		{
			try
			{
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
				String ss=new String("http://api.topup.example/ReCharge/AndroidApi.asmx/MobileBannerList?MobileNo=<mobileno>&PinNo=<pinnumber>");
				SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(FOSScreenActivity.this);

				ss=ss.replaceAll("<pinnumber>", AppUtils.RECHARGE_REQUEST_PIN).replaceAll("<mobileno>", AppUtils.RECHARGE_REQUEST_MOBILENO);
				// The PIN is masked so that it never reaches the log
				Log.e("fdffdf", "banner url : "+ss.replace("PinNo="+AppUtils.RECHARGE_REQUEST_PIN, "PinNo=****"));

				String res = CustomHttpClient.executeHttpGet(ss);
				return res;
			} catch (Exception e) {
				return "";
			}
		}

		protected void onPostExecute(String response)
		{
			super.onPostExecute(response);

			AppUtils.bannerlist.clear();

			try
			{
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

					String imgurl=new String("http://api.topup.example/Recharge/uploadimages/"+ImageName);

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
			ht=(int) (totalHeight+(10 * getResources().getDisplayMetrics().density)); 
		}catch (Exception e) {
			ht=totalHeight;
		}

		params.height =ht ;
		mGridView.setLayoutParams(params);
	}

	@Override 
	public void onBackPressed() 
	{ 
		finish(); 
		moveTaskToBack(true);
		overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
	} 

	protected void DealerListMethod()
	{
		
		String URL=new String("http://api.topup.example/ReCharge/AndroidApi.asmx/GetchiledTree?MobileNo=<mob>&PinNo=<pin>&UserId=&UserMobileNo=");
		URL=URL.replaceAll("<pin>", AppUtils.RECHARGE_REQUEST_PIN).replaceAll("<mob>", AppUtils.RECHARGE_REQUEST_MOBILENO);
		
		
		SharedPreferences sh1 = PreferenceManager.getDefaultSharedPreferences(FOSScreenActivity.this);
		String userType=sh1.getString("ut_type", "");
		String username1=sh1.getString("un_name", "");
		
		if(userType.toLowerCase().equalsIgnoreCase("admin"))
		{
			try
			{
				doRequestChild(URL,4,AppUtils.RECHARGE_REQUEST_MOBILENO,username1);
			}catch (Exception e) {
			}
		}else if(userType.toLowerCase().equalsIgnoreCase("masterdistributor"))
		{
			try
			{
				doRequestChild(URL,3,AppUtils.RECHARGE_REQUEST_MOBILENO,username1);
			}catch (Exception e) {
			}
		}else if(userType.toLowerCase().equalsIgnoreCase("distributor"))
		{
			try
			{
				doRequestChild(URL,2,AppUtils.RECHARGE_REQUEST_MOBILENO,username1);
			}catch (Exception e) {
			}
		}else if(userType.toLowerCase().equalsIgnoreCase("dealer"))
		{
			try
			{
				doRequestChild(URL,1,AppUtils.RECHARGE_REQUEST_MOBILENO,username1);
			}catch (Exception e) {
			}
		}else
		{
			try
			{
				doRequestChild(URL,0,AppUtils.RECHARGE_REQUEST_MOBILENO,username1);
			}catch (Exception e) {
			}
		}
		
	}
	private void doRequestChild(String url, final int usertyp,final String RECHARGE_REQUEST_MOBILENO,final String unm11)throws Exception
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

						String Status1234="";
						String Bookeddata12="";

						List<ChildBean> items123456=new ArrayList<ChildBean>();

						if (res != null)
						{
							if (!res.equals(""))
							{		
								try
								{

									res="["+res+"]";

									JSONArray tt1234 = new JSONArray(res);
									for(int i12345=0;i12345<tt1234.length();i12345++)
									{
										JSONObject tst12345 = tt1234.getJSONObject(i12345);
										Status1234=tst12345.getString("Status").trim();
										Bookeddata12=tst12345.getString("Data").trim();
									}

									if(Status1234.equalsIgnoreCase("True"))
									{
										items123456.clear();

										JSONArray tt12345 = new JSONArray(Bookeddata12);
										for(int i1234567=0;i1234567<tt12345.length();i1234567++)
										{
											JSONObject tst1234567 = tt12345.getJSONObject(i1234567);

											ChildBean obtt123 = new ChildBean();
											obtt123.setUserId(tst1234567.getString("UserId").trim());
											obtt123.setUserName(tst1234567.getString("UserName").trim());
											obtt123.setFirstName(tst1234567.getString("FirstName").trim());
											obtt123.setLastName(tst1234567.getString("LastName").trim());
											obtt123.setMobileNo(tst1234567.getString("MobileNo").trim());	
											try
											{
												obtt123.setBalance(tst1234567.getString("Balance").trim());
											}catch(Exception e)
											{
												obtt123.setBalance("0");
											}

											items123456.add(obtt123);
										}
									}
									else
									{
										items123456.clear();
									}

								}catch(Exception e)
								{
									items123456.clear();
								} 
							}
							else
							{
								items123456.clear();
							}
						}
						else
						{
							items123456.clear();
						}


						if(items123456.size()<=0)
						{
							getInfoDialog("Child not available.");
						}else
						{
							final Dialog viewDialog112344 = new Dialog(FOSScreenActivity.this);
							viewDialog112344.getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM );
							viewDialog112344.requestWindowFeature(Window.FEATURE_NO_TITLE); 
							LayoutInflater objLayoutInflater112344 = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							View objViewlayt11234 = objLayoutInflater112344.inflate(R.layout.contactsearchh, null);
							viewDialog112344.setContentView(objViewlayt11234);
							viewDialog112344.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
							try
							{
								viewDialog112344.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
								viewDialog112344.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
							}catch (Exception e) {}
							viewDialog112344.show();

							TextView texttitle11010110 = objViewlayt11234.findViewById(R.id.texttitle110);
							final EditText EditText01 = objViewlayt11234.findViewById(R.id.EditText01);
							Button btnnext0 = objViewlayt11234.findViewById(R.id.rechbtnhghtariff);
							final ListView ListView01 = objViewlayt11234.findViewById(R.id.ListView01);

							EditText01.setText("");
							texttitle11010110.setText(RECHARGE_REQUEST_MOBILENO+" - "+unm11);

							final ChildAdapter adptengridd=new ChildAdapter(FOSScreenActivity.this, items123456,items123456,viewDialog112344,usertyp);
							ListView01.setAdapter(adptengridd);
							adptengridd.notifyDataSetChanged();

							EditText01.addTextChangedListener(new TextWatcher() 
							{
								@Override
								public void onTextChanged(CharSequence s, int start, int before,int count)
								{
									String searchstr1=EditText01.getText().toString().trim();
									if(searchstr1.length()<=0)
									{
										adptengridd.getFilter().filter("-");
									}
									else
									{
										adptengridd.getFilter().filter(searchstr1);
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
	private void doRequestChildTree(final int usertyp,final String idd,final String mmm,final String unm) throws Exception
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
					String URLLLLLL1234=new String("http://api.topup.example/ReCharge/AndroidApi.asmx/GetchiledTree?MobileNo=<mob>&PinNo=<pin>&UserId=<uid>&UserMobileNo=<umob>");
					String URLLLLLL=URLLLLLL1234.replaceAll("<pin>", AppUtils.RECHARGE_REQUEST_PIN).replaceAll("<mob>", AppUtils.RECHARGE_REQUEST_MOBILENO).replaceAll("<uid>", idd).replaceAll("<umob>", mmm);

					res = CustomHttpClient.executeHttpGet(URLLLLLL);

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

						String Status1234="";
						String Bookeddata12="";

						List<ChildBean> items123456=new ArrayList<ChildBean>();

						if (res != null)
						{
							if (!res.equals(""))
							{		
								try
								{

									res="["+res+"]";

									JSONArray tt1234 = new JSONArray(res);
									for(int i12345=0;i12345<tt1234.length();i12345++)
									{
										JSONObject tst12345 = tt1234.getJSONObject(i12345);
										Status1234=tst12345.getString("Status").trim();
										Bookeddata12=tst12345.getString("Data").trim();
									}

									if(Status1234.equalsIgnoreCase("True"))
									{
										items123456.clear();

										JSONArray tt12345 = new JSONArray(Bookeddata12);
										for(int i1234567=0;i1234567<tt12345.length();i1234567++)
										{
											JSONObject tst1234567 = tt12345.getJSONObject(i1234567);

											ChildBean obtt123 = new ChildBean();
											obtt123.setUserId(tst1234567.getString("UserId").trim());
											obtt123.setUserName(tst1234567.getString("UserName").trim());
											obtt123.setFirstName(tst1234567.getString("FirstName").trim());
											obtt123.setLastName(tst1234567.getString("LastName").trim());
											obtt123.setMobileNo(tst1234567.getString("MobileNo").trim());	
											try
											{
												obtt123.setBalance(tst1234567.getString("Balance").trim());
											}catch(Exception e)
											{
												obtt123.setBalance("0");
											}

											items123456.add(obtt123);
										}
									}
									else
									{
										items123456.clear();
									}

								}catch(Exception e)
								{
									items123456.clear();
								} 
							}
							else
							{
								items123456.clear();
							}
						}
						else
						{
							items123456.clear();
						}

						if(items123456.size()<=0)
						{
							getInfoDialog("Child not available.");
						}else
						{
							final Dialog viewDialog112344 = new Dialog(FOSScreenActivity.this);
							viewDialog112344.getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM );
							viewDialog112344.requestWindowFeature(Window.FEATURE_NO_TITLE); 
							LayoutInflater objLayoutInflater112344 = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							View objViewlayt11234 = objLayoutInflater112344.inflate(R.layout.contactsearchh, null);
							viewDialog112344.setContentView(objViewlayt11234);
							viewDialog112344.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
							try
							{
								viewDialog112344.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
								viewDialog112344.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
							}catch (Exception e) {}
							viewDialog112344.show();

							TextView texttitle11010110 = objViewlayt11234.findViewById(R.id.texttitle110);
							final EditText EditText01 = objViewlayt11234.findViewById(R.id.EditText01);
							Button btnnext0 = objViewlayt11234.findViewById(R.id.rechbtnhghtariff);
							final ListView ListView01 = objViewlayt11234.findViewById(R.id.ListView01);

							EditText01.setText("");
							texttitle11010110.setText(mmm+" - "+unm);

							final ChildAdapter adptengridd=new ChildAdapter(FOSScreenActivity.this, items123456,items123456,viewDialog112344,usertyp);
							ListView01.setAdapter(adptengridd);
							adptengridd.notifyDataSetChanged();

							EditText01.addTextChangedListener(new TextWatcher() 
							{
								@Override
								public void onTextChanged(CharSequence s, int start, int before,int count)
								{
									String searchstr1=EditText01.getText().toString().trim();
									if(searchstr1.length()<=0)
									{
										adptengridd.getFilter().filter("-");
									}
									else
									{
										adptengridd.getFilter().filter(searchstr1);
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

	public class ChildAdapter extends BaseAdapter
	{
		private Activity activity;
		private List<ChildBean> items;
		private int usertyp;
		private Filter fRecords; 
		private List<ChildBean> items22;
		private Dialog viewDialog112344;

		private LayoutInflater inflater;

		public ChildAdapter(Activity activity, List<ChildBean> items,List<ChildBean> items22,final Dialog viewDialog,int usertyp)
		{
			this.activity = activity;
			this.items = items;
			this.usertyp=usertyp;
			this.items22=items22;
			this.viewDialog112344=viewDialog;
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

					List<ChildBean> fRECORDS = new ArrayList<ChildBean>();

					for (ChildBean o : items22)
					{
						if(o.getUserName().toUpperCase().contains(constraint.toString().toUpperCase()) || o.getFirstName().toUpperCase().contains(constraint.toString().toUpperCase()) || o.getLastName().toUpperCase().contains(constraint.toString().toUpperCase()) || o.getMobileNo().toUpperCase().contains(constraint.toString().toUpperCase()))
						{
							fRECORDS.add(o);
						}
					}
					results.values = fRECORDS;
					results.count = fRECORDS.size();
				}
				else
				{
					results.values = items22;
					results.count = items22.size();
				}
				return results;
			}

			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) 
			{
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

			final TextView eventTitle = convertView.findViewById(R.id.spinnerTarget1);
			final Button btntransfer = convertView.findViewById(R.id.btntransfer);
			final Button btnchild = convertView.findViewById(R.id.btnchild);

			final ChildBean vmp = items.get(position);	

			String unm1=vmp.getUserName()+" ("+vmp.getFirstName()+" "+vmp.getLastName()+")";
			eventTitle.setText(unm1+"\n"+vmp.getMobileNo()+"\n"+vmp.getBalance());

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
					usertyp=usertyp-1;

					String mob=vmp.getMobileNo();
					String uid=vmp.getUserId();
					String unm=vmp.getUserName();

					viewDialog112344.dismiss();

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
