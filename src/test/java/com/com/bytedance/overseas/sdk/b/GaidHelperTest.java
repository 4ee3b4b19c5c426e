/*
 * Robolectric tests of how GaidHelper stores and returns the advertising id. A saved id is read
 * back, and saving an empty one keeps the old id. An id cached on the instance wins over the
 * stored one. With the "gaid" switch off, getGaid gives an empty string.
 */
package com.com.bytedance.overseas.sdk.b;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.openadsdk.core.n;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GaidHelperTest {

    private final GaidHelper helper = GaidHelper.getInstance();

    @Before
    public void startSdk() {
        n.a(RuntimeEnvironment.getApplication());
        n.d().set("gaid", true);
        // Every test starts with the switch on and the cache emptied, because the singleton keeps
        // its cached id from one test to the next.
        helper.setGaid("");
    }

    @Test
    public void savedIdIsReadBack() {
        GaidHelper.saveGaid("id-1");
        assertEquals("id-1", helper.getGaid());
    }

    @Test
    public void emptyIdDoesNotOverwriteTheStoredOne() {
        GaidHelper.saveGaid("id-1");
        GaidHelper.saveGaid("");
        assertEquals("id-1", helper.getGaid());
    }

    @Test
    public void cachedIdWinsOverStoredOne() {
        GaidHelper.saveGaid("stored");
        helper.setGaid("cached");
        assertEquals("cached", helper.getGaid());
    }

    @Test
    public void switchOffGivesEmptyId() {
        GaidHelper.saveGaid("id-1");
        n.d().set("gaid", false);
        assertEquals("", helper.getGaid());
    }
}
