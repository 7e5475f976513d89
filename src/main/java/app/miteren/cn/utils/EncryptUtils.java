/*
 * Hashes bytes with the platform MD5 digest and hex-encodes the 16-byte result.
 */
package app.miteren.cn.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具
 */
public class EncryptUtils {

    /**
     * MD5，返回 32 位小写十六进制字符串
     */
    public static String md5(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte into 0..255, and %02x pads to two
                // digits, so each byte yields exactly two characters: -1 becomes ff and 10 becomes
                // 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
