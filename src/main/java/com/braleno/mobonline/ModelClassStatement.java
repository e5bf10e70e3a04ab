/*
 * Holds one statement entry. Text fields sit beside numbers: Amount, PaymentTypeId, RechargeId and
 * PayTrfId are int, and UserAmount is double. Every field has a getter and a setter, and nothing
 * is parsed or checked here.
 */
package com.braleno.mobonline;

/**
 * One entry of the statement report.
 */
public class ModelClassStatement {

    private String CreateDate = "";
    private String Remark = "";
    private String PaymentType = "";
    /**
     * Amount is an int while UserAmount is a double. A caller converting a fractional amount into
     * setAmount loses the fraction, so 99.75 becomes 99.
     */
    private int Amount;
    private double UserAmount;
    private int PaymentTypeId;
    private String UserName = "";
    private String MobileNo = "";
    /**
     * RechargeId and PayTrfId default to 0 when never set.
     */
    private int RechargeId;
    private int PayTrfId;

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getPaymentType() {
        return PaymentType;
    }

    public void setPaymentType(String paymentType) {
        PaymentType = paymentType;
    }

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int amount) {
        Amount = amount;
    }

    public double getUserAmount() {
        return UserAmount;
    }

    public void setUserAmount(double userAmount) {
        UserAmount = userAmount;
    }

    /**
     * The int is boxed to Integer on return, so the result is never null.
     */
    public Integer getPaymentTypeId() {
        return PaymentTypeId;
    }

    public void setPaymentTypeId(int paymentTypeId) {
        PaymentTypeId = paymentTypeId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public int getRechargeId() {
        return RechargeId;
    }

    public void setRechargeId(int rechargeId) {
        RechargeId = rechargeId;
    }

    public int getPayTrfId() {
        return PayTrfId;
    }

    public void setPayTrfId(int payTrfId) {
        PayTrfId = payTrfId;
    }
}
