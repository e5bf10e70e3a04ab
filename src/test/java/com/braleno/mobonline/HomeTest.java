/*
 * Runs the three home screens against the test portal. Each test opens a home for a test account,
 * waits with waitUntil for its background replies, and then checks texts, dialogs, preferences and
 * started screens. Each mobile number is paired with its own PIN, type and name, so the balances
 * and lists match that account. Some tests clear the default preferences and ShadowDialog before
 * opening a second home. Otherwise the first login and its dialogs would still be there.
 */
package com.braleno.mobonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ss.com.bannerslider.Slider;

/** Jobs 4 to 9: the three homes, their balance, menus, child list, links and update check. */
public class HomeTest extends PortalTestCase {

    /**
     * Stores the login as remembered, then returns the screen that LoginActivity starts. With no
     * app PIN or finger lock stored, LoginActivity goes to openHome, which starts homeFor(type),
     * for example DistributorScreenActivity for Distributor.
     */
    private static Activity home(String mobile, String pin, String type, String name) {
        remember(mobile, pin, type, name);
        return next(start(LoginActivity.class));
    }

    @Test
    public void dealerHomeShowsTheAccountNewsBannersOutstandingAndRights() {
        Activity home = login("9000000004", "4444");
        // News and outstanding arrive separately from the account fields, so both are awaited
        // before any assertion reads them.
        waitUntil(() -> !text(home, R.id.textnews).isEmpty() && !text(home, R.id.outstandingtext).isEmpty());
        assertEquals("Dealer", text(home, R.id.usertypetext));
        assertEquals("RT01", text(home, R.id.usernametext));
        assertEquals("\u20B9 1520.50", text(home, R.id.balancetext));
        assertTrue(text(home, R.id.textnews).startsWith("Diwali offer: 2% extra commission"));
        assertEquals("\u20B9 -174.5 (Cr)", text(home, R.id.outstandingtext));
        assertEquals("true", PreferenceManager.getDefaultSharedPreferences(home).getString("mplanpref", ""));

        Slider slider = home.findViewById(R.id.banner_slider1);
        // The slider's first image gets its drawable only once Picasso has loaded it, so the wait
        // covers that load.
        waitUntil(() -> ((ImageView) slider.getChildAt(0)).getDrawable() != null);
        // The home has filled the shared AppUtils.bannerlist with two banners, and the first keeps
        // the full image URL in its BannerName.
        assertEquals(2, AppUtils.bannerlist.size());
        assertEquals("http://api.topup.example/Recharge/uploadimages/diwali.png", AppUtils.bannerlist.get(0).getBannerName());
    }

    @Test
    public void distributorAndFosHomesShowTheirAccounts() {
        Activity distributor = home("9000000003", "3333", "Distributor", "DS01");
        waitUntil(() -> !text(distributor, R.id.outstandingtext).isEmpty() && !text(distributor, R.id.balancetext).isEmpty());
        assertEquals("\u20B9 25000.00", text(distributor, R.id.balancetext));
        assertEquals("\u20B9 -200.0 (Cr)", text(distributor, R.id.outstandingtext));

        Activity fos = home("9000000007", "7777", "FOS", "FOS01");
        waitUntil(() -> !text(fos, R.id.balancetext).isEmpty());
        assertEquals("FOS01", text(fos, R.id.usernametext));
        assertEquals("\u20B9 3000.00", text(fos, R.id.balancetext));
        // The FOS home has no outstanding view at all, so findViewById gives null rather than an
        // empty text.
        assertNull(fos.findViewById(R.id.outstandingtext));
    }

    @Test
    public void refreshShowsTheBalanceThatThePortalHasNow() throws Exception {
        Activity home = login("9000000004", "4444");
        waitUntil(() -> text(home, R.id.balancetext).equals("\u20B9 1520.50"));
        // Loads 500 straight through the portal, outside the app, so the shown balance is stale
        // until the refresh tap brings 1520.50 + 500 = 2020.50.
        CustomHttpClient.executeHttpGet(AppUtils.LOADBALANCEANDOID_Url.replace("<mobile_number>", "9000000004")
                .replace("<pinno>", "4444").replace("<transferID>", "UTR5001").replace("<paidAmount>", "500")
                .replace("<userRemark>", ""));
        tap(home, R.id.btnbalrefresh);
        waitUntil(() -> text(home, R.id.balancetext).equals("\u20B9 2020.50"));
    }

    @Test
    public void lowBalanceIsWarnedAt99AndNotAt100() {
        Activity low = home("9000000005", "5555", "Dealer", "RT02");
        // RT02's account holds 99.00, so the Low Balance dialog must come up on its own.
        Dialog warning = awaitDialog("Low Balance !!!");
        assertTrue(text(warning, R.id.textViewmsg1).contains("your balance is low \u20B9 99.00."));

        // Clears RT02's login and the recorded dialogs. Otherwise dialog() could still find the
        // first warning.
        PreferenceManager.getDefaultSharedPreferences(low).edit().clear().commit();
        ShadowDialog.reset();
        Activity enough = home("9000000008", "8888", "Dealer", "RT03");
        waitUntil(() -> text(enough, R.id.balancetext).equals("\u20B9 100.00"));
        // Lets pending work finish after 100.00 shows, so a warning that came late would still
        // fail the null check.
        settle();
        assertNull(dialog("Low Balance !!!"));
    }

    @Test
    public void balanceEnquiryShowsThePortalsMessage() {
        Activity home = home("9000000007", "7777", "FOS", "FOS01");
        tapItem((GridView) home.findViewById(R.id.gridmenu), "Balance Enquiry");
        // The dialog shows the portal's message text unchanged, here for the 3000.00 FOS account.
        assertEquals("Your balance is Rs. 3000.00.", text(awaitDialog("Info"), R.id.textViewmsg1));
    }

    @Test
    public void balanceEnquiryShowsNothingWhenThePortalRefusesOrIsDown() {
        // Uses PIN 9999 where the other tests log this number in with 4444, so the portal refuses
        // the first enquiry.
        Activity home = home("9000000004", "9999", "Dealer", "RT01");
        settle();
        tapItem((GridView) home.findViewById(R.id.gridmenu), "Balance Enquiry");
        settle();
        // The second enquiry meets a portal that is down. Neither the refusal nor the failure may
        // raise an Info dialog, and the balance text stays empty.
        portalUp(false);
        tapItem((GridView) home.findViewById(R.id.gridmenu), "Balance Enquiry");
        settle();
        assertNull(dialog("Info"));
        assertEquals("", text(home, R.id.balancetext));
    }

    @Test
    public void childListShowsTheDownlineWithSearchAndDrillDown() {
        Activity home = home("9000000003", "3333", "Distributor", "DS01");
        tap(home, R.id.paytransferfree);
        // Waits for a dialog that holds the list, since another dialog may be the latest one
        // first.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ListView01) != null);
        Dialog children = ShadowDialog.getLatestDialog();
        assertEquals("9000000003 - DS01", text(children, R.id.texttitle110));
        ListView list = children.findViewById(R.id.ListView01);
        // Four first-level rows, in the portal's order. Each shows name, mobile number, balance
        // and a Downline line.
        assertEquals(Arrays.asList("RT01 (Ravi Kumar)\n9000000004\n1520.50\nDownline", "RT02 (Sunil Mehta)\n9000000005\n99.00\nDownline",
                "FOS01 (Arjun Desai)\n9000000007\n3000.00\nDownline", "RT03 (Kiran Joshi)\n9000000008\n100.00\nDownline"), rows(list));

        ((EditText) children.findViewById(R.id.EditText01)).setText("kiran");
        // The lower-case query matches only RT03's row, so the filter ignores case. Clearing the
        // query brings all four rows back.
        waitUntil(() -> rows(list).size() == 1);
        assertTrue(rows(list).get(0).startsWith("RT03"));
        ((EditText) children.findViewById(R.id.EditText01)).setText("");
        waitUntil(() -> rows(list).size() == 4);

        // Taps the child button of RT01's row, whose view is built fresh from the adapter. The new
        // dialog is then told apart from the first one by identity.
        tap(list.getAdapter().getView(0, null, list).findViewById(R.id.btnchild));
        waitUntil(() -> ShadowDialog.getLatestDialog() != children && ShadowDialog.getLatestDialog().findViewById(R.id.ListView01) != null);
        Dialog grandchildren = ShadowDialog.getLatestDialog();
        assertEquals("9000000004 - RT01", text(grandchildren, R.id.texttitle110));
        // The grandchild row has no Downline line, unlike each first-level row.
        assertEquals(Arrays.asList("US01 (Priya Nair)\n9000000006\n640.00"), rows((ListView) grandchildren.findViewById(R.id.ListView01)));
    }

    @Test
    public void childListSaysWhenThereIsNoChild() {
        Activity home = home("9000000005", "5555", "Dealer", "RT02");
        tap(home, R.id.paytransferfree);
        // RT02 has no downline, so the tap shows an Info dialog instead of a list.
        assertEquals("Child not available.", text(awaitDialog("Info"), R.id.textViewmsg1));
    }

    @Test
    public void menusOpenTheirScreensAndEachScreenGoesBackToTheHome() {
        String[][] dealerMenu = {{"Prepaid", "RechargeActivity"}, {"DTH", "DTHActivity"}, {"Postpaid", "PostpaidActivity"},
                {"Finance", "RechargeExpressActivity"}, {"Electricity", "UtilityActivity"}, {"GAS", "UtilityGASActivity"},
                {"GooglePlay Voucher 1", "VoucherActivity"}, {"GooglePlay Voucher 2", "VoucherActivityBP"},
                {"Rajkot TrafficMemo", "TrafficmemoActivity"}, {"Fastag", "FastagActivity"}, {"Insurance", "UtilityActivityInsurance"},
                {"Broadband", "RechargeBroadbandActivity"}, {"CableTV", "RechargeCabletvActivity"}, {"Municipal TAX", "RechargeMuniTAXActivity"},
                {"Credit Card", "RechargeCreditcardActivity"}, {"Add Balance", "LoadWalletActivity"}, {"Outstanding", "OutstandingActivity"},
                {"Special Offer", "OffersActivity"}, {"Payment Transfer", "PaytransferActivity"}, {"Payment Revert", "PayrevertActivity"},
                {"DTH Booking", "DTHBookingActivity"}, {"Money Transfer", "MoneyTransferActivity"}, {"Credit List", "CreditTransActivity"},
                {"Debit List", "DebitTransActivity"}, {"Complaint List", "ComplainListFragment"}, {"Complaint", "ComplaintActivity"},
                {"Notification", "FCMmessageActivity"}, {"Create Downline", "CreateDownlineActivity"}, {"Change PIN", "ChangepinActivity"},
                {"My Profile", "MyProfile"}, {"Payment Request", "PayRequestActivity"}, {"MyPayment Req.List", "PaymentreqlistmyActivity"},
                {"ChildPayment Req.List", "PaymentreqlistActivity"}, {"General Info", "GeninfoActivity"}, {"App Security", "PinsecurityActivity"}};
        Activity home = home("9000000004", "4444", "Dealer", "RT01");
        GridView grid = home.findViewById(R.id.gridmenu);
        // Checks the 35 listed entries plus one, 36 in all. The extra entry is not tapped in this
        // loop.
        assertEquals(dealerMenu.length + 1, grid.getAdapter().getCount());
        for (String[] item : dealerMenu) {
            tapItem(grid, item[0]);
            // The menu label is the failure message, so a wrong mapping names the item that broke.
            assertEquals(item[0], item[1], started(home));
        }
        // The footer and opened arrays are read by the same index. Footer view i must start the
        // screen named at opened[i].
        int[] footer = {R.id.textdashboardreport, R.id.textreportfree, R.id.searchmobilefree, R.id.textdashboard, R.id.textaboutu};
        String[] opened = {"DashboardSummary", "LastTransActivity", "RechEnqActivity", "ReportsActivity", "AboutusActivity"};
        for (int i = 0; i < footer.length; i++) {
            tap(home, footer[i]);
            assertEquals(opened[i], started(home));
        }

        Activity fos = home("9000000007", "7777", "FOS", "FOS01");
        tapItem((GridView) fos.findViewById(R.id.gridmenu), "My Profile");
        // The profile screen takes its title from the activity label. Its back arrow calls
        // onBackPressed, which reads the stored ut_type FOS and starts FOSScreenActivity.
        Activity profile = next(fos);
        assertEquals("My Profile", text(profile, R.id.texttitle));
        tap(profile, R.id.imageViewback);
        assertEquals("FOSScreenActivity", started(profile));
        tap(fos, R.id.textdashboard);
        assertEquals("FOSstatementsActivity", started(fos));

        Activity distributor = home("9000000003", "3333", "Distributor", "DS01");
        tapItem((GridView) distributor.findViewById(R.id.gridmenu), "Outstanding");
        Activity outstanding = next(distributor);
        assertEquals("Outstanding", text(outstanding, R.id.texttitle));
        // The back key takes the same path as the arrow. homeFor("Distributor") matches neither
        // dealer, user nor fos, so it returns DistributorScreenActivity.
        outstanding.onBackPressed();
        assertEquals("DistributorScreenActivity", started(outstanding));
    }

    @Test
    public void whatsAppLinkOpensTheChat() {
        Activity home = home("9000000004", "4444", "Dealer", "RT01");
        tap(home, R.id.textbalcode);
        // The tap starts an ACTION_VIEW intent carrying the chat link, not a screen of this app.
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=910000000000&text=Hi", chat.getDataString());
    }

    @Test
    public void updateIsOfferedWhenTheStoreListsANewerVersionOnly() throws Exception {
        home("9000000004", "4444", "Dealer", "RT01");
        // The installed 1.0 is below the store's 1.1, so the update dialog quotes both versions.
        Dialog update = awaitDialog("Update New Version");
        assertTrue(text(update, R.id.textViewmsg1).contains("older version (1.0)"));
        assertTrue(text(update, R.id.textViewmsg1).contains("latest version (1.1)"));

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        ShadowDialog.reset();
        // Setting the installed versionName to 1.1 matches the store, so no update dialog may
        // appear.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.braleno.mobonline").versionName = "1.1";
        Activity home = home("9000000004", "4444", "Dealer", "RT01");
        // yesno is read with default yes, so this waits until the check has stored no before
        // asserting the absence.
        waitUntil(() -> PreferenceManager.getDefaultSharedPreferences(home).getString("yesno", "yes").equals("no"));
        assertNull(dialog("Update New Version"));
    }

    @Test
    public void pushTopicsFollowTheUserType() {
        home("9000000006", "6666", "User", "US01");
        // A User gets the Admin and User topics. After clearing preferences and logging in as
        // Distributor, User is gone from the list, so the old type's topic is dropped.
        assertEquals("[Admin, User]", FirebaseMessaging.getInstance().getTopics().toString());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        home("9000000003", "3333", "Distributor", "DS01");
        assertEquals("[Admin, Distributor]", FirebaseMessaging.getInstance().getTopics().toString());
    }
}
