/*
 * Drives the dashboard summary, the reports menu and the six report screens through PortalTestCase
 * against the local portal. Logins come from stored preferences rather than the login form. Tests
 * wait for rows with awaitRows and read them through texts(), so each expected string is a row's
 * visible TextViews joined by newlines. pickStartAndSubmit and submitTwice rely on the edtStartDT
 * and btnSubmit ids that the date-ranged reports share. Typing in et_searchrpt filters rows
 * without a submit. Expected totals and rows rest on the data the portal serves for each stored
 * login.
 */
package com.braleno.mobonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import rechargeportal.PortalStandIn;

/** Jobs 10 to 13: today's summary and its reports, the reports menu and the six reports. */
public class ReportTest extends PortalTestCase {

    /**
     * Stores the Dealer login RT01 (mobile 9000000004, PIN 4444), then starts the screen directly,
     * so no login request is made.
     */
    private static <T extends Activity> T report(Class<T> screen) {
        remember("9000000004", "4444", "Dealer", "RT01");
        return start(screen);
    }

    /** Picks a start date on the screen's date picker, as a user would, and submits. */
    private static void pickStartAndSubmit(Activity screen, LocalDate day) {
        // Tapping the start field opens a DatePickerDialog, which is taken as the latest dialog
        // shown.
        tap(screen, R.id.edtStartDT);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker counts months from 0, so a LocalDate month of 3 is passed as 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // The field must then hold what LocalDate.toString gives: year-month-day with two-digit
        // month and day.
        assertEquals(day.toString(), text(screen, R.id.edtStartDT));
        tap(screen, R.id.btnSubmit);
    }

    private static List<String> awaitRows(Activity screen, int list, int count) {
        // Polls because rows appear only after the portal's answer is parsed. The count must match
        // exactly, so awaiting 0 waits for a list that search has emptied.
        waitUntil(() -> rows((ListView) screen.findViewById(list)).size() == count);
        return rows((ListView) screen.findViewById(list));
    }

    /** Submits twice at once, as a quick double tap does: the list holds one answer's rows. */
    private static void submitTwice(Activity screen, int list, int count) {
        // Both taps run before the looper handles any answer, so two requests are in flight at
        // once.
        tap(screen, R.id.btnSubmit);
        tap(screen, R.id.btnSubmit);
        awaitRows(screen, list, count);
        // After the first matching count, settle gives the second answer time to land. The final
        // check shows that answer replaced the rows rather than adding to them.
        settle();
        assertEquals(count, rows((ListView) screen.findViewById(list)).size());
    }

    private static void search(Activity screen, String text) {
        type(screen, R.id.et_searchrpt, text);
    }

    @Test
    public void dashboardShowsTodaysRechargesAndOpensTheReportOfATile() {
        DashboardSummary dashboard = report(DashboardSummary.class);
        waitUntil(() -> !text(dashboard, R.id.success).isEmpty());
        // Each tile reads count, newline, rupee sign and a two-decimal sum. The refund tile equals
        // the other three added up: 3+1+1 is 5, and 537+149+300 is 986.
        assertEquals("3\n\u20B9 537.00", text(dashboard, R.id.success));
        assertEquals("1\n\u20B9 149.00", text(dashboard, R.id.pending));
        assertEquals("1\n\u20B9 300.00", text(dashboard, R.id.failed));
        assertEquals("5\n\u20B9 986.00", text(dashboard, R.id.refund));

        // The failed tile opens a titled report with one row. The dashboard's back arrow then
        // starts HomeScreenActivity.
        tap(dashboard, R.id.linlay_failed);
        Activity failed = next(dashboard);
        assertEquals("Failed Recharge Report", text(failed, R.id.txttitlereport));
        assertTrue(awaitRows(failed, R.id.lazyList, 1).get(0).contains("TataSky\n1234567890"));
        tap(dashboard, R.id.imageViewback);
        assertEquals("HomeScreenActivity", started(dashboard));
    }

    @Test
    public void dashboardSaysWhenATileIsEmptyOrThePortalIsDown() {
        // RT02 has no recharges today, so the success tile reads zero and tapping it gives a toast
        // instead of starting a screen.
        remember("9000000005", "5555", "Dealer", "RT02");
        DashboardSummary dashboard = start(DashboardSummary.class);
        waitUntil(() -> !text(dashboard, R.id.success).isEmpty());
        assertEquals("0\n\u20B9 0.00", text(dashboard, R.id.success));
        tap(dashboard, R.id.linlay_success);
        assertEquals("Sorry!! You Do Not Have Any Success Recharges.", toast());
        assertNull(started(dashboard));

        // With the proxy on closed port 9, the new dashboard's request fails and a network-error
        // toast is awaited.
        portalUp(false);
        start(DashboardSummary.class);
        awaitToast("Sorry!! Network Error Please Try Again.");
    }

    @Test
    public void successReportListsTodaysSuccessfulRechargesWithSearch() {
        DashboardSummary dashboard = report(DashboardSummary.class);
        waitUntil(() -> !text(dashboard, R.id.success).isEmpty());
        tap(dashboard, R.id.linlay_success);
        Activity success = next(dashboard);
        List<String> rows = awaitRows(success, R.id.lazyList, 3);
        for (String row : rows) {
            assertTrue(row, row.contains("SUCCESS"));
        }
        search(success, "jio");
        assertEquals(1, awaitRows(success, R.id.lazyList, 1).size());
        tap(success, R.id.imageViewback);
        // Back from the success report starts DashboardSummary, the screen that opened it.
        assertEquals("DashboardSummary", started(success));
    }

    @Test
    public void aRechargeLooksTheSameInTheSuccessReportAsInTheTotalReport() {
        // Distributor DS01 sees recharges down its chain. statusReport opens
        // ActivitySuccessRecharges with a status code: 4 gives five rows and 2 gives three.
        remember("9000000003", "3333", "Distributor", "DS01");
        Map<String, String> total = new HashMap<>();
        for (String row : awaitRows(statusReport(4), R.id.lazyList, 5)) {
            // Keys each row by its text from "Rech Id" onward, so success rows can be matched to
            // total-report rows.
            total.put(row.substring(row.indexOf("Rech Id")), row);
        }
        // made in the day's first minute, and shown on the 24-hour clock
        assertTrue(total.values().stream().anyMatch(row -> row.contains(" 00:00:40\n") && row.contains("Rech Id : 5\n")));
        List<String> success = awaitRows(statusReport(2), R.id.lazyList, 3);
        for (String row : success) {
            // Each success row must equal its total-report row exactly, so both views format date,
            // time and names alike.
            assertEquals(total.get(row.substring(row.indexOf("Rech Id"))), row);
            // (?s) lets .* cross newlines. The row needs a yyyy/MM/dd HH:mm:ss stamp and must end
            // with MD01, DS01 and an RT user on separate lines.
            assertTrue(row, row.matches("(?s).*\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d.*MD01\nDS01\nRT0\\d"));
        }
    }

    private static Activity statusReport(int status) {
        Intent intent = new Intent().putExtra("titlename", "Report").putExtra("statuscode", status);
        // Built with the intent, so the titlename and statuscode extras are in the screen's
        // starting intent.
        return org.robolectric.Robolectric.buildActivity(ActivitySuccessRecharges.class, intent).setup().get();
    }

    @Test
    public void reportsMenuOpensTheSixReportsAndEachComesBack() {
        ReportsActivity menu = report(ReportsActivity.class);
        assertEquals("Reports", text(menu, R.id.texttitle));
        // These labels match only after texts() flattens each grid cell and tapItem turns its line
        // breaks into spaces.
        String[] labels = {"Recharge Report", "Statement Report", "Daily Statement", "Refund Report", "Credit Report", "Debit Report"};
        for (String label : labels) {
            tapItem((GridView) menu.findViewById(R.id.gridmenu), label);
            Activity screen = next(menu);
            // Each report must return to the menu both by its back arrow and by system back.
            // started consumes each intent, so the two checks do not see each other's starts.
            tap(screen, R.id.imageViewback);
            assertEquals(label, "ReportsActivity", started(screen));
            screen.onBackPressed();
            assertEquals(label, "ReportsActivity", started(screen));
        }
        // Back on the menu itself starts HomeScreenActivity.
        menu.onBackPressed();
        assertEquals("HomeScreenActivity", started(menu));
    }

    @Test
    public void rechargeReportListsTheDaysRechargesWithTotalLogosAndSearch() {
        RechargeReportActivity screen = report(RechargeReportActivity.class);
        awaitRows(screen, R.id.lazyList, 5);
        // Today's five recharges total 986, the same sum as the dashboard, printed here with one
        // decimal.
        assertEquals("Recharge Total Amount : \u20B9 986.0", text(screen, R.id.txtamounttotal));

        pickStartAndSubmit(screen, LocalDate.now().minusDays(1));
        // Starting from yesterday adds 110, giving 1096, and adds one recharge made at 18:20 as
        // the sixth row.
        waitUntil(() -> text(screen, R.id.txtamounttotal).equals("Recharge Total Amount : \u20B9 1096.0"));
        List<String> rows = awaitRows(screen, R.id.lazyList, 6);
        assertTrue(rows.get(5), rows.get(5).contains("BSNL\n9428012345") && rows.get(5).contains(" 18:20:00\n"));
        // A double submit with the same date kept must still leave exactly six rows.
        submitTwice(screen, R.id.lazyList, 6);
        ListView list = screen.findViewById(R.id.lazyList);
        for (int i = 0; i < rows.size(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Logos are compared by drawable resource for the two operators named below; other
            // rows are not checked.
            int logo = shadowOf(((ImageView) row.findViewById(R.id.imageoperator)).getDrawable()).getCreatedFromResId();
            if (rows.get(i).startsWith("Airtel")) {
                assertEquals(R.drawable.airtel_rgh, logo);
            } else if (rows.get(i).startsWith("VI\n")) {
                assertEquals(R.drawable.vi, logo);
            }
        }
        // Search matches the reason text of a row as well as its other fields.
        search(screen, "operator down");
        assertTrue(awaitRows(screen, R.id.lazyList, 1).get(0).contains("Reason : Operator down"));
    }

    @Test
    public void reportsSayWhenThePortalRefuses() {
        // The RT01 mobile with PIN 0000 is refused by the portal.
        remember("9000000004", "0000", "Dealer", "RT01");
        RechargeReportActivity recharges = start(RechargeReportActivity.class);
        waitUntil(() -> !text(recharges, R.id.txtamounttotal).isEmpty());
        // The recharge report answers a refusal with the network-error toast and a plain total of
        // 0, without decimals.
        assertEquals("Sorry!! Network Error Please Try Again.", toast());
        assertEquals("Recharge Total Amount : \u20B9 0", text(recharges, R.id.txtamounttotal));

        // The credit report instead toasts the portal's message and shows an Info dialog.
        start(CreditReportsActivity.class);
        awaitDialog("Info");
        assertEquals("Invalid mobile number or PIN.", toast());
        assertEquals("Credit Report not available.", text(dialog("Info"), R.id.textViewmsg1));
    }

    @Test
    public void statementListsTheEntriesOfTheDaysWithSearch() {
        StatementReportActivity screen = report(StatementReportActivity.class);
        List<String> rows = awaitRows(screen, R.id.lazyList, 9);
        // The first row is a -100 balance entry that leaves 2154.5 for US01.
        assertTrue(rows.get(0), rows.get(0).contains("Balance\nPayment Type : Balance\nAmount : \u20B9 -100\nUserAmount : \u20B9 2154.5\nUser Name : US01"));
        submitTwice(screen, R.id.lazyList, 9);
        search(screen, "revert");
        assertTrue(awaitRows(screen, R.id.lazyList, 1).get(0).contains("Payment Type : Revert"));
    }

    @Test
    public void dailyStatementSumsEachDay() {
        DailyStatementReportsActivity screen = report(DailyStatementReportsActivity.class);
        // A start three days back yields one row per day, three in all.
        pickStartAndSubmit(screen, LocalDate.now().minusDays(3));
        List<String> days = awaitRows(screen, R.id.lazyList, 3);
        submitTwice(screen, R.id.lazyList, 3);
        // Each day row lists opening, closing, then an in and out figure per kind. The third row
        // must end with exactly these values.
        assertTrue(days.get(2), days.get(2).endsWith("Opening\n2254.5\nClosing\n1520.5\nPayment in\n0.0\nPayment out\n100.0\n"
                + "Revert in\n0.0\nRevert out\n50.0\nRefund in\n300.0\nRefund out\n0.0\nCommission in\n5.0\nCommission out\n0.0\n"
                + "Surcharge in\n0.0\nSurcharge out\n2.0"));
        // Searching an amount matches a day by its opening figure.
        search(screen, "861.5");
        assertTrue(awaitRows(screen, R.id.lazyList, 1).get(0).contains("Opening\n861.5"));
    }

    @Test
    public void refundReportListsTheRefundsWithReasons() {
        RefundReportsActivity screen = report(RefundReportsActivity.class);
        pickStartAndSubmit(screen, LocalDate.now().minusDays(3));
        List<String> rows = awaitRows(screen, R.id.ListViewCrDr, 2);
        // Refund amounts show two decimals. The recharge info joins type, operator, number, amount
        // and status with dashes.
        assertTrue(rows.get(0), rows.get(0).contains("\u20B9 250.00\nUserName: RT01\nRecharge Info: DTH - DishTV - 02012345678- \u20B9 250.00 - Failed"
                + "\nReason: Invalid customer id\nOpening: \u20B9 1111.50\nClosing: \u20B9 1361.50\nRecharge Id: 8"));
        search(screen, "tatasky");
        assertTrue(awaitRows(screen, R.id.ListViewCrDr, 1).get(0).contains("Reason: Operator down"));

        // back before the portal answers (it waits while the test holds it): no dialog on the closed screen
        remember("9000000005", "5555", "Dealer", "RT02");
        // Once the lock is released, settle gives the late answer 1.5 seconds to arrive.
        // assertNull then checks it raised no Info dialog.
        synchronized (PortalStandIn.class) {
            start(RefundReportsActivity.class).onBackPressed();
        }
        settle();
        assertNull(dialog("Info"));
    }

    @Test
    public void creditReportListsTheCreditsWithTheirInvoices() {
        CreditReportsActivity screen = report(CreditReportsActivity.class);
        // With no date picked yet, opening the credit report shows the Info dialog. A three-day
        // range then brings two rows.
        assertEquals("Credit Report not available.", text(awaitDialog("Info"), R.id.textViewmsg1));
        pickStartAndSubmit(screen, LocalDate.now().minusDays(3));
        List<String> rows = awaitRows(screen, R.id.ListViewCrDr, 2);
        assertTrue(rows.get(1), rows.get(1).contains("Credit (Bank)\nRT01\nID:402\nDebit UserName : DS01\nCurrAmt: \u20B9 2361.50\n\u20B9 1000.00\nNEFT top-up"));
        ListView list = screen.findViewById(R.id.ListViewCrDr);
        // The first row has no invoice, so its icon is GONE. Tapping the second row's icon starts
        // an activity whose data is the invoice address for ID 402.
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.imageinvdown).getVisibility());
        View invoice = list.getAdapter().getView(1, null, list).findViewById(R.id.imageinvdown);
        tap(invoice);
        assertEquals("http://portal.example/Recharge/invoices/INV402.pdf", shadowOf(screen).getNextStartedActivity().getDataString());
        search(screen, "cash");
        assertTrue(awaitRows(screen, R.id.ListViewCrDr, 1).get(0).contains("Opening stock"));
    }

    @Test
    public void debitReportListsThePaymentsToTheDownline() {
        DebitReportsActivity screen = report(DebitReportsActivity.class);
        String row = awaitRows(screen, R.id.ListViewCrDr, 1).get(0);
        // The single debit row ends with time, type, user, ID, credited user, balance, amount and
        // note. Its amounts carry no rupee sign.
        assertTrue(row, row.endsWith(" 09:00:00\nDebit (Cash)\nRT01\nID:403\nCredit UserName : US01\nCurrAmt:2154.50\n100.00\nFloat for Priya"));
        search(screen, "nobody");
        // A search that matches nothing empties the list, which is awaited as zero rows.
        awaitRows(screen, R.id.ListViewCrDr, 0);
    }
}
