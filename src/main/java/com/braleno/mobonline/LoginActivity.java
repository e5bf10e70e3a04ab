/*
 * Picks one of three starts from the default preferences. Without a remembered login it shows the
 * mobile-and-PIN form. With pin_yesno set it shows an app-PIN field. Otherwise it goes straight to
 * the finger-lock step. The form sends DownloadLogin off the main thread. On a True status, that
 * reply is written into the same preferences from which TitleBarActivity later reads ut_type. The
 * stored-login path and both unlock paths end in openHome, which picks the home screen through
 * TitleBarActivity.homeFor.
 */
package com.braleno.mobonline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * The start: logs the agent in with mobile number and PIN through the portal's Authentication,
 * stores the login and opens the home screen for the user type. A remembered login opens the home
 * screen without the form, after the app PIN and the finger lock that PinsecurityActivity switches on.
 */
public class LoginActivity extends Activity {
	private TextView textlogin;
	private EditText edt_mobile, edt_pin;
	private Button btn_login;
	/**
	 * These are the app-wide default preferences, shared with TitleBarActivity and the other
	 * screens.
	 */
	private SharedPreferences prefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);

		textlogin = findViewById(R.id.textlogin);
		edt_mobile = findViewById(R.id.edt_mobile);
		edt_pin = findViewById(R.id.edt_pin);
		btn_login = findViewById(R.id.btn_login);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		// A remembered login never wires login(), so the form cannot send a second login request.
		if (!prefs.getBoolean("rememberme", false)) {
			btn_login.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					login();
				}
			});
		} else if (prefs.getBoolean("pin_yesno", false)) {
			// The mobile field is hidden, and edt_pin is reused for the app PIN; the same layout
			// serves both starts.
			edt_mobile.setVisibility(View.GONE);
			textlogin.setText("Enter App PIN");
			btn_login.setText("UNLOCK");
			btn_login.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String pin = edt_pin.getText().toString().trim();
					// Compares against pin_security. When no PIN is stored, it falls back to
					// AppUtils.DEFAULT_PIN.
					if (pin.equals(prefs.getString("pin_security", AppUtils.DEFAULT_PIN))) {
						fingerLock();
					} else {
						Toast.makeText(LoginActivity.this, "WRONG PIN.", Toast.LENGTH_LONG).show();
					}
				}
			});
		} else {
			fingerLock();
		}
	}

	// asks for the fingerprint when the finger lock is on, then opens the home screen
	private void fingerLock() {
		// The finger lock is stored as the string "true", compared ignoring case. Any other value,
		// or none at all, skips the sensor and opens the home at once.
		if (!prefs.getString("fingerlockpref", "false").equalsIgnoreCase("true")) {
			openHome();
			return;
		}
		edt_mobile.setVisibility(View.GONE);
		edt_pin.setVisibility(View.GONE);
		btn_login.setVisibility(View.GONE);
		textlogin.setText("Touch the fingerprint sensor");
		FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
		// It passes a null crypto object, so only the fingerprint match is checked. A non-matching
		// finger only toasts, while an error toast shows the platform's own message.
		fingerprintManager.authenticate(null, new CancellationSignal(), 0, new FingerprintManager.AuthenticationCallback() {
			@Override
			public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
				openHome();
			}

			@Override
			public void onAuthenticationFailed() {
				Toast.makeText(LoginActivity.this, "FINGERPRINT NOT RECOGNISED.", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onAuthenticationError(int errorCode, CharSequence errString) {
				Toast.makeText(LoginActivity.this, errString, Toast.LENGTH_LONG).show();
			}
		}, null);
	}

	private void openHome() {
		// Finishing first keeps the login screen off the back stack, so back from the home does
		// not return here.
		finish();
		startActivity(new Intent(this, TitleBarActivity.homeFor(prefs.getString("ut_type", ""))));
		overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
	}

	private void login() {
		String mobile = edt_mobile.getText().toString().trim();
		String pin = edt_pin.getText().toString().trim();
		// Trimming comes first, so a field of only spaces counts as empty and sends no request.
		if (mobile.length() <= 0 || pin.length() <= 0) {
			Toast.makeText(this, "ENTER MOBILE NUMBER AND PIN.", Toast.LENGTH_LONG).show();
			return;
		}
		// The pool executor runs this request alongside other AsyncTasks instead of queuing behind
		// them.
		new DownloadLogin().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mobile, pin);
	}

	public class DownloadLogin extends AsyncTask<String, Void, String> {
		/**
		 * Kept in fields because onPostExecute stores exactly what was sent once the portal
		 * accepts it.
		 */
		private String mobile, pin;

		@Override
		protected String doInBackground(String... login) {
			mobile = login[0];
			pin = login[1];
			try {
				return CustomHttpClient.executeHttpGet(AppUtils.LOGIN_URL
						.replace("<mob>", URLEncoder.encode(mobile)).replace("<pin>", URLEncoder.encode(pin)));
			} catch (Exception e) {
				e.printStackTrace();
				// An empty reply makes new JSONObject throw in onPostExecute, so a network failure
				// ends in the network-error toast.
				return "";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				JSONObject reply = new JSONObject(result);
				// Status is trimmed and compared ignoring case. Any value but True shows the
				// portal's Message and stores nothing.
				if (!reply.getString("Status").trim().equalsIgnoreCase("True")) {
					Toast.makeText(LoginActivity.this, reply.getString("Message"), Toast.LENGTH_LONG).show();
					return;
				}
				JSONObject data = reply.getJSONObject("Data");
				// All five values go in one edit. Writing them before openHome is what lets
				// homeFor read the new ut_type.
				prefs.edit().putString("username", mobile).putString("pin", pin)
						.putString("ut_type", data.getString("UserType")).putString("un_name", data.getString("UserName"))
						.putBoolean("rememberme", true).commit();
				openHome();
			} catch (Exception e) {
				Toast.makeText(LoginActivity.this, "Sorry!! Network Error Please Try Again.", Toast.LENGTH_LONG).show();
			}
		}
	}
}
