/*
 * Verifies a Play purchase by decoding the Base64 X.509 key into an RSA public key, then checking
 * the Base64 signature over the bytes of signedData with a SHA1withRSA verifier. A bad key
 * surfaces as IOException, while any trouble with the signature gives false.
 */
package com.core.adslib.sdk.iap.inapp.billing;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks that purchase data was signed by Google Play with the app's RSA key.
 */
public final class Security {
    private Security() {
    }

    /**
     * True only when the signature over signedData verifies against the Base64 X.509 public key. A
     * key that can't be decoded throws IOException.
     */
    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) throws IOException {
        // Empty inputs return false before the key is parsed, so an empty key gives false rather
        // than IOException.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            return false;
        }
        PublicKey key;
        try {
            byte[] decodedKey = Base64.decode(base64PublicKey, Base64.DEFAULT);
            key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (Exception e) {
            throw new IOException("Invalid key specification: " + e);
        }
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // The bytes checked are signedData in the platform's default charset, so a signature
            // made over other bytes fails.
            verifier.update(signedData.getBytes());
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
