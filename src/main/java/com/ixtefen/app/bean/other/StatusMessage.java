/*
 * Wraps a ProductOrder with a hint string and two flags, and answers questions about it: a
 * localized name for the order type and several yes or no checks on its fields. Every method reads
 * through status, so it must be non-null; both constructors set it, and the one-argument form
 * leaves enabled false and hint at its initial value.
 */
package com.ixtefen.app.bean.other;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.ixtefen.aa.R;
import com.ixtefen.data.bean.net.ProductOrder;

import galmenex.SerializableBase;
import melvovel.StringResources;

import java.util.List;

public class StatusMessage extends SerializableBase {
    
    public boolean dismissed = false;
    
    public boolean enabled;
    
    public String hint = "";
    public ProductOrder status;

    /**
     * Maps order types 0 to 3 to string resources read through the decrypting resource helper;
     * types 2 and 3 share one resource, and any other type returns null.
     */
    public String describe(Context context) {
        if (status.getType() == 0) {
            return StringResources.getDecryptedString(context, R.string.order_type_zero);
        }
        if (status.getType() == 1) {
            return StringResources.getDecryptedString(context, R.string.order_type_one);
        }
        if (status.getType() == 2) {
            return StringResources.getDecryptedString(context, R.string.order_type_two);
        }
        if (status.getType() == 3) {
            return StringResources.getDecryptedString(context, R.string.order_type_two);
        }
        return null;
    }

    public StatusMessage(ProductOrder client) {
        status = client;
        enabled = false;
    }

    public StatusMessage(String str, ProductOrder client, boolean z) {
        hint = str;
        status = client;
        enabled = z;
    }

    public boolean isFilled() {
        // True only when both title and code are non-empty; StringUtils.isEmpty counts null as
        // empty.
        return !StringUtils.isEmpty(status.getTitle()) && !StringUtils.isEmpty(status.getCode());
    }

    public boolean containsZero() {
        List<Integer> ids = status.getIds();
        // A null or empty id list returns false before contains runs; contains(0) boxes 0 to an
        // Integer, so it looks for an id equal to zero, not index zero.
        if (ids == null || ids.size() <= 0) {
            return false;
        }
        return status.getIds().contains(0);
    }

    public boolean isActive() {
        // Only the exact value 1 counts as true, here and in isMarked; 0, 2 or any other value
        // gives false.
        return status.getFixFlag() == 1;
    }

    public boolean isMarked() {
        return status.getPriceMode() == 1;
    }
}
