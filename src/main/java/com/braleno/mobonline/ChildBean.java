/*
 * Holds one downline user as six text fields. The home's child list fills one object per row and
 * shows the user name, full name, mobile number and balance.
 */
package com.braleno.mobonline;

/**
 * One user of the downline, as the portal's GetchiledTree lists it.
 */
public class ChildBean {

    /**
     * Every field starts as "", so a row whose reply lacks a key still gives text rather than
     * null.
     */
    private String UserId = "";
    private String UserName = "";
    private String FirstName = "";
    private String LastName = "";
    private String MobileNo = "";
    private String Balance = "";

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    /**
     * The balance is kept as text, so a value such as 1520.50 reaches the row exactly as it was
     * set, with no number formatting.
     */
    public String getBalance() {
        return Balance;
    }

    public void setBalance(String balance) {
        Balance = balance;
    }
}
