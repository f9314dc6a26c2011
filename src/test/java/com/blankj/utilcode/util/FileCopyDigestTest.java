package com.blankj.utilcode.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileCopyDigestTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void copiesAndMovesTreesAndDigestsTheirBytes() throws Exception {
        File src = tmp.newFolder("src");
        File sub = new File(src, "sub");
        assertTrue(OooOo.OooO0oO(sub));
        byte[] data = "hello blankj".getBytes(StandardCharsets.UTF_8);
        Files.write(new File(sub, "a.txt").toPath(), data);

        File copy = new File(tmp.getRoot(), "copy");
        assertTrue(OooOo.OooO0OO(src, copy, null));
        File copied = new File(copy, "sub/a.txt");
        assertArrayEquals(data, Files.readAllBytes(copied.toPath()));
        // A copy into the source's own subtree is refused.
        assertFalse(OooOo.OooO0OO(src, new File(sub, "inner"), null));

        File moved = new File(tmp.getRoot(), "moved");
        assertTrue(OooOo.OooO0o0(copy, moved, null, true));
        assertFalse(copy.exists());

        byte[] digest = OooOOOO.OooO00o(Files.readAllBytes(new File(moved, "sub/a.txt").toPath()), "MD5");
        assertArrayEquals(MessageDigest.getInstance("MD5").digest(data), digest);
        assertEquals(null, OooOOOO.OooO00o(new byte[0], "MD5"));

        assertArrayEquals(data, android.util.Base64.decode(OooOOO.OooO0OO(data), android.util.Base64.NO_WRAP));
        assertTrue(OooOO0.OooO00o(Collections.emptyList()));
    }
}
