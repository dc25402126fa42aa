/*
 * Memory cache for Volley's ImageLoader, keyed by image URL. Both the limit and each entry are
 * measured in kilobytes.
 */
package exito.photo.frame.water.MitUtils.AdsGridServiceUtils;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapLruCache extends LruCache<String, Bitmap>
		implements ImageLoader.ImageCache {

	@Override
	protected int sizeOf(String key,Bitmap value){
		return bitmapSize(key, value);
	}

	public BitmapLruCache() {
		this(defaultCacheSize());
	}

	public BitmapLruCache(int maxSize) {
		super(maxSize);
	}

	public static int defaultCacheSize() {
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		// This is an eighth of the heap limit in KB. With a 256 MB limit: 262144 KB / 8 = 32768
		// KB.
		return maxMemory / 8;
	}

	protected int bitmapSize(String key, Bitmap value) {
		// The result is whole KB, rounded down. A 100x100 ARGB_8888 bitmap has 400 row bytes, so
		// 400 * 100 / 1024 = 39.
		return value.getRowBytes() * value.getHeight() / 1024;
	}

	@Override
	public Bitmap getBitmap(String url) {
		return get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		put(url, bitmap);
	}
}
