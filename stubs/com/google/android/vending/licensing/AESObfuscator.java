// Stand-in for the licence library's AESObfuscator: encrypts with AES under a key made from the
// salt, the application id and the device id, and refuses a value not made with that key.
package com.google.android.vending.licensing;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AESObfuscator {
    private static final String HEADER = "aes-obfuscator|";
    private final SecretKeySpec key;

    public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
        try {
            final PBEKeySpec spec = new PBEKeySpec((applicationId + deviceId).toCharArray(), salt, 1024, 256);
            key = new SecretKeySpec(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded(), "AES");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private Cipher cipher(int mode) throws GeneralSecurityException {
        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, key, new IvParameterSpec(new byte[16]));
        return cipher;
    }

    /** obfuscate */
    public String a(String original, String valueKey) {
        try {
            final byte[] plain = (HEADER + valueKey + original).getBytes(StandardCharsets.UTF_8);
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** unobfuscate: throws when the value was not made with this key for valueKey */
    public String b(String obfuscated, String valueKey) throws GeneralSecurityException {
        // Text that is not Base64 throws IllegalArgumentException here, and other bad values throw
        // GeneralSecurityException; the library throws ValidationException instead.
        final byte[] plain = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(obfuscated));
        final String text = new String(plain, StandardCharsets.UTF_8);
        if (!text.startsWith(HEADER + valueKey)) {
            throw new GeneralSecurityException("Value was not obfuscated with this key");
        }
        return text.substring((HEADER + valueKey).length());
    }
}
