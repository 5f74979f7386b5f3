/*
 * Computes an HMAC over ASCII-encoded data with a UTF-8 key and returns the digest as lowercase
 * hex; encoding, key or algorithm errors are logged and give null instead of an exception.
 */
package com.allevo.fivecms.util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSigner {

    public static String sign(String inputData, String key, String algorithm) {
        try {
            byte[] byteKey = key.getBytes("UTF-8");
            SecretKeySpec keySpec = new SecretKeySpec(byteKey, algorithm);
            Mac mac = Mac.getInstance(algorithm);
            mac.init(keySpec);

            byte[] digest = mac.doFinal(inputData.getBytes("ASCII"));

            return toHex(digest);
        } catch (UnsupportedEncodingException | InvalidKeyException | NoSuchAlgorithmException e) {
            Logger.error("FIVE_CMS", e);
            return null;
        }
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);

        Formatter formatter = new Formatter(sb);
        for (byte b : bytes) {
            // %02x on a byte keeps two digits and treats negatives as unsigned, so bytes {10, -1}
            // give "0aff".
            formatter.format("%02x", b);
        }

        return sb.toString();
    }
}
