// Stand-in for the UPI payment library com.wangsun.upi.payment, which no registry serves: the
// payment that UpiPayment hands to a UPI app.
package com.wangsun.upi.payment.model;

public class PaymentDetail {
    private final String vpa, name, payeeMerchantCode, txnRefId, description, amount;

    public PaymentDetail(String vpa, String name, String payeeMerchantCode, String txnRefId,
                         String description, String amount) {
        this.vpa = vpa;
        this.name = name;
        this.payeeMerchantCode = payeeMerchantCode;
        this.txnRefId = txnRefId;
        this.description = description;
        this.amount = amount;
    }

    public String getVpa() {
        return vpa;
    }

    public String getName() {
        return name;
    }

    public String getPayeeMerchantCode() {
        return payeeMerchantCode;
    }

    public String getTxnRefId() {
        return txnRefId;
    }

    public String getDescription() {
        return description;
    }

    public String getAmount() {
        return amount;
    }
}
