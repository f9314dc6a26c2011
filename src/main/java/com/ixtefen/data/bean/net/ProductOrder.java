/*
 * Serializable order line holding price, discount, fees, counts, flags, text fields and two
 * integer id lists. Two fields choose how money is read back. A priceMode of 1 adds baseFee to
 * price and extra to discount, and a fixFlag of 1 makes the final getters use points/100 and
 * extraFlag instead. toJson writes the raw fields and both lists into one JSON string, with keys
 * from StringDecryptor.decrypt.
 */
package com.ixtefen.data.bean.net;

import java.util.ArrayList;
import java.util.List;

import com.ixtefen.app.utils.CacheImageUtils;
import galmenex.SerializableBase;
import com.elrovik.animalcrushmatch.StringDecryptor;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductOrder extends SerializableBase {
	public int index;
	public double price = 0;
	public double discount = 0;
	public int level;
	public int count;
	public int type;
	public int status;
	public String label = "";
	public double baseFee = 0;
	public double extra = 0;
	/**
	 * At 1, the price getters add baseFee and the discount getters add extra; any other value uses
	 * price and discount alone.
	 */
	public int priceMode = 0;
	public String unit = "";
	public String desc = "";
	/**
	 * At 1, getFinalPrice and getFinalDiscount ignore priceMode and read points and extraFlag
	 * instead.
	 */
	public int fixFlag = 0;
	public int quantity = 0;
	public int points = 0;
	public int sort = 0;
	public int extraFlag = 0;
	public int flag = 0;
	public String code;
	public String name;
	public String title;
	public boolean enabled;
	/**
	 * Both lists start empty. toJson loops over them, so they must be non-null when it runs, or it
	 * throws NullPointerException.
	 */
	public List<Integer> ids = new ArrayList<Integer>();
	public List<Integer> selectedIds = new ArrayList<Integer>();
	public boolean amountValid;

	public int getQuantity() {
		return quantity;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * Example: price 10 and baseFee 2 give 12 under priceMode 1, and 10 under any other mode.
	 */
	public double getTotalPrice() {
		return this.priceMode == 1 ? this.price + this.getBaseFee() : this.price;
	}

	public String getDescription() {
		return desc;
	}

	public double getBaseFee() {
		return baseFee;
	}

	public int getPriceMode() {
		return this.priceMode;
	}

	public double getExtra() {
		return extra;
	}

	public int getIndex() {
		return index;
	}

	public String getUnitText() {
		return CacheImageUtils.mapCodeToName(unit);
	}

	public int getPoints() {
		return points;
	}

	public int getType() {
		return type;
	}

	/**
	 * Example: discount 3 and extra 1.5 give 4.5 under priceMode 1, and 3 otherwise.
	 */
	public double getDiscountedPrice() {
		return this.priceMode == 1 ? discount + this.getExtra() : discount;
	}

	public int getCount() {
		return count;
	}

	public List<Integer> getIds() {
		return ids;
	}

	/**
	 * Example: fixFlag 1 with points 250 gives 2.5 whatever price holds; dividing by 100.0 keeps
	 * the fraction that int division would drop. Otherwise the result matches getTotalPrice.
	 */
	public double getFinalPrice() {
		if (this.fixFlag == 1) {
			return points / 100.0;
		} else {
			return this.priceMode == 1 ? this.price + this.getBaseFee() : this.price;
		}
	}

	/**
	 * With fixFlag 1, the int extraFlag is widened to a double, so 3 gives 3.0. Otherwise the
	 * result matches getDiscountedPrice.
	 */
	public double getFinalDiscount() {
		if (this.fixFlag == 1) {
			return extraFlag;
		} else {
			return this.priceMode == 1 ? discount + this.getExtra() : discount;
		}
	}

	public String getTitle() {
		return title;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public int getLevel() {
		return level;
	}

	public int getFixFlag() {
		return fixFlag;
	}

	public int getFlag() {
		return flag;
	}

	public List<Integer> getSelectedIds() {
		return selectedIds;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setBaseFee(double baseFee) {
		this.baseFee = baseFee;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setExtra(double extra) {
		this.extra = extra;
	}

	public void setPriceMode(int priceMode) {
		this.priceMode = priceMode;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setExtraFlag(int extraFlag) {
		this.extraFlag = extraFlag;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public void setIds(List<Integer> ids) {
		this.ids = ids;
	}

	public void setFixFlag(int fixFlag) {
		this.fixFlag = fixFlag;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setSelectedIds(List<Integer> selectedIds) {
		this.selectedIds = selectedIds;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	/**
	 * Writes the stored fields and not the results of the total or final getters, so priceMode and
	 * fixFlag travel as plain values.
	 */
	public String toJson() {
		JSONObject json = new JSONObject();
		// JSONObject.put throws JSONException for a null key or a non-finite double. The catch
		// only prints the trace, and the object built up to that point is still returned.
		try {
			json.put(StringDecryptor.decrypt("", ""), index);
			json.put(StringDecryptor.decrypt("", ""), price);
			json.put(StringDecryptor.decrypt("", ""), discount);
			json.put(StringDecryptor.decrypt("", ""), level);
			json.put(StringDecryptor.decrypt("", ""), count);
			json.put(StringDecryptor.decrypt("", ""), type);
			json.put(StringDecryptor.decrypt("", ""), status);
			json.put(StringDecryptor.decrypt("", ""), label);
			json.put(StringDecryptor.decrypt("", ""), baseFee);
			json.put(StringDecryptor.decrypt("", ""), extra);
			json.put(StringDecryptor.decrypt("", ""), priceMode);
			json.put(StringDecryptor.decrypt("", ""), unit);
			json.put(StringDecryptor.decrypt("", ""), desc);
			json.put(StringDecryptor.decrypt("", ""), fixFlag);
			json.put(StringDecryptor.decrypt("", ""), quantity);
			json.put(StringDecryptor.decrypt("", ""), points);
			json.put(StringDecryptor.decrypt("", ""), sort);
			json.put(StringDecryptor.decrypt("", ""), extraFlag);
			json.put(StringDecryptor.decrypt("", ""), flag);
			json.put(StringDecryptor.decrypt("", ""), code);
			json.put(StringDecryptor.decrypt("", ""), name);
			json.put(StringDecryptor.decrypt("", ""), title);
			json.put(StringDecryptor.decrypt("", ""), enabled);
			json.put(StringDecryptor.decrypt("", ""), 8);

			// selectedIds is written before ids, and each becomes a JSON array holding the
			// elements in list order.
			JSONArray selectedArray = new JSONArray();
			for (Integer id : selectedIds)
				selectedArray.put(id);
			json.put(StringDecryptor.decrypt("", ""), selectedArray);

			JSONArray idsArray = new JSONArray();
			for (Integer id : ids)
				idsArray.put(id);
			json.put(StringDecryptor.decrypt("", ""), idsArray);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json.toString();
	}
}
