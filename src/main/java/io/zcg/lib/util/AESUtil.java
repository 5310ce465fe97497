/*
 * Encrypts and decrypts UTF-8 strings with AES in CBC mode and turns the ciphertext into Base64
 * text. Both methods derive the same key from KEY_SEED and use the same fixed IV, so decrypt only
 * reverses output that encrypt produced with the same seed.
 */
package io.zcg.lib.util;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

    public static final String KEY_SEED = "YOUR_AES_KEY_SEED";

    // All-zero IV
    public static AlgorithmParameterSpec getIv() {
        return new IvParameterSpec(new byte[16]);
    }

    public static String encrypt(String s) throws Exception {
        // The AES key is the SHA-256 digest of the seed
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update(KEY_SEED.getBytes("UTF-8"));
        byte[] key = new byte[32];
        // A SHA-256 digest is always 32 bytes, so this copies all of it and yields a 256-bit AES
        // key.
        System.arraycopy(md.digest(), 0, key, 0, key.length);

        // The transformation string must match the one in decrypt, or decryption fails or returns
        // garbage.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), getIv());
        byte[] bytes = cipher.doFinal(s.getBytes("UTF-8"));
        // Base64.DEFAULT adds line breaks and a trailing newline, which decrypt's Base64.decode
        // accepts.
        return new String(Base64.encode(bytes, Base64.DEFAULT), "UTF-8");
    }

    public static String decrypt(String s) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update(KEY_SEED.getBytes("UTF-8"));
        byte[] key = new byte[32];
        System.arraycopy(md.digest(), 0, key, 0, key.length);

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), getIv());
        // A wrong seed or altered input usually throws here from the padding check instead of
        // returning text.
        byte[] result = cipher.doFinal(Base64.decode(s, Base64.DEFAULT));
        return new String(result, "UTF-8");
    }
}
