/*
 * Checks that CryptoUtils decrypt with the same key returns the encrypted text, that encrypting
 * the same text twice gives different outputs, and that decrypting with another key, or encrypting
 * with a short key, gives null.
 */
package com.torrinia.ltrs.appframework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CryptoUtilsTest {
    private static final String KEY = "0123456789abcdef";

    @Test
    public void decryptReturnsWhatWasEncrypted() {
        String secret = CryptoUtils.encrypt("甘肃11选5 passport", KEY);
        assertEquals("甘肃11选5 passport", CryptoUtils.decrypt(secret, KEY));
    }

    @Test
    public void sameContentTwiceGivesDifferentSecrets() {
        String content = "0123456789abcdef0123456789abcdef";
        String first = CryptoUtils.encrypt(content, KEY);
        assertNotEquals(first, CryptoUtils.encrypt(content, KEY));
        assertEquals(content, CryptoUtils.decrypt(first, KEY));
    }

    @Test
    public void wrongKeyGivesNull() {
        String secret = CryptoUtils.encrypt("甘肃11选5 passport", KEY);
        assertNull(CryptoUtils.decrypt(secret, "fedcba9876543210"));
        // A key shorter than the 16 characters used here makes encrypt itself return null.
        assertNull(CryptoUtils.encrypt("x", "short"));
    }
}
