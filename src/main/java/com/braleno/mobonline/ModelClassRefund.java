/*
 * Holds one refund as eight text fields. The amount and the opening and closing balances are
 * included as text, kept exactly as set.
 */
package com.braleno.mobonline;

/**
 * One refund of the refund report.
 */
public class ModelClassRefund {

    /**
     * Every field starts as "", so a getter never returns null unless a setter passed null.
     */
    private String CreatedDate = "";
    /**
     * The amount and balances are Strings, so any check such as close minus open needs parsing
     * first. For example, "100" and "250" must become numbers before subtracting.
     */
    private String Amount = "";
    private String OpenBalance = "";
    private String CloseBalance = "";
    private String RechargeInfo = "";
    private String UserName = "";
    private String Remark = "";
    private String Reason = "";

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getOpenBalance() {
        return OpenBalance;
    }

    public void setOpenBalance(String openBalance) {
        OpenBalance = openBalance;
    }

    public String getCloseBalance() {
        return CloseBalance;
    }

    public void setCloseBalance(String closeBalance) {
        CloseBalance = closeBalance;
    }

    public String getRechargeInfo() {
        return RechargeInfo;
    }

    public void setRechargeInfo(String rechargeInfo) {
        RechargeInfo = rechargeInfo;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }
}
