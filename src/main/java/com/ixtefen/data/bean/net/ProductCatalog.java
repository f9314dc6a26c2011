/*
 * Serializable catalog holding a list of entries, each describing one product by SKU, brand,
 * model, category, color, size, weight, width, price, stock, rank, tag, note, timestamps and an
 * encoded text. The entries list is null until setEntries is called. Within an entry, priceType
 * gates pricing: while it is 0, both price and discount rate read back as 0. Several string
 * getters also turn null into an empty string.
 */
package com.ixtefen.data.bean.net;

import java.io.Serializable;
import java.util.List;

import galmenex.SerializableBase;

public class ProductCatalog extends SerializableBase {
	public List<CatalogEntry> entries;

	public List<CatalogEntry> getEntries() {
		return entries;
	}

	public void setEntries(List<CatalogEntry> entries) {
		this.entries = entries;
	}

	/**
	 * Implements Serializable on its own, separately from the catalog's base class.
	 */
	public static class CatalogEntry implements Serializable {
		public String sku;
		public String brand;
		public String model;
		public String category;
		public String color;
		public String size;
		public double weight;
		public double width;
		public String description = "";
		public double price = 0;
		public int priceType = 0;
		public double discountRate = 0;
		public int stock;
		public int rank;
		public String tag = "";
		public String note = "";
		public long createdAt;
		public long updatedAt;
		public String encodedText = "";

		public String getCategory() {
			return category;
		}

		/**
		 * The note, size, color, model and sku getters map null to an empty string; category,
		 * brand, description and tag are returned as stored, null included.
		 */
		public String getNote() {
			return note == null ? "" : note;
		}

		public String getSize() {
			return size == null ? "" : size;
		}

		public int getRank() {
			return rank;
		}

		public long getUpdatedAt() {
			return updatedAt;
		}

		public String getBrand() {
			return brand;
		}

		public double getWeight() {
			return weight;
		}

		/**
		 * Example: a price of 20 with priceType 0 reads as 0, and with priceType 1 it reads as 20.
		 * The stored price is kept in both cases.
		 */
		public double getPrice() {
			return priceType == 0 ? 0 : price;
		}

		public int getPriceType() {
			return priceType;
		}

		/**
		 * Derives display text from encodedText through CacheImageUtils.mapCodeToName on every
		 * call; nothing is cached.
		 */
		public String getDecodedText() {
			return com.ixtefen.app.utils.CacheImageUtils.mapCodeToName(encodedText);
		}

		public String getColor() {
			return color == null ? "" : color;
		}

		public String getModel() {
			return model == null ? "" : model;
		}

		public String getDescription() {
			return description;
		}

		public double getWidth() {
			return width;
		}

		public long getCreatedAt() {
			return createdAt;
		}

		/**
		 * Uses the same priceType gate as getPrice, so a rate set while priceType is 0 stays
		 * hidden and appears once priceType becomes nonzero.
		 */
		public double getDiscountRate() {
			return priceType == 0 ? 0 : discountRate;
		}

		public int getStock() {
			return stock;
		}

		public String getSku() {
			return sku == null ? "" : sku;
		}

		public String getTag() {
			return tag;
		}

		public void setWeight(double w) {
			this.weight = w;
		}

		public void setSize(String s) {
			this.size = s;
		}

		public void setNote(String n) {
			this.note = n;
		}

		public void setRank(int r) {
			this.rank = r;
		}

		public void setUpdatedAt(long u) {
			this.updatedAt = u;
		}

		public void setPrice(double p) {
			this.price = p;
		}

		public void setBrand(String b) {
			this.brand = b;
		}

		public void setPriceType(int i) {
			this.priceType = i;
		}

		public void setCategory(String c) {
			this.category = c;
		}

		/**
		 * The barcode is taken but no field holds it.
		 */
		public void setBarcode(String barcode) {
		}

		public void setEncodedText(String et) {
			this.encodedText = et;
		}

		public void setColor(String c) {
			this.color = c;
		}

		public void setCreatedAt(long c) {
			this.createdAt = c;
		}

		public void setModel(String m) {
			this.model = m;
		}

		public void setWidth(double w) {
			this.width = w;
		}

		public void setDescription(String d) {
			this.description = d;
		}

		public void setDiscountRate(double d) {
			this.discountRate = d;
		}

		public void setSku(String s) {
			this.sku = s;
		}

		public void setTag(String t) {
			this.tag = t;
		}

		public void setStock(int s) {
			this.stock = s;
		}
	}
}
