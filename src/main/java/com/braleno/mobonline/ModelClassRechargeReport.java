/*
 * Holds one recharge as reported, mixing text and numbers. Balances, amount, surcharge and
 * incentive are doubles, while commission and PSurcharge stay text. Most fields have a getter and
 * a setter. Three fields are set but have no getter here.
 */
package com.braleno.mobonline;

/**
 * One recharge of the recharge reports.
 */
public class ModelClassRechargeReport {

    /**
     * Text fields start as "", so getters never return null unless a setter was given null.
     */
    private String Status = "";
    private String ServiceName = "";
    private String MobileNo = "";
    /**
     * The numeric fields default to 0.0, so a row whose setter was never called reads as zero, not
     * as missing.
     */
    private double OpeningBal;
    private double Amount;
    private double ClosingBal;
    /**
     * Commission stays a String while Surcharge is a double. A caller adding them must parse
     * Commission first.
     */
    private String Commission = "";
    private double Surcharge;
    private String PSurcharge = "";
    private double Incentive;
    private String RechargeType = "";
    private String RequestDate = "";
    /**
     * Id is an int field that defaults to 0.
     */
    private int Id;
    private String TransactionId = "";
    private String ClientTxid = "";
    private String Source = "";
    private String Circle = "";
    private String MasterDistributerName = "";
    private String DistributerName = "";
    private String DealerName = "";
    private String ReasonTitle = "";

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    /**
     * The primitive is boxed on return. The result is never null, and a caller unboxing it cannot
     * get a NullPointerException from it.
     */
    public Double getOpeningBal() {
        return OpeningBal;
    }

    public void setOpeningBal(double openingBal) {
        OpeningBal = openingBal;
    }

    public Double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public Double getClosingBal() {
        return ClosingBal;
    }

    public void setClosingBal(double closingBal) {
        ClosingBal = closingBal;
    }

    public String getCommission() {
        return Commission;
    }

    public void setCommission(String commission) {
        Commission = commission;
    }

    public Double getSurcharge() {
        return Surcharge;
    }

    public void setSurcharge(double surcharge) {
        Surcharge = surcharge;
    }

    public String getPSurcharge() {
        return PSurcharge;
    }

    public void setPSurcharge(String pSurcharge) {
        PSurcharge = pSurcharge;
    }

    public Double getIncentive() {
        return Incentive;
    }

    public void setIncentive(double incentive) {
        Incentive = incentive;
    }

    public String getRechargeType() {
        return RechargeType;
    }

    public void setRechargeType(String rechargeType) {
        RechargeType = rechargeType;
    }

    public String getRequestDate() {
        return RequestDate;
    }

    public void setRequestDate(String requestDate) {
        RequestDate = requestDate;
    }

    /**
     * The int Id is boxed to Integer on return, so the result is never null.
     */
    public Integer getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getTransactionId() {
        return TransactionId;
    }

    public void setTransactionId(String transactionId) {
        TransactionId = transactionId;
    }

    /**
     * ClientTxid, Source and Circle can be set but have no getters in this class.
     */
    public void setClientTxid(String clientTxid) {
        ClientTxid = clientTxid;
    }

    public void setSource(String source) {
        Source = source;
    }

    public void setCircle(String circle) {
        Circle = circle;
    }

    public String getMasterDistributerName() {
        return MasterDistributerName;
    }

    public void setMasterDistributerName(String masterDistributerName) {
        MasterDistributerName = masterDistributerName;
    }

    public String getDistributerName() {
        return DistributerName;
    }

    public void setDistributerName(String distributerName) {
        DistributerName = distributerName;
    }

    public String getDealerName() {
        return DealerName;
    }

    public void setDealerName(String dealerName) {
        DealerName = dealerName;
    }

    public String getReasonTitle() {
        return ReasonTitle;
    }

    public void setReasonTitle(String reasonTitle) {
        ReasonTitle = reasonTitle;
    }
}
