package com.braleno.mobonline;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rechargeportal.PortalStandIn;

/**
 * Runs the app under Robolectric against the portal's stand-in, which the JVM's proxy setting
 * points the app's hosts at, and acts on its screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PortalTestCase {
    static int portalPort;

    @BeforeClass
    public static void startPortal() throws Exception {
        portalPort = PortalStandIn.start();
        portalUp(true);
    }

    @Before
    public void freshStart() throws Exception {
        PortalStandIn.reset();
        portalUp(true);
        // a new process starts without the banners that an earlier screen loaded
        AppUtils.bannerlist.clear();
    }

    /** Points the app at the portal, or at a closed port as if the portal were down. */
    static void portalUp(boolean up) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(up ? portalPort : 9));
    }

    /** Stores a login as LoginActivity does, for screens started without the form. */
    static void remember(String mobile, String pin, String type, String name) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("username", mobile).putString("pin", pin).putString("ut_type", type)
                .putString("un_name", name).putBoolean("rememberme", true).commit();
    }

    /** Runs the main thread, and its clock, until the condition holds. */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 40000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the screen finish the requests it has in flight. */
    static void settle() {
        long end = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Waits for the activity to start another screen, and starts that screen. */
    static Activity next(Activity from) {
        Intent intent = nextIntent(from);
        assertNotNull(intent.getComponent());
        return open(intent);
    }

    /** Starts the screen that the intent names. */
    static Activity open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Intent nextIntent(Activity from) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The class of the screen that the activity started, if any. */
    static String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getShortClassName().replace(".", "");
    }

    /** Logs in on the start screen as a user would and gives the screen that opens. */
    static Activity login(String mobile, String pin) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edt_mobile, mobile);
        type(login, R.id.edt_pin, pin);
        tap(login, R.id.btn_login);
        return next(login);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the item of a menu grid or list that shows the label. */
    static void tapItem(AdapterView<?> menu, String label) {
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (texts(menu.getAdapter().getView(i, null, menu)).replace("\n", " ").trim().equals(label)) {
                menu.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no item " + label);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The texts of a view and all views inside it, one per line. */
    static String texts(View view) {
        if (view instanceof ViewGroup) {
            StringBuilder all = new StringBuilder();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String inner = texts(((ViewGroup) view).getChildAt(i));
                all.append(inner.isEmpty() || all.length() == 0 ? "" : "\n").append(inner);
            }
            return all.toString();
        }
        return view instanceof TextView && view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
    }

    /** The texts of each row that the list's adapter holds now. */
    static List<String> rows(AdapterView<?> list) {
        List<String> rows = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(texts(adapter.getView(i, null, list)));
        }
        return rows;
    }

    /** The showing dialog of the app's customdialog layout with this title, or null. */
    static Dialog dialog(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView titleView = dialog.findViewById(R.id.textViewtitle1);
            if (dialog.isShowing() && titleView != null && titleView.getText().toString().equals(title)) {
                return dialog;
            }
        }
        return null;
    }

    static Dialog awaitDialog(String title) {
        waitUntil(() -> dialog(title) != null);
        return dialog(title);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void awaitToast(String text) {
        waitUntil(() -> text.equals(toast()));
    }
}
