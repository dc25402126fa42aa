/*
 * Loads the MakSekure native library when the class is initialised and exposes two native string
 * methods. The constructor only keeps the context.
 */
package exito.photo.frame.water.MitUtils;

import android.content.Context;

public class LoadMakSekure {
    static {
        System.loadLibrary("MakSekure");
    }

    public native String xsdjzfrop();

    public native String ExitoAdsService();

    Context context;
    public LoadMakSekure(Context context){
        this.context = context;
    }
}
