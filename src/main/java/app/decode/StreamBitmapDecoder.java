package app.decode;

import android.graphics.Bitmap;

import app.stream.ExceptionStream;
import app.stream.GuardedInputStream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;
import java.util.Queue;

/**
 * Decodes a Bitmap by wrapping the source in a buffered stream and a stream that records read
 * errors, so a failed read can surface after decoding.
 */
public class StreamBitmapDecoder implements ResourceDecoder<InputStream, Bitmap> {
    public final BitmapDecoder decoder;
    public final ArrayPool bytePool;

    public StreamBitmapDecoder(BitmapDecoder decoder, ArrayPool bytePool) {
        this.decoder = decoder;
        this.bytePool = bytePool;
    }

    @Override
    public boolean handles(final InputStream source, final Options options) {
        // Accepts every stream; the only check is that a decoder was supplied.
        Objects.requireNonNull(decoder);
        return true;
    }

    @Override
    public Resource<Bitmap> decode(final InputStream source, int width, int height,
            final Options options) throws IOException {
        final InputStream is = source;
        RecyclableBufferedStream bytes;
        boolean doFinalRelease;
        // A stream that is already buffered is used as is, and its owner stays responsible for
        // releasing it.
        if (is instanceof RecyclableBufferedStream) {
            bytes = (RecyclableBufferedStream) is;
            doFinalRelease = false;
        } else {
            bytes = new RecyclableBufferedStream(is, bytePool);
            doFinalRelease = true;
        }

        // Reuse a pooled exception stream when one is free.
        final Queue<ExceptionStream> pool = ExceptionStream.pool;
        ExceptionStream exceptionStream;
        // The shared pool is polled under its own lock because several decodes may reach it at
        // once.
        synchronized (pool) {
            exceptionStream = pool.poll();
        }
        if (exceptionStream == null) {
            exceptionStream = new ExceptionStream();
        }
        // A reused stream is pointed at this decode's buffer before any read.
        exceptionStream.wrapped = bytes;
        final GuardedInputStream exceptionCatchingInputStream =
                new GuardedInputStream(exceptionStream);
        final DecodeCallbacks callbacks = new DecodeCallbacks(bytes, exceptionStream);

        try {
            return decoder.decode(
                    exceptionCatchingInputStream, width, height, options, callbacks);
        } finally {
            // This runs on every exit, including when decode throws.
            exceptionStream.release();
            // Only a stream wrapped here is released here.
            if (doFinalRelease) {
                bytes.release();
            }
        }
    }

    /**
     * Lets the decoder raise an IOException that the exception stream recorded during reading.
     */
    public static class DecodeCallbacks implements BitmapDecoder.DecodeListener {
        public final RecyclableBufferedStream bufferedStream;
        public final ExceptionStream exceptionStream;

        public DecodeCallbacks(
                RecyclableBufferedStream bufferedStream, ExceptionStream exceptionStream) {
            this.bufferedStream = bufferedStream;
            this.exceptionStream = exceptionStream;
        }

        @Override
        public void onDecodeComplete(BitmapPool bitmapPool, Bitmap downsampled)
                throws IOException {
            // A recorded read error wins over a finished decode. The bitmap goes back to the pool
            // before the throw so it is not lost.
            IOException e = exceptionStream.exception;
            if (e != null) {
                if (downsampled != null) {
                    bitmapPool.put(downsampled);
                }
                throw e;
            }
        }

        @Override
        public void resetBuffer() {
            RecyclableBufferedStream stream = bufferedStream;
            // Let the mark cover the whole buffer.
            synchronized (stream) {
                stream.markLimit = stream.buf.length;
            }
        }
    }
}
