/*
 * Data holder for one withdrawal account, with only getters and setters. The type value decides
 * the kind, and the bank, branchBank, province and city fields are plain strings.
 */
package com.lorbetro.tqtyh.bean;

/**
 * A withdrawal account: type 1 Alipay, 2 bank card.
 */
public class AccountBankBean {

    private String id;
    /**
     * An int that is 0 when unset, which is neither of the two kinds, 1 or 2.
     */
    private int type;
    private String name;
    private String account;
    private String province;
    private String city;
    /**
     * Bank name; branchBank below holds the branch as a separate string.
     */
    private String bank;
    private String branchBank;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBranchBank() {
        return branchBank;
    }

    public void setBranchBank(String branchBank) {
        this.branchBank = branchBank;
    }
}
