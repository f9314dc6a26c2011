package com.ixtefen.app.outside;

import static org.junit.Assert.assertTrue;

import com.elrovik.animalcrushmatch.StringDecryptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import melvovel.MmkvStore;

/** The SDK core's start. */
@RunWith(RobolectricTestRunner.class)
public class SdkCoreTest {

    @Test
    public void theFirstStartIsStoredAsAClockTime() {
        MmkvStore.instance = null; // a store of this test's app, not one an earlier test left
        long before = System.currentTimeMillis();
        TestSdkCore.start();

        // its key is a hidden string ("")
        long firstStart = MmkvStore.getLongOrDefault(StringDecryptor.decrypt("", ""), 0L);
        assertTrue(firstStart >= before && firstStart <= System.currentTimeMillis());
    }
}
