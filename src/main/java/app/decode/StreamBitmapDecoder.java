/*
 * Adapts a Glide Downsampler to decode bitmaps from any InputStream. decode() reads through a
 * RecyclableBufferedInputStream, reusing one the caller passed or wrapping the source with a
 * buffer from bytePool. It layers an ExceptionPassthroughInputStream and a
 * MarkEnforcingInputStream on top and hands the outer stream to the Downsampler. DecodeCallbacks
 * fixes the buffer's mark limit once bounds are read, and after decoding it rethrows any read
 * error the exception stream captured. Wrappers made here are released in a finally block whether
 * decoding returns or throws.
 */
package app.decode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ExceptionPassthroughInputStream;
import com.bumptech.glide.util.MarkEnforcingInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public class StreamBitmapDecoder implements ResourceDecoder<InputStream, Bitmap> {
    public final Downsampler decoder;
    public final ArrayPool bytePool;

    public StreamBitmapDecoder(Downsampler decoder, ArrayPool bytePool) {
        this.decoder = decoder;
        this.bytePool = bytePool;
    }

    /**
     * Accepts every stream; the only work done is the non-null check on decoder.
     */
    @Override
    public boolean handles(final InputStream source, final Options options) {
        Objects.requireNonNull(decoder);
        return true;
    }

    @Override
    public Resource<Bitmap> decode(final InputStream source, int width, int height,
            final Options options) throws IOException {
        final InputStream is = source;
        RecyclableBufferedInputStream bytes;
        boolean doFinalRelease;
        // The flag records ownership: a buffered stream passed in belongs to the caller and is not
        // released here.
        if (is instanceof RecyclableBufferedInputStream) {
            bytes = (RecyclableBufferedInputStream) is;
            doFinalRelease = false;
        } else {
            bytes = new RecyclableBufferedInputStream(is, bytePool);
            doFinalRelease = true;
        }

        // Reuse a pooled exception stream when one is free; it is pointed at this decode's buffer
        // before any read.
        ExceptionPassthroughInputStream exceptionStream = ExceptionPassthroughInputStream.obtain(bytes);
        final MarkEnforcingInputStream exceptionCatchingInputStream =
                new MarkEnforcingInputStream(exceptionStream);
        final DecodeCallbacks callbacks = new DecodeCallbacks(bytes, exceptionStream);

        try {
            // The Downsampler reads only through the outermost wrapper and reports bounds reading
            // and decode completion through callbacks.
            return decoder.decode(
                    exceptionCatchingInputStream, width, height, options, callbacks);
        } finally {
            exceptionStream.release();
            // Only a stream wrapped here is released here.
            if (doFinalRelease) {
                bytes.release();
            }
        }
    }

    public static class DecodeCallbacks implements Downsampler.DecodeCallbacks {
        public final RecyclableBufferedInputStream bufferedStream;
        public final ExceptionPassthroughInputStream exceptionStream;

        public DecodeCallbacks(
                RecyclableBufferedInputStream bufferedStream, ExceptionPassthroughInputStream exceptionStream) {
            this.bufferedStream = bufferedStream;
            this.exceptionStream = exceptionStream;
        }

        @Override
        public void onDecodeComplete(BitmapPool bitmapPool, Bitmap downsampled)
                throws IOException {
            // A read error swallowed during decoding is kept by the exception stream; null means
            // every read succeeded.
            IOException e = exceptionStream.getException();
            if (e != null) {
                if (downsampled != null) {
                    // The decoded bitmap goes back to the pool before the throw so its memory can
                    // be reused.
                    bitmapPool.put(downsampled);
                }
                throw e;
            }
        }

        @Override
        public void onObtainBounds() {
            // Let the mark cover the whole buffer.
            bufferedStream.fixMarkLimit();
        }
    }
}
