/*
 * Holds one wallet payment request as nine text fields, amount and date included. Each value is
 * kept exactly as it was set, with no parsing. Seven fields have a getter and a setter.
 */
package com.braleno.mobonline;

/**
 * One payment request of the wallet history.
 */
public class LoadWalletHistoryModel {

    /**
     * Every field starts as "", so a getter never returns null unless a setter was given null.
     */
    private String Id = "";
    private String TransferId = "";
    private String PaymentType = "";
    /**
     * The amount stays a String, so sorting or adding amounts needs the caller to parse it first.
     */
    private String Amount = "";
    private String Remark = "";
    private String CreatedDate = "";
    private String PaymetStatus = "";
    private String ChildBankName = "";
    private String ChildAccountNo = "";

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTransferId() {
        return TransferId;
    }

    public void setTransferId(String transferId) {
        TransferId = transferId;
    }

    public String getPaymentType() {
        return PaymentType;
    }

    public void setPaymentType(String paymentType) {
        PaymentType = paymentType;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getPaymetStatus() {
        return PaymetStatus;
    }

    public void setPaymetStatus(String paymetStatus) {
        PaymetStatus = paymetStatus;
    }

    /**
     * ChildBankName and ChildAccountNo have getters only. No method of this class writes them, so
     * through these methods they read "".
     */
    public String getChildBankName() {
        return ChildBankName;
    }

    public String getChildAccountNo() {
        return ChildAccountNo;
    }
}
