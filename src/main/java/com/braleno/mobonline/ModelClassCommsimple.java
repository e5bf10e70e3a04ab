/*
 * Holds five text values for one row, with a getter and setter per field; nothing is checked or
 * converted, and any field read before it is set returns null.
 */
package com.braleno.mobonline;

public class ModelClassCommsimple {
    private String RechargeType;
    private String ServiceName;
    private String CommissionType;
    private String Commission;
    /**
     * Kept as a String like the rest, so any numeric use means parsing it at the caller.
     */
    private String SurCharge;

    public String getRechargeType() {
        return RechargeType;
    }

    public void setRechargeType(String rechargeType) {
        RechargeType = rechargeType;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    public String getCommissionType() {
        return CommissionType;
    }

    public void setCommissionType(String commissionType) {
        CommissionType = commissionType;
    }

    public String getCommission() {
        return Commission;
    }

    public void setCommission(String commission) {
        Commission = commission;
    }

    public String getSurCharge() {
        return SurCharge;
    }

    public void setSurCharge(String surCharge) {
        SurCharge = surCharge;
    }
}
