package com.braleno.mobonline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start, as its host starts it: the portal's stand-in on a free loopback port, the JVM's
 * proxy setting pointed at it (both through PortalTestCase), and the launcher activity,
 * LoginActivity, under Robolectric. It prints each screen it shows. The system property "steps" holds what a user does next, steps
 * separated by ";":
 *   id=text       types the text into the field with that id
 *   tap x         taps the view with id x, or the menu or list item or button that shows the text x
 *   back          presses the back key, which closes the dialog on top first
 *   restart       opens the app again from its launcher activity
 *   wait n        lets the app work for n seconds
 * mvn -q test -Dtest=StartApp -Dsteps="edt_mobile=9000000004; edt_pin=4444; tap btn_login"
 */
public class StartApp extends PortalTestCase {
    private Activity screen;
    private String opened;

    @Test
    public void start() throws Exception {
        screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        work(2);
        print("start");
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            View field = step.contains("=") ? find(step.substring(0, step.indexOf('=')).trim()) : null;
            if (step.equals("back") && !dialogs().isEmpty()) {
                dialogs().get(0).onBackPressed();
            } else if (step.equals("back")) {
                screen.onBackPressed();
            } else if (step.equals("restart")) {
                screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
            } else if (step.startsWith("wait ")) {
                work(Integer.parseInt(step.substring(5).trim()));
            } else if (step.startsWith("tap ")) {
                tap(step.substring(4).trim());
            } else if (field instanceof EditText) {
                ((EditText) field).setText(step.substring(step.indexOf('=') + 1).trim());
            } else {
                System.out.println("> " + step + ": no such field or step");
                return;
            }
            work(2);
            print(step);
        }
    }

    /** Runs the app for some seconds and moves to the screen that it started, if any. */
    private void work(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                screen = open(next);
            } else if (next != null) {
                opened = "   opens " + next.getAction() + " " + next.getDataString();
            }
        }
    }

    /** The screen's dialogs that show, the topmost first. */
    private List<Dialog> dialogs() {
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            while (owner instanceof ContextWrapper && owner != screen) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (dialog.isShowing() && owner == screen) {
                dialogs.add(0, dialog);
            }
        }
        return dialogs;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : dialogs()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        roots.add(screen.getWindow().getDecorView());
        return roots;
    }

    private View find(String id) {
        int resource = screen.getResources().getIdentifier(id, "id", screen.getPackageName());
        for (View root : roots()) {
            View view = resource == 0 ? null : root.findViewById(resource);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    private void tap(String what) {
        View view = find(what);
        if (view != null) {
            view.performClick();
            return;
        }
        int resource = screen.getResources().getIdentifier(what, "id", screen.getPackageName());
        for (View root : roots()) {
            if (tapText(root, what, resource)) {
                return;
            }
        }
        System.out.println("> tap " + what + ": nothing to tap shows it");
    }

    /** Taps what shows the text, or a view with the id inside a list's row. */
    private boolean tapText(View view, String what, int resource) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        } else if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                View inRow = resource == 0 ? null : row.findViewById(resource);
                if (texts(row, "", " ").trim().equals(what)) {
                    list.performItemClick(null, i, i);
                    return true;
                } else if (inRow != null && inRow.getVisibility() == View.VISIBLE) {
                    return inRow.performClick();
                } else if (tapText(row, what, resource)) {
                    return true;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapText(((ViewGroup) view).getChildAt(i), what, resource)) {
                    return true;
                }
            }
        } else if (view instanceof TextView && ((TextView) view).getText().toString().equals(what)) {
            // a label taps the view around it that listens for taps
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            return view.performClick();
        }
        return false;
    }

    private void print(String step) {
        System.out.println();
        System.out.println("> " + step);
        System.out.println("== " + screen.getClass().getSimpleName() + " ==");
        for (View root : roots()) {
            String texts = texts(root, "   ", "\n");
            if (!texts.isEmpty()) {
                System.out.print(texts + (root == screen.getWindow().getDecorView() ? "" : "   ----\n"));
            }
        }
        if (opened != null) {
            System.out.println(opened);
            opened = null;
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
    }

    /** The texts that a view shows: fields as [text], buttons as (label), lists item by item. */
    private static String texts(View view, String indent, String separator) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                out.append(indent).append("* ").append(texts(list.getAdapter().getView(i, null, list), "", " ").trim()).append(separator);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i), indent, separator));
            }
        } else if (view instanceof EditText) {
            EditText field = (EditText) view;
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
            out.append(indent).append("[").append(id).append(field.length() > 0 ? field.getText() : field.getHint()).append("]").append(separator);
        } else if (view instanceof Button) {
            out.append(indent).append("(").append(((Button) view).getText()).append(")").append(separator);
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.append(indent).append(((TextView) view).getText().toString().replace("\n", " ")).append(separator);
        }
        return out.toString();
    }
}
