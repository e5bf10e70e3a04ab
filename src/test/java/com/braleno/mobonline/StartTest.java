/*
 * Tests the login screen under Robolectric against the portal that PortalTestCase provides,
 * judging each case by the default preferences, the toasts and which activity was started. The
 * login tests read the keys username, pin, ut_type, un_name and rememberme after a login. The
 * remembered-login tests work the other way round: remember() seeds those keys, lock keys are
 * added, and only then is LoginActivity started. The seeding has to come first, because the new
 * activity reads the store as it starts.
 */
package com.braleno.mobonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

/** Jobs 1 to 3: the start, the remembered login with its locks, and logout. */
public class StartTest extends PortalTestCase {
    /**
     * The default preferences of Robolectric's application, read after a login and seeded before
     * LoginActivity starts.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void loginStoresTheAccountAndOpensTheHomeOfItsType() {
        Activity home = login("9000000004", "4444");
        assertTrue(home instanceof HomeScreenActivity);
        assertEquals("9000000004", prefs.getString("username", ""));
        assertEquals("4444", prefs.getString("pin", ""));
        assertEquals("Dealer", prefs.getString("ut_type", ""));
        assertEquals("RT01", prefs.getString("un_name", ""));
        assertTrue(prefs.getBoolean("rememberme", false));

        // Cleared between logins because a remembered login makes LoginActivity skip the form, as
        // rememberedLoginOpensTheHomeWithoutTheForm shows, and the next login() would then never
        // reach it.
        prefs.edit().clear().commit();
        // The account type picks the home screen: 9000000007 opens FOSScreenActivity and
        // 9000000003 opens DistributorScreenActivity.
        assertTrue(login("9000000007", "7777") instanceof FOSScreenActivity);
        prefs.edit().clear().commit();
        assertTrue(login("9000000003", "3333") instanceof DistributorScreenActivity);
    }

    @Test
    public void wrongPinOrEmptyFieldIsRefused() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edt_mobile, "9000000004");
        // Only the mobile number is filled, so the PIN is empty; this refusal is read at once with
        // toast().
        tap(login, R.id.btn_login);
        assertEquals("ENTER MOBILE NUMBER AND PIN.", toast());

        type(login, R.id.edt_pin, "4445");
        tap(login, R.id.btn_login);
        // The wrong-PIN refusal comes later, so the test waits for its toast instead of reading
        // the latest one.
        awaitToast("Invalid mobile number or PIN.");
        assertNull(shadowOf(login).getNextStartedActivity());
        // The default false also passes when rememberme was never written.
        assertTrue(!prefs.getBoolean("rememberme", false));
    }

    @Test
    public void rememberedLoginOpensTheHomeWithoutTheForm() {
        remember("9000000007", "7777", "FOS", "FOS01");
        assertEquals("FOSScreenActivity", started(start(LoginActivity.class)));
    }

    @Test
    public void rememberedLoginAsksForTheAppPinWhenTheLockIsOn() {
        remember("9000000004", "4444", "Dealer", "RT01");
        // pin_yesno set to true together with pin_security turns the form into an app-PIN prompt.
        // It hides edt_mobile, refuses 1234 and accepts 2580.
        prefs.edit().putBoolean("pin_yesno", true).putString("pin_security", "2580").commit();
        LoginActivity login = start(LoginActivity.class);
        assertEquals("Enter App PIN", text(login, R.id.textlogin));
        assertEquals(View.GONE, login.findViewById(R.id.edt_mobile).getVisibility());

        type(login, R.id.edt_pin, "1234");
        tap(login, R.id.btn_login);
        assertEquals("WRONG PIN.", toast());
        assertNull(started(login));

        type(login, R.id.edt_pin, "2580");
        tap(login, R.id.btn_login);
        assertEquals("HomeScreenActivity", started(login));
    }

    @Test
    public void rememberedLoginAsksForTheFingerprintWhenTheFingerLockIsOn() {
        remember("9000000003", "3333", "Distributor", "DS01");
        // This lock is stored as the string "true", not as a boolean.
        prefs.edit().putString("fingerlockpref", "true").commit();
        Context context = RuntimeEnvironment.getApplication();
        LoginActivity login = start(LoginActivity.class);
        assertEquals("Touch the fingerprint sensor", text(login, R.id.textlogin));

        // The shadow of the application's fingerprint service drives the authentication callback
        // that the activity registered: a failure gives a toast, a success opens the Distributor
        // home.
        ShadowFingerprintManager sensor = Shadow.extract(context.getSystemService(Context.FINGERPRINT_SERVICE));
        sensor.authenticationFails();
        assertEquals("FINGERPRINT NOT RECOGNISED.", toast());
        assertNull(started(login));

        sensor.authenticationSucceeds();
        assertEquals("DistributorScreenActivity", started(login));
    }

    @Test
    public void logoutForgetsTheLoginAndShowsTheForm() {
        Activity home = login("9000000004", "4444");
        tap(home, R.id.textlogout);
        // Here the default is true, so the assert passes only if rememberme was actually written
        // as false, not merely removed.
        assertTrue(!prefs.getBoolean("rememberme", true));
        Activity form = next(home);
        assertTrue(form instanceof LoginActivity);
        assertEquals("Login", text(form, R.id.textlogin));
        // With rememberme false the form stays put and starts nothing.
        assertNull(started(form));
    }
}
