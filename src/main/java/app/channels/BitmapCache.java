/*
 * LRU cache of bitmaps keyed by string, whose capacity is measured in bytes.
 */
package app.channels;

import android.graphics.Bitmap;
import android.util.LruCache;

import checks.Checks;

/**
 * Caché de bitmaps cuyo tamaño se mide en bytes.
 */
public final class BitmapCache extends LruCache {

  @Override
  public int sizeOf(Object keyObject, Object valueObject) {
    String key = (String) keyObject;
    Bitmap value = (Bitmap) valueObject;
    Checks.checkNotNullParameter(key, "key");
    Checks.checkNotNullParameter(value, "value");
    // Each entry weighs its Bitmap.getByteCount(), so the maxSize given to the constructor is a
    // byte budget rather than an entry count.
    return value.getByteCount();
  }

  public BitmapCache(int maxSize) {
    super(maxSize);
  }
}
