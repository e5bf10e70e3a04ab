/*
 * Holds the text values for one row of a credit or debit report, adding an invoice name and
 * invoice URL to the amount, remark, user, id, type and date fields. Every field is a String with
 * a plain getter and setter and no checks, so values stay exactly as set, and fields never set
 * return null.
 */
package com.braleno.mobonline;

public class ModelClassCrDrReport {

    private String CrDrUserName;
    private String InvoiceName;

    public String getCrDrUserName() {
        return CrDrUserName;
    }

    public void setCrDrUserName(String crDrUserName) {
        CrDrUserName = crDrUserName;
    }

    public String getInvoiceName() {
        return InvoiceName;
    }

    public void setInvoiceName(String invoiceName) {
        InvoiceName = invoiceName;
    }

    /**
     * Returns the stored invoice URL text as given, with no parsing or checking.
     */
    public String getInvoiceUrl() {
        return InvoiceUrl;
    }

    public void setInvoiceUrl(String invoiceUrl) {
        InvoiceUrl = invoiceUrl;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getCurrentAmount() {
        return CurrentAmount;
    }

    public void setCurrentAmount(String currentAmount) {
        CurrentAmount = currentAmount;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getRechargeId() {
        return RechargeId;
    }

    public void setRechargeId(String rechargeId) {
        RechargeId = rechargeId;
    }

    public String getCreditTypeName() {
        return CreditTypeName;
    }

    public void setCreditTypeName(String creditTypeName) {
        CreditTypeName = creditTypeName;
    }

    public String getPaymentTypeName() {
        return PaymentTypeName;
    }

    public void setPaymentTypeName(String paymentTypeName) {
        PaymentTypeName = paymentTypeName;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    /**
     * The fields below are declared after their accessors; the order has no effect on behaviour.
     */
    private String InvoiceUrl;
    /**
     * Amount and CurrentAmount are text, so any calculation needs parsing first.
     */
    private String Amount;
    private String CurrentAmount;
    private String Remark;
    private String UserName;
    private String RechargeId;

    private String CreditTypeName;



    private String PaymentTypeName;

    private String CreatedDate;


}
