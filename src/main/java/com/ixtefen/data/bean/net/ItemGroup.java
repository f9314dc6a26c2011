package com.ixtefen.data.bean.net;

import com.ixtefen.app.bean.other.StatusMessage;

import java.util.ArrayList;
import java.util.List;

import galmenex.SerializableBase;

/** One tab of the withdraw screen: a payout channel's title, icon and amount tiles. */
public class ItemGroup extends SerializableBase {
	public String title = "";
	public String iconUrl = "";
	public List<StatusMessage> items = new ArrayList<StatusMessage>();

	public String getTitle() {
		return title;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public List<StatusMessage> getItems() {
		return items;
	}
}
