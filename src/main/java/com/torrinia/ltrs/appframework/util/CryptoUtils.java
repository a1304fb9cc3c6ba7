/*
 * Both methods use the same byte layout, so decrypt can only read what encrypt produced: the first
 * 12 bytes are the IV, and the rest is the ciphertext with a 128-bit tag. Neither method throws.
 * Each returns null when the key is null, when it is not 16 characters long, or when any
 * encryption step fails.
 */
package com.torrinia.ltrs.appframework.util;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密解密工具类: AES/GCM, a random 12-byte IV ahead of the ciphertext, all in Base64.
 */
public class CryptoUtils {
    /**
     * 字符串 加密
     */
    public static String encrypt(String content, String password) {
        String encryptedContent = null;
        if(password==null)
        {
            System.out.print("Key为空null");
            return null;
        }
        // The check counts characters; a 16-character ASCII key gives the 16 bytes that AES-128
        // needs.
        if(password.length()!=16)
        {
            System.out.print("Key长度不是16位");
            return null;
        }
        try {
            byte[] raw = password.getBytes("utf-8");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            byte[] iv = new byte[12];
            // Each call uses a new random IV, so encrypting the same text twice gives different
            // output.
            new SecureRandom().nextBytes(iv);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new GCMParameterSpec(128, iv));
            byte[] encrypted = cipher.doFinal(content.getBytes("utf-8"));
            byte[] ivAndEncrypted = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, ivAndEncrypted, 0, iv.length);
            System.arraycopy(encrypted, 0, ivAndEncrypted, iv.length, encrypted.length);
            // DEFAULT Base64 inserts line breaks, including a final one that trim removes.
            encryptedContent = Base64.encodeToString(ivAndEncrypted, Base64.DEFAULT).trim();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return encryptedContent;
    }

    /**
     * 字符串 解密
     */
    public static String decrypt(String content, String password){
        String plainContent = null;
        try {
            if(password==null)
            {
                System.out.print("Key为空null");
                return null;
            }
            if(password.length()!=16)
            {
                System.out.print("Key长度不是16位");
                return null;
            }

            byte[] raw = password.getBytes("utf-8");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            byte[] ivAndEncrypted = Base64.decode(content, Base64.DEFAULT);
            // The IV is taken from the first 12 decoded bytes, which is where encrypt writes it.
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new GCMParameterSpec(128, ivAndEncrypted, 0, 12));
            try
            {
                // doFinal checks the tag, so a wrong key or altered data throws here and the
                // method returns null.
                byte[] original = cipher.doFinal(ivAndEncrypted, 12, ivAndEncrypted.length - 12);
               plainContent = new String(original, "utf-8");
            }
            catch (Exception e) {
                System.out.println(e.toString());
            }
        } catch (Exception ex) {
           System.out.println(ex.toString());
        }
        return plainContent;
    }

}
