/*
 * Exercises the order store behind InnerApi. Orders are saved under the currently installed open
 * id, then read back, listed and removed. transform turns prefixed values back into plain text and
 * leaves all other values as they are.
 */
package com.ss.unifysdk.base.inner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.ss.unifysdk.SdkTestBase;
import com.ss.unifysdk.common.inter.InnerApi;

import org.junit.Test;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class InnerApiOrderStoreTest extends SdkTestBase {
    private final InnerApi inner = InnerApi.getInstance();

    @Test
    public void ordersAreSavedFoundAndRemoved() {
        inner.installOpenId("mi_1");
        inner.save("cp-1", "ch-1");
        // With three arguments the first becomes the key and the second the value, so "ch-2" does
        // not appear in the map; the two-argument save keys on the cp order.
        inner.save("SO1", "cp-2", "ch-2");
        inner.save("SO2", "cp-3", "");
        assertTrue(inner.hasOrder("cp-1"));
        Map<String, String> all = new HashMap<>();
        all.put("cp-1", "ch-1");
        all.put("SO1", "cp-2");
        all.put("SO2", "cp-3");
        assertEquals(all, inner.getAllOrders());
        assertEquals("cp-2", inner.getCpOrder("SO1"));

        assertEquals("cp-2", inner.getCpOrderAndRemove("SO1"));
        assertFalse(inner.hasOrder("SO1"));
        assertEquals("ch-1", inner.remove("cp-1"));
        assertFalse(inner.hasOrder("cp-1"));
        // Removal by cp order id matches on the stored values, here deleting the SO2 entry.
        inner.removeCpOrderId("cp-3");
        assertEquals(Collections.emptyMap(), inner.getAllOrders());
    }

    @Test
    public void ordersBelongToTheirOpenIdAndUnknownOnesGiveNothing() {
        inner.installOpenId("mi_1");
        inner.save("SO1", "cp-1", "");
        inner.installOpenId("mi_2");
        assertFalse(inner.hasOrder("SO1"));
        assertEquals(Collections.emptyMap(), inner.getAllOrders());
        // Lookups of orders saved under another open id give an empty string rather than null, and
        // removing one changes nothing.
        assertEquals("", inner.getCpOrder("SO1"));
        assertEquals("", inner.getCpOrderAndRemove("SO1"));
        assertEquals("", inner.remove("SO1"));
        inner.removeCpOrderId("cp-1");

        inner.installOpenId("mi_1");
        // An unknown cp order id leaves the existing entry in place.
        inner.removeCpOrderId("cp-9");
        assertEquals(Collections.singletonMap("SO1", "cp-1"), inner.getAllOrders());
    }

    @Test
    public void transformKeepsPlainValuesAndDecodesMageValues() {
        // Null stays null, and values without the prefix come back unchanged.
        assertNull(inner.transform(null));
        assertEquals("", inner.transform(""));
        assertEquals("2882303761517", inner.transform("2882303761517"));
        // The inverse of InnerImpl's decoding: XOR 97 at even and 98 at odd indexes, then Base64.
        byte[] b = "5761234567890".getBytes();
        for (int i = 0; i < b.length; i++) {
            b[i] ^= i % 2 == 0 ? 97 : 98;
        }
        assertEquals("5761234567890", inner.transform("mage_" + Base64.encodeToString(b, Base64.NO_WRAP)));
    }
}
