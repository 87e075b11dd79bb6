/*
 * Computes fingerprints of the app's signing certificate, and loads a native library when the
 * class is first used. logSignature takes the first signature from a PackageInfo, logs its MD5,
 * SHA-1 and SHA-256 fingerprints, and returns the SHA-1. All three digest methods use
 * byte2HexFormatted to print bytes as colon-separated upper-case hex. getSha1 is declared native.
 */
package com.nn.nnvideo.util;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class NativeHelper {
    static {
        // Runs once at class initialisation, so even the pure Java helpers are unusable unless the
        // library loads. A missing library makes the first use fail with UnsatisfiedLinkError.
        System.loadLibrary("bbcshop");
    }

    public static String logSignature(PackageInfo packageInfo) {
        String sha1 = null;
        try {
            // If signatures is null or empty, this access throws, the empty catch swallows it, and
            // null is returned.
            Signature[] signs = packageInfo.signatures;
            Signature sign = signs[0];

            String md5 = encryptionMD5(sign.toByteArray());
            sha1 = encryptionSHA1(sign.toByteArray());
            String sha256 = encryptionSHA256(sign.toByteArray());
            Log.e("0.0", "md5--"+md5);
            Log.e("0.0", "sha1--"+sha1);
            Log.e("0.0", "sha256--"+sha256);
        }catch (Exception e){

        }
        return sha1;
    }
    public static String encryptionMD5(byte[] byteStr) {
        MessageDigest messageDigest = null;
        String md5StrBuff = "";
        try {
            // MD5 is taken over the raw signature bytes. The SHA-1 and SHA-256 methods instead
            // first parse those bytes as an X.509 certificate and hash its encoding.
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(byteStr);

            md5StrBuff = byte2HexFormatted(messageDigest.digest());

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5StrBuff;
    }
    public static String encryptionSHA1(byte[] byteStr) {
        String sHA1 = null;

        InputStream certStream = new ByteArrayInputStream(byteStr);

        CertificateFactory certificateFactory = null;
        try {
            certificateFactory = CertificateFactory.getInstance("X509");
        } catch (Exception e) {
            e.printStackTrace();
        }
        X509Certificate x509Cert = null;

        try {
            // A parse failure is only printed and leaves x509Cert null. The NullPointerException
            // from getEncoded() below is not among the caught types, so it propagates to the
            // caller.
            x509Cert = (X509Certificate)certificateFactory.generateCertificate(certStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(x509Cert.getEncoded());
            sHA1 = byte2HexFormatted(publicKey);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }
        return sHA1;
    }
    /**
     * Each byte becomes two upper-case hex digits joined by colons. Integer.toHexString(-1) is
     * "ffffffff", cut to its last two characters "FF"; 5 gives "5", padded to "05". So {5, -1}
     * prints "05:FF", and an empty array gives "".
     */
    private static String byte2HexFormatted(byte[] arr) {
        StringBuilder str = new StringBuilder(arr.length * 2);
        for (int i = 0; i < arr.length; i++) {
            String h = Integer.toHexString(arr[i]);
            int l = h.length();
            if (l == 1)
                h = "0" + h;
            if (l > 2)
                h = h.substring(l - 2, l);
            str.append(h.toUpperCase());
            if (i < (arr.length - 1)) {
                str.append(':');
            }
        }
        return str.toString();
    }

    public static String encryptionSHA256(byte[] byteStr) {
        String sha256 = null;

        InputStream certStream = new ByteArrayInputStream(byteStr);

        CertificateFactory certificateFactory = null;
        try {
            certificateFactory = CertificateFactory.getInstance("X509");
        } catch (Exception e) {
            e.printStackTrace();
        }
        X509Certificate x509Cert = null;

        try {
            x509Cert = (X509Certificate)certificateFactory.generateCertificate(certStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] publicKey = md.digest(x509Cert.getEncoded());
            sha256 = byte2HexFormatted(publicKey);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }
        return sha256;
    }

    public static native String getSha1();

}
