/*
 * Manages the app's PIN lock and fingerprint-lock flag, both kept in the default
 * SharedPreferences. onCreate finds the views and sets button labels from the stored state. It
 * then registers listeners that check the entered PIN against "pin_security" before changing the
 * PIN or toggling "pin_yesno", and that flip the "fingerlockpref" string. Leaving the screen,
 * whether by the back arrow, the system back key or the confirmation dialog, finishes this
 * activity and opens a home screen chosen by the stored "ut_type".
 */
package com.braleno.mobonline;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class PinsecurityActivity extends Activity {
	private ImageView imageViewback;
	private Button btn_pinchange,btn_pindisable;
	private LinearLayout linlaypinchange,linlaypindisable;
	/**
	 * et_oldpin and et_newpin belong to the change-PIN panel; et_defaultpin is the single PIN
	 * field of the enable/disable panel.
	 */
	private EditText et_oldpin,et_newpin,et_defaultpin;
	private Button btn_pinchgsubmit,btn_pindissubmit;
	/**
	 * These two views carry only the fingerprint-lock status text and its toggle button.
	 */
	private TextView customer_care_no;
	private Button btn_updateapp;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pinsecurity);

		imageViewback=findViewById(R.id.imageViewback);
		
		btn_pinchange=findViewById(R.id.btn_pinchange);
		btn_pindisable=findViewById(R.id.btn_pindisable);
		
		linlaypinchange=findViewById(R.id.linlaypinchange);
		et_oldpin=findViewById(R.id.et_oldpin);
		et_newpin=findViewById(R.id.et_newpin);
		btn_pinchgsubmit=findViewById(R.id.btn_pinchgsubmit);
		
		linlaypindisable=findViewById(R.id.linlaypindisable);
		et_defaultpin=findViewById(R.id.et_defaultpin);
		btn_pindissubmit=findViewById(R.id.btn_pindissubmit);
		customer_care_no=findViewById(R.id.customer_care_no);
		btn_updateapp=findViewById(R.id.btn_updateapp);

		// Numeric input with the password transformation gives a digit keyboard while showing
		// masked characters.
		et_oldpin.setInputType(InputType.TYPE_CLASS_NUMBER);
		et_oldpin.setTransformationMethod(PasswordTransformationMethod.getInstance());
		et_newpin.setInputType(InputType.TYPE_CLASS_NUMBER);
		et_newpin.setTransformationMethod(PasswordTransformationMethod.getInstance());
		et_defaultpin.setInputType(InputType.TYPE_CLASS_NUMBER);
		et_defaultpin.setTransformationMethod(PasswordTransformationMethod.getInstance());

		//***********Get from the SharedPreferences*************
		if(PreferenceManager.getDefaultSharedPreferences(PinsecurityActivity.this).getBoolean("pin_yesno", false)) {
			btn_pindisable.setText("DISABLE PIN");
			btn_pindissubmit.setText("DISABLE PIN");
		} else {
			btn_pindisable.setText("ENABLE PIN");
			btn_pindissubmit.setText("ENABLE PIN");
		}
		
		btn_pinchange.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The two panels are mutually exclusive: showing one always hides the other.
				linlaypinchange.setVisibility(View.VISIBLE);
				linlaypindisable.setVisibility(View.GONE);
			}
		});
		btn_pindisable.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				linlaypinchange.setVisibility(View.GONE);
				linlaypindisable.setVisibility(View.VISIBLE);
			}
		});
		
		btn_pinchgsubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//***********Get from the SharedPreferences*************
				//check old pin is correct or not
				String oldpin = PreferenceManager.getDefaultSharedPreferences(PinsecurityActivity.this).getString("pin_security",AppUtils.DEFAULT_PIN);
				String oldpin_new=et_oldpin.getText().toString().trim();
				String newpin=et_newpin.getText().toString().trim();
				// Both entries are trimmed and compared ignoring case, so " 1234 " matches a
				// stored "1234".
				if(oldpin_new.equalsIgnoreCase(oldpin)) {
					// The new PIN needs at least 4 characters: "123" is rejected, "1234" is
					// accepted.
					if(newpin.length()>3) {	
						SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(PinsecurityActivity.this);
						SharedPreferences.Editor edit=prefs.edit();
						edit.putString("pin_security", newpin);
						// commit() writes synchronously, so the new PIN is stored before the
						// fields are cleared and both panels are closed.
						edit.commit();
						
						et_oldpin.setText("");
						et_newpin.setText("");
						Toast.makeText(PinsecurityActivity.this,"NEW PIN CHANGE SUCCESSFULLY.",Toast.LENGTH_LONG).show(); 
						linlaypinchange.setVisibility(View.GONE);
						linlaypindisable.setVisibility(View.GONE);
					} else {
						Toast.makeText(PinsecurityActivity.this,"NEW PIN LENGTH MUST BE MORE THAN 3 DIGIT.",Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(PinsecurityActivity.this,"OLD PIN NOT MATCH.",Toast.LENGTH_LONG).show();
				}
			}
		});
		
		btn_pindissubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//***********Get from the SharedPreferences*************
				SharedPreferences prefs1=PreferenceManager.getDefaultSharedPreferences(PinsecurityActivity.this);
				// The same old-PIN check guards the toggle; the stored flag, not the button label,
				// decides which direction it goes.
				String oldpin = prefs1.getString("pin_security",AppUtils.DEFAULT_PIN);
				boolean switch_pin=prefs1.getBoolean("pin_yesno",false);
				String oldpin_new=et_defaultpin.getText().toString().trim();
				if(oldpin_new.equalsIgnoreCase(oldpin)) {
					// Flips the flag, true to false or false to true, and relabels both buttons to
					// offer the reverse action.
					if(switch_pin) {
						SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(PinsecurityActivity.this);
						SharedPreferences.Editor edit=prefs.edit();
						edit.putBoolean("pin_yesno", false);
						edit.commit();
						Toast.makeText(PinsecurityActivity.this,"PIN SECURITY DISABLE SUCCESSFULLY.",Toast.LENGTH_LONG).show(); 
						btn_pindisable.setText("ENABLE PIN");
						btn_pindissubmit.setText("ENABLE PIN");
					} else {
						SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(PinsecurityActivity.this);
						SharedPreferences.Editor edit=prefs.edit();
						edit.putBoolean("pin_yesno", true);
						edit.commit();
						Toast.makeText(PinsecurityActivity.this,"PIN SECURITY ENABLE SUCCESSFULLY.",Toast.LENGTH_LONG).show();
						btn_pindisable.setText("DISABLE PIN");
						btn_pindissubmit.setText("DISABLE PIN");
					}
					// The field is cleared only on success; after a mismatch the typed text stays
					// for correction.
					et_defaultpin.setText("");
					linlaypinchange.setVisibility(View.GONE);
					linlaypindisable.setVisibility(View.GONE);
				} else {
					Toast.makeText(PinsecurityActivity.this,"OLD PIN NOT MATCH.",Toast.LENGTH_LONG).show();
				}
			}
		});
		
		//***************back button click event*****************
		imageViewback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Repeats the routing of methodBack inline, including the
				// DistributorScreenActivity fallback for an empty or unknown type.
				String usertype = PreferenceManager.getDefaultSharedPreferences(PinsecurityActivity.this).getString("ut_type", "");
				if(usertype.toLowerCase().equalsIgnoreCase("dealer") || usertype.toLowerCase().equalsIgnoreCase("user")) {
					finish();
					Intent intent= new Intent(PinsecurityActivity.this, HomeScreenActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.backslide_in_left,R.anim.backslide_out_left);	
				} else if(usertype.toLowerCase().equalsIgnoreCase("fos")) {
					finish();
					Intent intent= new Intent(PinsecurityActivity.this, FOSScreenActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.backslide_in_left,R.anim.backslide_out_left);	
				} else {
					finish();
					Intent intent= new Intent(PinsecurityActivity.this, DistributorScreenActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.backslide_in_left,R.anim.backslide_out_left);	
				}
			}
		});
		//         ---------------------  only for finger lock pref-------------------------------
		String Boolean=PreferenceManager.getDefaultSharedPreferences(PinsecurityActivity.this).getString("fingerlockpref", "false");
		if(Boolean.equalsIgnoreCase("true")){
			customer_care_no.setText(""+getString(R.string.fingerdisable));
			btn_updateapp.setText(""+getString(R.string.disablelock));
		} else {
			customer_care_no.setText(""+getString(R.string.fingerenable));
			btn_updateapp.setText(""+getString(R.string.enablelock));
		}
		btn_updateapp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
					// The flag is re-read at click time, so the toggle follows the stored value
					// even if the labels were set earlier.
					String Boolean=PreferenceManager.getDefaultSharedPreferences(PinsecurityActivity.this).getString("fingerlockpref", "false");
					if(Boolean.equalsIgnoreCase("true")){
						customer_care_no.setText(""+getString(R.string.fingerenable));
						btn_updateapp.setText(""+getString(R.string.enablelock));
						// apply() writes asynchronously, unlike the commit() used for the PIN
						// values, and the labels are updated before the write.
						SharedPreferences praefs=PreferenceManager.getDefaultSharedPreferences(PinsecurityActivity.this);
						SharedPreferences.Editor edits=praefs.edit();
						edits.putString("fingerlockpref", "false");
						edits.apply();
						// The dialog title names the action just taken; closing the dialog then
						// leaves this screen.
						getInfoDialogsucc(getString(R.string.disablelock),getString(R.string.fingerdisablesucc));
					} else {
						customer_care_no.setText(""+getString(R.string.fingerdisable));
						btn_updateapp.setText(""+getString(R.string.disablelock));
						SharedPreferences praefs=PreferenceManager.getDefaultSharedPreferences(PinsecurityActivity.this);
						SharedPreferences.Editor edits=praefs.edit();
						edits.putString("fingerlockpref", "true");
						edits.apply();
						getInfoDialogsucc(getString(R.string.enablelock),getString(R.string.fingerenablesucc));
					}
				} catch(Exception e){ e.printStackTrace();  }
			}
		});
	}
	
	/**
	 * Builds an untitled, full-width custom dialog with a transparent background;
	 * setCancelable(false) means only its two buttons close it, and both dismiss it and call
	 * methodBack, so a fingerprint toggle always ends with leaving this screen.
	 */
	private void getInfoDialogsucc(String title,String msg) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.customdialog);
		try{
			// Only the background and animation setup is guarded here; getWindow() is used again
			// unguarded below.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.getWindow().getAttributes().windowAnimations=R.style.DialogAnimation_2;
		} catch(Exception e){}
		dialog.setCancelable(false);
		dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
		final TextView texttitle = dialog.findViewById(R.id.textViewtitle1);
		texttitle.setText(""+title);
		final TextView textmsg = dialog.findViewById(R.id.textViewmsg1);
		textmsg.setText(""+msg);
		
		final Button minfoCancel = dialog.findViewById(R.id.BTN_CANCEL1);
		minfoCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				methodBack();
			}
		});

		final Button minfoOK = dialog.findViewById(R.id.BTN_OK1);
		minfoOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				methodBack();
			}
		});
		dialog.show();
	}
	
	@Override
	public void onBackPressed() {
		methodBack();
		return;
	}

	/**
	 * Compares "ut_type" ignoring case: "dealer" or "user" opens HomeScreenActivity, "fos" (e.g.
	 * "FOS") opens FOSScreenActivity, and anything else, including the empty default, opens
	 * DistributorScreenActivity. Each branch calls finish() first, so this screen is not kept
	 * behind the new one, then applies the backward slide animation.
	 */
	private void methodBack() {
		String usertype = PreferenceManager.getDefaultSharedPreferences(PinsecurityActivity.this).getString("ut_type","");
		if(usertype.toLowerCase().equalsIgnoreCase("dealer") || usertype.toLowerCase().equalsIgnoreCase("user")) {
			finish();
			Intent intent= new Intent(PinsecurityActivity.this, HomeScreenActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.backslide_in_left,R.anim.backslide_out_left);	
		} else if(usertype.toLowerCase().equalsIgnoreCase("fos")) {
			finish();
			Intent intent= new Intent(PinsecurityActivity.this, FOSScreenActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.backslide_in_left,R.anim.backslide_out_left);	
		} else {
			finish();
			Intent intent= new Intent(PinsecurityActivity.this, DistributorScreenActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.backslide_in_left,R.anim.backslide_out_left);	
		}
	}
}
