/*
 * Opens folderName/fileName from the app's assets, decrypts it as a stream with AES under the
 * given key, and decodes the plain bytes into a Bitmap.
 */
package exito.photo.frame.water.MitUtils.images;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class EncryptedImageDecoder {

    public static Bitmap decode(Context context, String fileName, String folderName, String key)
            throws IOException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        // openFd works only for assets stored uncompressed in the package; a compressed asset
        // throws an IOException here.
        AssetFileDescriptor assetFd = context.getAssets().openFd(folderName + "/" + fileName);
        FileInputStream fileStream = assetFd.createInputStream();
        // The bytes of the key string are used as the raw AES key, so they must number 16, 24 or
        // 32, or init throws InvalidKeyException. The transformation "AES" takes the provider's
        // default mode and padding.
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        CipherInputStream cipherStream = new CipherInputStream(fileStream, cipher);
        // Bytes are decrypted as the decoder reads them. If they do not form an image,
        // decodeStream returns null instead of throwing.
        Bitmap finalBmap = BitmapFactory.decodeStream(cipherStream, null, null);
        cipherStream.close();
        return finalBmap;
    }
}
