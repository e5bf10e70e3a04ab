// Stand-in for the UPI payment library com.wangsun.upi.payment, which no registry serves: what
// the UPI app answered about a payment.
package com.wangsun.upi.payment.model;

public class TransactionDetails {
    private final String transactionId, responseCode, status, transactionRefId;

    public TransactionDetails(String transactionId, String responseCode, String status, String transactionRefId) {
        this.transactionId = transactionId;
        this.responseCode = responseCode;
        this.status = status;
        this.transactionRefId = transactionRefId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getStatus() {
        return status;
    }

    public String getTransactionRefId() {
        return transactionRefId;
    }
}
