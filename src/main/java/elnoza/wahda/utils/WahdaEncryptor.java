package elnoza.wahda.utils;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the phone number and the device code exchanged with the server: AES with one fixed key,
 * written as hex. The same input always gives the same text, so encrypted numbers can be compared.
 */
public class WahdaEncryptor {

    private static final SecretKeySpec KEY =
            new SecretKeySpec("wahda-messenger!".getBytes(StandardCharsets.UTF_8), "AES");

    public static String encryptPhoneNumber(String phoneNumber) {
        return crypt(Cipher.ENCRYPT_MODE, phoneNumber);
    }

    public static String decryptPhoneNumber(String phoneNumberHash) {
        return crypt(Cipher.DECRYPT_MODE, phoneNumberHash);
    }

    public static String encryptImeiCode(String imeiCode) {
        return crypt(Cipher.ENCRYPT_MODE, imeiCode);
    }

    public static String decryptImeiCode(String imeiHash) {
        return crypt(Cipher.DECRYPT_MODE, imeiHash);
    }

    private static String crypt(int mode, String text) {
        if (text == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, KEY);
            if (mode == Cipher.ENCRYPT_MODE) {
                return new String(Hex.encodeHex(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))));
            }
            return new String(cipher.doFinal(Hex.decodeHex(text.toCharArray())), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | DecoderException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
