package com.ixtefen.data.bean.net;

import java.io.Serializable;

public class AddressList implements Serializable {

    public java.util.ArrayList<AccountBean> accounts = new java.util.ArrayList<>();

    public java.util.ArrayList<AccountBean> getAccounts() {
        return accounts;
    }
}
