package com.torrinia.ltrs.appframework.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密解密工具类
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
        if(password.length()!=16)
        {
            System.out.print("Key长度不是16位");
            return null;
        }
        try {
            byte[] raw = password.getBytes("utf-8");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            encryptedContent = Base64.encodeToString(cipher.doFinal(content.getBytes("utf-8")), Base64.DEFAULT).trim();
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
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            byte[] decryptedContent = Base64.decode(content, Base64.DEFAULT);
            try
            {
                byte[] original = cipher.doFinal(decryptedContent);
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
