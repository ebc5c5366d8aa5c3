/*
 * Bundles what an image decoder needs, namely the header parsers, the bitmap and byte-array pools,
 * and a content resolver, as public final fields set once by the constructor. It also holds one
 * FileService shared by every instance.
 */
package app.imagecodec;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.util.List;


public class ImageDecodeContext {

    /**
     * Created once when the class loads and shared by all instances.
     */
    public static final FileService helper = new FileService();

    public final List<ImageHeaderParser> headerParsers;
    public final BitmapPool bitmapPool;
    public final ArrayPool byteArrayPool;
    public final ContentResolver contentResolver;

    /**
     * Takes the byte-array pool before the bitmap pool, the reverse of the field order, so callers
     * must pass the arguments in this order.
     */
    public ImageDecodeContext(
            List<ImageHeaderParser> headerParsers,
            ArrayPool byteArrayPool,
            BitmapPool bitmapPool,
            ContentResolver contentResolver) {
        this.byteArrayPool = byteArrayPool;
        this.bitmapPool = bitmapPool;
        this.contentResolver = contentResolver;
        this.headerParsers = headerParsers;
    }

}
