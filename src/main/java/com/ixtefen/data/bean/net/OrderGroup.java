/*
 * Serializable group of items, each with a code, title, subtitle, detail text and a list of option
 * strings. The item list starts empty rather than null, but setItems replaces it with whatever
 * list is passed, null included.
 */
package com.ixtefen.data.bean.net;

import java.util.ArrayList;
import java.util.List;

import galmenex.SerializableBase;

public class OrderGroup extends SerializableBase {
	public List<GroupItem> items = new ArrayList<GroupItem>();

	public List<GroupItem> getItems() {
		return items;
	}

	public void setItems(List<GroupItem> items) {
		this.items = items;
	}

	/**
	 * Every string starts empty and options starts as an empty list, so the getters return
	 * non-null values until a setter passes null.
	 */
	public static class GroupItem {
		public String code = "";
		public String title = "";
		public String subtitle = "";
		public String detail = "";
		public List<String> options = new ArrayList<String>();

		public void setSubtitle(String subtitle) {
			this.subtitle = subtitle;
		}

		public List<String> getOptions() {
			return options;
		}

		public String getCode() {
			return code;
		}

		public String getTitle() {
			return title;
		}

		public String getSubtitle() {
			return subtitle;
		}

		public void setOptions(List<String> options) {
			this.options = options;
		}

		public String getDetail() {
			return detail;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		/**
		 * Rank is taken but not kept.
		 */
		public void setRank(int rank) {
		}

		public void setDetail(String detail) {
			this.detail = detail;
		}
	}
}
