// Stand-in for the UPI payment library com.wangsun.upi.payment, which no registry serves. It hands
// the payment to a UPI app through UPI's own intent (upi://pay with payee address, name,
// reference, note, amount and INR), started for a result, and reports what the app answers.
// With no UPI app on the device the payment stays unpaid and the listener hears onError.
package com.wangsun.upi.payment;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import com.wangsun.upi.payment.model.PaymentDetail;
import com.wangsun.upi.payment.model.TransactionDetails;

import java.util.HashMap;
import java.util.Map;

public class UpiPayment {
    private final FragmentActivity activity;
    private PaymentDetail paymentDetail;
    private OnUpiPaymentListener listener;
    private ActivityResultLauncher<Intent> launcher;

    public UpiPayment(FragmentActivity activity) {
        this.activity = activity;
    }

    public UpiPayment setPaymentDetail(PaymentDetail paymentDetail) {
        this.paymentDetail = paymentDetail;
        return this;
    }

    public UpiPayment setCallBackListener(OnUpiPaymentListener listener) {
        this.listener = listener;
        return this;
    }

    public void pay() {
        Uri.Builder uri = new Uri.Builder().scheme("upi").authority("pay")
                .appendQueryParameter("pa", paymentDetail.getVpa())
                .appendQueryParameter("pn", paymentDetail.getName());
        if (!paymentDetail.getPayeeMerchantCode().isEmpty()) {
            uri.appendQueryParameter("mc", paymentDetail.getPayeeMerchantCode());
        }
        uri.appendQueryParameter("tr", paymentDetail.getTxnRefId())
                .appendQueryParameter("tn", paymentDetail.getDescription())
                .appendQueryParameter("am", paymentDetail.getAmount())
                .appendQueryParameter("cu", "INR");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build());
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            listener.onError("No UPI app found on this device");
            return;
        }
        launcher = activity.getActivityResultRegistry().register("upi_payment",
                new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        launcher.unregister();
                        onAnswer(result.getData() == null ? null : result.getData().getStringExtra("response"));
                    }
                });
        launcher.launch(intent);
    }

    // a UPI app answers "txnId=..&responseCode=..&Status=..&txnRef=.."
    private void onAnswer(String response) {
        if (response == null) {
            listener.onError("Payment cancelled");
            return;
        }
        Map<String, String> answer = new HashMap<>();
        for (String pair : response.split("&")) {
            String[] kv = pair.split("=", 2);
            answer.put(kv[0].toLowerCase(), kv.length > 1 ? Uri.decode(kv[1]) : "");
        }
        String status = answer.containsKey("status") ? answer.get("status") : "";
        TransactionDetails details = new TransactionDetails(answer.get("txnid"), answer.get("responsecode"),
                status, answer.get("txnref"));
        if (status.equalsIgnoreCase("SUCCESS")) {
            listener.onSuccess(details);
        } else if (status.equalsIgnoreCase("SUBMITTED")) {
            listener.onSubmitted(details);
        } else {
            listener.onError("Payment failed");
        }
    }

    public interface OnUpiPaymentListener {
        void onSuccess(TransactionDetails transactionDetails);

        void onSubmitted(TransactionDetails transactionDetails);

        void onError(String error);
    }
}
