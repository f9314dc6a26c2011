package com.ixtefen.data.bean.net;

import java.io.Serializable;

public class StatsEntry implements Serializable {

    public String name = "";
    public int count = 0;
    public String label = "";
    public String value = "";
    public java.util.ArrayList<ProductOrder> items = new java.util.ArrayList<>();

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public java.util.ArrayList<ProductOrder> getItems() {
        return items;
    }
}
