/*
 * Exercises PinsecurityActivity for the FOS login FOS01, checking each step by toasts, button
 * labels and the default shared preferences. Changing the PIN compares the old entry with
 * AppUtils.DEFAULT_PIN and stores the new one under pin_security. Enabling the PIN then asks for
 * that value and sets pin_yesno. The finger lock button flips fingerlockpref between the strings
 * "true" and "false" and swaps its label and hint text. Its first tap also shows a dialog titled
 * with the label the button had before the tap.
 */
package com.braleno.mobonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;

/** Job 16: the app PIN and the finger lock. */
public class SecurityTest extends PortalTestCase {

    private static PinsecurityActivity security() {
        // For this FOS login, the back arrow and the disable dialog both lead to
        // FOSScreenActivity.
        remember("9000000007", "7777", "FOS", "FOS01");
        return start(PinsecurityActivity.class);
    }

    @Test
    public void pinIsChangedThenSwitchedOnAndTheScreenGoesHome() {
        PinsecurityActivity screen = security();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen);
        assertEquals("ENABLE PIN", text(screen, R.id.btn_pindisable));

        tap(screen, R.id.btn_pinchange);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linlaypinchange).getVisibility());
        // No PIN has been stored yet, so the old PIN must be the default.
        type(screen, R.id.et_oldpin, AppUtils.DEFAULT_PIN);
        type(screen, R.id.et_newpin, "5678");
        tap(screen, R.id.btn_pinchgsubmit);
        assertEquals("NEW PIN CHANGE SUCCESSFULLY.", toast());
        assertEquals("5678", prefs.getString("pin_security", ""));

        // The toggle asks for the current PIN, now 5678, before switching on. Its label then turns
        // to DISABLE PIN.
        tap(screen, R.id.btn_pindisable);
        type(screen, R.id.et_defaultpin, "5678");
        tap(screen, R.id.btn_pindissubmit);
        assertEquals("PIN SECURITY ENABLE SUCCESSFULLY.", toast());
        assertTrue(prefs.getBoolean("pin_yesno", false));
        assertEquals("DISABLE PIN", text(screen, R.id.btn_pindisable));

        tap(screen, R.id.imageViewback);
        assertEquals("FOSScreenActivity", started(screen));
    }

    @Test
    public void wrongOldPinAndShortNewPinAreRefused() {
        PinsecurityActivity screen = security();
        // A wrong old PIN is refused first. A three-digit new PIN is refused next, since four or
        // more digits are needed.
        type(screen, R.id.et_oldpin, "0000");
        type(screen, R.id.et_newpin, "5678");
        tap(screen, R.id.btn_pinchgsubmit);
        assertEquals("OLD PIN NOT MATCH.", toast());
        type(screen, R.id.et_oldpin, AppUtils.DEFAULT_PIN);
        type(screen, R.id.et_newpin, "567");
        tap(screen, R.id.btn_pinchgsubmit);
        assertEquals("NEW PIN LENGTH MUST BE MORE THAN 3 DIGIT.", toast());
        // Neither refusal stores anything, so pin_security still reads as the default.
        assertEquals(AppUtils.DEFAULT_PIN, PreferenceManager.getDefaultSharedPreferences(screen).getString("pin_security", AppUtils.DEFAULT_PIN));
    }

    @Test
    public void fingerLockSwitchesAndItsLabelsFollowTheNewState() {
        PinsecurityActivity screen = security();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen);
        assertEquals(screen.getString(R.string.enablelock), text(screen, R.id.btn_updateapp));

        tap(screen, R.id.btn_updateapp);
        assertEquals("true", prefs.getString("fingerlockpref", ""));
        assertEquals(screen.getString(R.string.disablelock), text(screen, R.id.btn_updateapp));
        assertEquals(screen.getString(R.string.fingerdisable), text(screen, R.id.customer_care_no));
        // The dialog's title is the enable label, which the button showed before this tap.
        Dialog done = awaitDialog(screen.getString(R.string.enablelock));
        assertEquals(screen.getString(R.string.fingerenablesucc), text(done, R.id.textViewmsg1));

        tap(screen, R.id.btn_updateapp);
        assertEquals("false", prefs.getString("fingerlockpref", ""));
        assertEquals(screen.getString(R.string.enablelock), text(screen, R.id.btn_updateapp));
        assertEquals(screen.getString(R.string.fingerenable), text(screen, R.id.customer_care_no));

        // Pressing OK on the disable dialog starts FOSScreenActivity.
        tap(awaitDialog(screen.getString(R.string.disablelock)).findViewById(R.id.BTN_OK1));
        assertEquals("FOSScreenActivity", started(screen));
    }
}
