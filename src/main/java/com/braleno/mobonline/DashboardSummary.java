/*
 * Shows today's recharge summary: counts and amounts for successful, pending and failed recharges,
 * plus totals. onCreate reads the stored username and pin into a query URL and starts
 * GetDashboardDetails. That task fetches the JSON in the background and, on the UI thread, writes
 * the four count strings and fills the four text views. The tile click handlers read those count
 * strings later to choose between a toast and opening the report screen. Back navigation, from the
 * arrow or the system key, picks a home screen from the stored "ut_type" preference.
 */
package com.braleno.mobonline;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;

public class DashboardSummary extends Activity {

	/**
	 * Back arrow; its click handler runs the same routing as onBackPressed.
	 */
	private ImageView imageViewback;
	/**
	 * Text views each showing "count\n₹ amount"; refund holds the total count and total amount,
	 * not a refund figure.
	 */
	private TextView success,pending,failed,refund;
	private Context context;
	/**
	 * Built once in onCreate with the credentials substituted in, then read by the background
	 * task, so it must be set before the task starts.
	 */
	private String  dashboardurl = "";
	private Dialog progressDialog1;
	/**
	 * Counts as returned by the server, kept as strings. They start at "0", so tapping a tile
	 * before the fetch finishes gives the "no recharges" toast instead of opening a report.
	 */
	private String succno="0",pendno="0",failno="0",totlno="0";

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard_screen);
		context = DashboardSummary.this;

		imageViewback = findViewById(R.id.imageViewback);
		LinearLayout linlay_success = findViewById(R.id.linlay_success);
		LinearLayout linlay_pending = findViewById(R.id.linlay_pending);
		LinearLayout linlay_failed = findViewById(R.id.linlay_failed);
		LinearLayout linlay_total = findViewById(R.id.linlay_total);

		success = findViewById(R.id.success);
		pending = findViewById(R.id.pending);
		failed = findViewById(R.id.failed);
		refund = findViewById(R.id.refund);

		//progress dialog,custom transparant image.//////////////////////////////////////
		progressDialog1 = new Dialog(DashboardSummary.this,R.style.TransparentProgressDialogWithPngImage);
		// The dialog content is inflated without a parent, so its root layout parameters come from
		// the dialog window.
		LayoutInflater inflate = LayoutInflater.from(DashboardSummary.this);
		View window = inflate.inflate(R.layout.remove_border_pdialog, null);//getting layout file here.

		// A transparent window background, with no title, leaves only the custom progress image
		// visible.
		progressDialog1.getWindow().setBackgroundDrawableResource(R.color.transparent);
		progressDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog1.setContentView(window);
		WindowManager.LayoutParams params = progressDialog1.getWindow().getAttributes();
		// Offsets the dialog window by a quarter of the screen height; for example, 1920 px tall
		// gives y = 480.
		params.y = getResources().getDisplayMetrics().heightPixels / 4;
		progressDialog1.getWindow().setAttributes(params);
		// Not cancelable, so back presses cannot close it; it stays until onPostExecute dismisses
		// it.
		progressDialog1.setCancelable(false);

		//stored login credentials.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(DashboardSummary.this);
		// Missing preferences fall back to "", which then gets substituted into the URL as an
		// empty value.
		AppUtils.RECHARGE_REQUEST_MOBILENO = settings.getString("username", "");
		AppUtils.RECHARGE_REQUEST_PIN = settings.getString("pin", "");

		//loading today's recharge summary.//////////////////////////////////////////
		dashboardurl ="http://api.topup-service.example/ReCharge/AndroidApi.asmx/TodayRechrageSummary?&MobileNo=<mob>&PinNo=<pin>".replace("<mob>", AppUtils.RECHARGE_REQUEST_MOBILENO).replace("<pin>", AppUtils.RECHARGE_REQUEST_PIN);

		GetDashboardDetails task = new GetDashboardDetails();
		// From Honeycomb on, executeOnExecutor runs the task on the parallel thread pool instead
		// of the default serial executor.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}else{
			task.execute();
		}

		imageViewback.setOnClickListener(new View.OnClickListener() {//Back click

			public void onClick(View v) {
				SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(DashboardSummary.this);
				String ut_type = settings.getString("ut_type", "");

				// "dealer" and "user" go to HomeScreenActivity and "fos" goes to
				// FOSScreenActivity. Any other value, including an empty or missing one, goes to
				// DistributorScreenActivity.
				if (ut_type.toLowerCase().equalsIgnoreCase("dealer")||ut_type.toLowerCase().equalsIgnoreCase("user")) {
					finish();
					Intent intent = new Intent(DashboardSummary.this,HomeScreenActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
				}else if(ut_type.toLowerCase().equalsIgnoreCase("fos")){
					finish();
					Intent intent = new Intent(DashboardSummary.this, FOSScreenActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
				}else{
					finish();
					Intent intent = new Intent(DashboardSummary.this, DistributorScreenActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
				}
			}
		});

		// The four tiles differ only in which count they check, the title, and the statuscode
		// passed to ActivitySuccessRecharges: 2 success, 0 pending, 1 failed, 4 total.
		linlay_success.setOnClickListener(new View.OnClickListener() {//opening success report.
			public void onClick(View v) {
				// A non-numeric or "0.0" style value is not equal to "0", so it still opens the
				// report.
				if(succno.equalsIgnoreCase("0")||succno.equalsIgnoreCase("0")){
					Toast.makeText(context,"Sorry!! You Do Not Have Any Success Recharges.",Toast.LENGTH_SHORT).show();
				}else{
					try{
					Intent maindashboard = new Intent(DashboardSummary.this, ActivitySuccessRecharges.class);
					Bundle bun = new Bundle();
					bun.putString("titlename","Success Recharge Report");
					bun.putInt("statuscode",2);
					maindashboard.putExtras(bun);
					startActivity(maindashboard);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
		});

		linlay_pending.setOnClickListener(new View.OnClickListener() {//opening pending report.
			public void onClick(View v) {

				if(pendno.equalsIgnoreCase("0")||pendno.equalsIgnoreCase("0")){
					Toast.makeText(context,"Sorry!! You Do Not Have Any Pending Recharges.",Toast.LENGTH_SHORT).show();
				}else{
					try{
					Intent maindashboard = new Intent(DashboardSummary.this, ActivitySuccessRecharges.class);
					Bundle bun = new Bundle();
					bun.putString("titlename","Pending Recharge Report");
					bun.putInt("statuscode",0);
					maindashboard.putExtras(bun);
					startActivity(maindashboard);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
		});

		linlay_failed.setOnClickListener(new View.OnClickListener() {//opening failed report.
			public void onClick(View v) {
				if(failno.equalsIgnoreCase("0")||failno.equalsIgnoreCase("0")){
					Toast.makeText(context,"Sorry!! You Do Not Have Any Failed Recharges.",Toast.LENGTH_SHORT).show();
				}else{
					try{
					Intent maindashboard = new Intent(DashboardSummary.this, ActivitySuccessRecharges.class);
					Bundle bun = new Bundle();
					bun.putString("titlename","Failed Recharge Report");
					bun.putInt("statuscode",1);
					maindashboard.putExtras(bun);
					startActivity(maindashboard);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
		});
		linlay_total.setOnClickListener(new View.OnClickListener() {//opening total report.
			public void onClick(View v) {
				if(totlno.equalsIgnoreCase("0")||totlno.equalsIgnoreCase("0")){
					Toast.makeText(context,"Sorry!! You Do Not Have Any Recharges.",Toast.LENGTH_SHORT).show();
				}else{
					try{
					Intent maindashboard = new Intent(DashboardSummary.this, ActivitySuccessRecharges.class);
					Bundle bun = new Bundle();
					bun.putString("titlename","Total Recharge Report");
					bun.putInt("statuscode",4);
					maindashboard.putExtras(bun);
					startActivity(maindashboard);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * Routes back in the same way as the back arrow handler. This activity finishes before the
	 * target screen starts, so it is not left on the back stack.
	 */
	@Override
	public void onBackPressed() {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(DashboardSummary.this);
		String ut_type = settings.getString("ut_type", "");

		if (ut_type.toLowerCase().equalsIgnoreCase("dealer")||ut_type.toLowerCase().equalsIgnoreCase("user")) {
			finish();
			Intent intent = new Intent(DashboardSummary.this,HomeScreenActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
		}else if(ut_type.toLowerCase().equalsIgnoreCase("fos")){
			finish();
			Intent intent = new Intent(DashboardSummary.this, FOSScreenActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
		}else{
			finish();
			Intent intent = new Intent(DashboardSummary.this, DistributorScreenActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
		}
	}
	/**
	 * The progress dialog is shown in onPreExecute and dismissed in onPostExecute, so one
	 * execution covers the whole network wait.
	 */
	private class GetDashboardDetails extends AsyncTask<Void,Void, String> {//getting dashboard summary data.
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog1.show();
		}
		/**
		 * Any exception from the request is swallowed and res stays "", which onPostExecute then
		 * treats as a network error.
		 */
		protected String doInBackground(Void... urls) {
			String res ="";
			// log only the endpoint, the query carries the pin
			Log.d("comlist_url",dashboardurl.split("\\?")[0]);
			try {
				res = CustomHttpClient.executeHttpGet(dashboardurl);
			} catch (Exception e) {
			}
			return res;
		}
		/**
		 * Runs on the UI thread, so it can safely write the count fields that the click handlers
		 * read.
		 */
		protected void onPostExecute(String result) {
			//handle result
			progressDialog1.dismiss();

			// Responses of two characters or fewer count as failures; for example, "" or "{}". On
			// this path the text views and count fields keep their earlier values.
			if (result.length() <= 2) {

				Toast.makeText(context,"Sorry!! Network Error Please Try Again.",Toast.LENGTH_SHORT).show();
			} else {

				// Zero-valued defaults in the same "count\n₹ amount" layout as the parsed values.
				String succdata = "0"+"\n"+"₹ "+"0.0";
				String pendata = "0"+"\n"+"₹ "+"0.0";
				String faildata = "0"+"\n"+"₹ "+"0.0";
				String refunddata = "0"+"\n"+"₹ "+"0.0";
				try {
					// Expects a top-level object with a "Data" object. Any missing key or
					// malformed JSON jumps to the catch below.
					JSONObject Jobjmain = new JSONObject(result);
					JSONObject Jobjdata = Jobjmain.getJSONObject("Data");
					Log.e("dashboard", "res   "+Jobjdata.toString());
					// A JSON null comes back from getString as the text "null", which is replaced
					// with "0". The replace also affects any "null" substring within a value.
					String successcount = Jobjdata.getString("SuccessRechargeCount").replace("null","0").trim();
					String pendingcount = Jobjdata.getString("PendingRechargeCount").replace("null","0").trim();
					String failcount = Jobjdata.getString("FailRechargeCount").replace("null","0").trim();
					String totcount = Jobjdata.getString("TotalRechargeCount").replace("null","0").trim();

					// Counts are stored before the amounts are read. If an amount key is then
					// missing, the catch resets these counts back to "0".
					succno = successcount;
					pendno = pendingcount;
					failno = failcount;
					totlno = totcount;

					// Builds each display string; for example, count "5" and amount "120.5" give
					// "5\n₹ 120.5". A null amount shows as "0.0".
					succdata = successcount+"\n"+"₹ "+Jobjdata.getString("SuccessAmountTotal").replace("null","0.0").trim();
					pendata = pendingcount+"\n"+"₹ "+Jobjdata.getString("PendingAmountTotal").replace("null","0.0").trim();
					faildata = failcount+"\n"+"₹ "+Jobjdata.getString("FailAmountTotal").replace("null","0.0").trim();
					refunddata = totcount+"\n"+"₹ "+Jobjdata.getString("TotalAmount").replace("null","0.0").trim();
				} catch (Exception e) {
					// On a parse failure, resets every count and display string to zero so the
					// tiles and click checks agree.
					Toast.makeText(context,"Sorry!! Network Error Please Try Again.",Toast.LENGTH_SHORT).show();
					succno = "0";
					pendno = "0";
					failno = "0";
					totlno = "0";

					succdata = "0"+"\n"+"₹ "+"0.0";
					pendata = "0"+"\n"+"₹ "+"0.0";
					faildata = "0"+"\n"+"₹ "+"0.0";
					refunddata = "0"+"\n"+"₹ "+"0.0";
				}

				// Reached after either the parsed or the reset values, so all four views are
				// always written together.
				success.setText(succdata);
				pending.setText(pendata);
				failed.setText(faildata);
				refund.setText(refunddata);
			}
		}
	}
}
