/*
 * Tests the wallet top-up screen and its history under Robolectric against the portal from
 * PortalTestCase. wallet() seeds a Dealer login, starts LoadWalletActivity and waits for its
 * loading dialog to close. payByQr() fills and submits the QR dialog, and the tests judge each
 * outcome by a toast or by the message in the "Info" dialog. The expected balances imply a
 * starting balance of 1520.50: adding 500 gives 2020.50 and adding 300.50 gives 1821.00.
 */
package com.braleno.mobonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 14 and 15: adding money to the wallet by UPI or by QR code, and the wallet's history. */
public class WalletTest extends PortalTestCase {

    private static LoadWalletActivity wallet() {
        remember("9000000004", "4444", "Dealer", "RT01");
        LoadWalletActivity wallet = start(LoadWalletActivity.class);
        // the minimum amount and the UPI details load behind a progress dialog
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        return wallet;
    }

    private static void addMoney(LoadWalletActivity wallet, String amount) {
        type(wallet, R.id.input_amount, amount);
        tap(wallet, R.id.btn_addmoney);
    }

    /** Opens the QR dialog and submits a transfer id and amount. */
    private static void payByQr(LoadWalletActivity wallet, String transferId, String amount) {
        tap(wallet, R.id.showqr);
        // The latest dialog is taken right after the tap, which assumes the tap opens the QR
        // dialog synchronously. Fields are looked up in that dialog because input_amount is also
        // the id of the screen's own amount field.
        Dialog qr = ShadowDialog.getLatestDialog();
        ((EditText) qr.findViewById(R.id.inpurnumber)).setText(transferId);
        ((EditText) qr.findViewById(R.id.input_amount)).setText(amount);
        tap(qr.findViewById(R.id.btnotpsendresend));
    }

    @Test
    public void transferIdFromTheQrIsCredited() {
        LoadWalletActivity wallet = wallet();
        tap(wallet, R.id.showqr);
        ImageView qr = (ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.ivqr);
        // The QR image arrives after the dialog opens, so the test waits for a drawable; the
        // dialog is then dismissed so that it is not left showing before payByQr opens a fresh
        // one.
        waitUntil(() -> qr.getDrawable() != null);
        ShadowDialog.getLatestDialog().dismiss();

        payByQr(wallet, "UTR5001", "500");
        // 1520.50 + 500 = 2020.50.
        assertEquals("Rs. 500.00 added to your wallet. Balance Rs. 2020.50.", text(awaitDialog("Info"), R.id.textViewmsg1));
        tap(wallet, R.id.imageViewback);
        assertEquals("HomeScreenActivity", started(wallet));
    }

    @Test
    public void transferIdAlreadyUsedIsRefused() {
        LoadWalletActivity wallet = wallet();
        // UTR1001 is the transfer id that the history's first row shows as Success.
        payByQr(wallet, "UTR1001", "500");
        Dialog refusal = awaitDialog("Info");
        assertEquals("Transfer id UTR1001 is already used.", text(refusal, R.id.textViewmsg1));
        assertEquals("OK", text(refusal, R.id.BTN_OK1));
        tap(refusal.findViewById(R.id.BTN_OK1));

        // leaving during the wait for the answer: no dialog on the closed screen
        payByQr(wallet, "UTR1001", "500");
        tap(wallet, R.id.imageViewback);
        // A condition on the wall clock alone turns waitUntil into a plain 17-second wait; only
        // after it is the absence of an Info dialog checked.
        long answered = System.currentTimeMillis() + 17000;
        waitUntil(() -> System.currentTimeMillis() > answered);
        assertEquals(null, dialog("Info"));
    }

    @Test
    public void paymentNotSettledYetCanBeTriedAgain() {
        LoadWalletActivity wallet = wallet();
        payByQr(wallet, "UTR5002", "750");
        Dialog later = awaitDialog("Info");
        assertEquals("Payment is not settled yet, you can try again in a moment.", text(later, R.id.textViewmsg1));
        assertEquals("Try Again", text(later, R.id.BTN_OK1));
        tap(later.findViewById(R.id.BTN_OK1));
        // After Try Again the same dialog id can show the retry's answer, so the wait re-reads
        // dialog("Info") until the credit of 750.00 appears.
        waitUntil(() -> dialog("Info") != null && text(dialog("Info"), R.id.textViewmsg1).startsWith("Rs. 750.00 added"));
    }

    @Test
    public void amountsAndTransferIdsAreChecked() {
        LoadWalletActivity wallet = wallet();
        // An empty amount and 0 give the same toast, while 50 passes that check but is below the
        // minimum of 100.
        addMoney(wallet, "");
        assertEquals("Invalid Amount", toast());
        addMoney(wallet, "0");
        assertEquals("Invalid Amount", toast());
        addMoney(wallet, "50");
        assertEquals("Minimum amount to add is Rs. 100.", toast());
        payByQr(wallet, "", "500");
        assertEquals("Enter valid UTR Number", toast());
        payByQr(wallet, "UTR5001", "");
        assertEquals("Enter valid Amount", toast());

        // With the portal down, a freshly started screen is used without waiting for its loading,
        // so the UPI details are missing and the UPI check refuses.
        portalUp(false);
        addMoney(start(LoadWalletActivity.class), "500");
        assertEquals("Invalid UPI ID", toast());
    }

    @Test
    public void upiPaymentWithoutUpiAppStaysUnpaid() {
        LoadWalletActivity wallet = wallet();
        addMoney(wallet, "500");
        // No app in the package manager handles upi: intents, so the payment reports an error,
        // which the screen shows after "User cancelled : ".
        assertEquals("User cancelled : No UPI app found on this device", toast());
    }

    @Test
    public void upiPaymentThatTheUpiAppPaysIsCredited() {
        // Registers an activity with a VIEW and DEFAULT filter for the upi scheme, so that the
        // intent resolves and the payment is started for a result.
        ComponentName upiApp = new ComponentName("in.example.upi", "in.example.upi.PayActivity");
        IntentFilter pay = new IntentFilter(Intent.ACTION_VIEW);
        pay.addCategory(Intent.CATEGORY_DEFAULT);
        pay.addDataScheme("upi");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(upiApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(upiApp, pay);

        LoadWalletActivity wallet = wallet();
        addMoney(wallet, "300.50");
        ShadowActivity.IntentForResult request = shadowOf(wallet).getNextStartedActivityForResult();
        // The tr reference is made by the app, so it is read back from the request itself; pa
        // shows the @ encoded as %40, pn is the mobile number and am is the typed amount.
        assertEquals("upi://pay?pa=rechargeportal%40upi&pn=9000000004&tr=" + request.intent.getData().getQueryParameter("tr")
                + "&tn=UPIAndroid&am=300.50&cu=INR", request.intent.getDataString());
        // the UPI app answers as UPI apps do
        shadowOf(wallet).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("response", "txnId=AXI123&responseCode=00&Status=SUCCESS&txnRef=UPI7001"));
        assertEquals("Success", toast());
        assertEquals("Rs. 300.50 added to your wallet. Balance Rs. 1821.00.", text(awaitDialog("Info"), R.id.textViewmsg1));
    }

    @Test
    public void historyListsThePaymentRequestsWithStatusBadgesAndSearch() {
        remember("9000000004", "4444", "Dealer", "RT01");
        LoadwalletHistoryActivity history = start(LoadwalletHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        int[] badges = {R.color.green, R.color.red, R.color.blue};
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Each row is bound into a new view holder of view type 0, so its texts and badge can
            // be read without depending on the list's layout.
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(row, i);
            rows.add(texts(row.itemView));
            TextView badge = row.itemView.findViewById(R.id.iv_success);
            // Badges follow status: green for Success, red for Fail, blue for Pending. The cast
            // fails if a badge background is not a plain ColorDrawable.
            assertEquals(history.getColor(badges[i]), ((ColorDrawable) badge.getBackground()).getColor());
        }
        // The date part accepts any day, month and year, but the time must be 10:00:00.
        assertTrue(rows.get(0), rows.get(0).matches("UPI\nTx Id : UTR1001\n\\d\\d \\w{3} \\d{4} 10:00:00\n500.00\nSuccess"));
        assertTrue(rows.get(1), rows.get(1).endsWith("2000.00\nFail"));
        assertTrue(rows.get(2), rows.get(2).endsWith("300.00\nPending"));

        type(history, R.id.et_searchrpt, "neft");
        // The list changes only after the search text is typed, so the test waits until one row
        // remains.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        tap(history, R.id.imageViewback);
        assertEquals("LoadWalletActivity", started(history));
    }
}
