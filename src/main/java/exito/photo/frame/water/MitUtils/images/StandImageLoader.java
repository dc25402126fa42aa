/*
 * Loads a numbered, encrypted stand image from the standImage asset folder, decrypting it with a
 * key obtained from LoadMakSekure, and returns null when loading fails.
 */
package exito.photo.frame.water.MitUtils.images;

import android.content.Context;
import android.graphics.Bitmap;

import exito.photo.frame.water.MitUtils.LoadMakSekure;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public class StandImageLoader {

    Context context;
    LoadMakSekure keyLoader;

    public StandImageLoader(Context context){
        this.context=context;
        keyLoader = new LoadMakSekure(this.context);
    }

    public Bitmap loadStandImage(int position) {
        // Positions are zero-based and file numbers one-based: position 0 reads img1.jpg and
        // position 4 reads img5.jpg.
        String fileName="img"+(position+1)+".jpg";
        String fileDirectory="standImage";
        Bitmap finalBM = null;
        try  {
            finalBM = EncryptedImageDecoder.decode(context, fileName,fileDirectory,keyLoader.xsdjzfrop());
        }

        catch (IOException | NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException io) {
            // Failures are only printed, so callers must handle a null Bitmap, which also comes
            // back when the decrypted bytes are not an image.
            io.printStackTrace();
        }
        return finalBM;
    }
}
