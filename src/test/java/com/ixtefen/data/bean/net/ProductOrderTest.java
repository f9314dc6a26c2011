package com.ixtefen.data.bean.net;

import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An order written out as JSON. */
@RunWith(RobolectricTestRunner.class)
public class ProductOrderTest {

    @Test
    public void anOrderWhoseIdListWasNeverSetWritesItsJson() throws Exception {
        ProductOrder order = new ProductOrder();
        assertTrue(new JSONObject(order.toJson()).length() > 0);
    }
}
