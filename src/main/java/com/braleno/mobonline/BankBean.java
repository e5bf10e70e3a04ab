package com.braleno.mobonline;

/**
 * A bank, as BankAdapter shows it in a spinner.
 */
public class BankBean {

    private String BankName = "";

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }
}
