/*
 * Host stand-in (Robolectric), not app code: under Robolectric's default graphics an ImageDecoder
 * source made from a ContentResolver Uri or a File can't decode (the platform reads a file
 * descriptor), while a ByteBuffer source does. This shadow reads the image's bytes through the
 * ContentResolver (or the file) into a ByteBuffer source, so that the app's decode calls and
 * ImageView.setImageURI work unchanged. Registered in src/test/resources/robolectric.properties.
 */
package host;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.ImageDecoder;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

@Implements(value = ImageDecoder.class, minSdk = 28, isInAndroidSdk = false)
public class ShadowImageDecoderBytes extends ShadowImageDecoder {

    @Implementation
    protected static ImageDecoder.Source createSource(ContentResolver resolver, Uri uri) {
        return createSource(resolver, uri, null);
    }

    @Implementation
    protected static ImageDecoder.Source createSource(ContentResolver resolver, Uri uri, Resources resources) {
        try (InputStream in = resolver.openInputStream(uri)) {
            return bytesOf(in);
        } catch (IOException | SecurityException e) {
            // As on a device, a source that can't be read fails when it is decoded.
            return ImageDecoder.createSource(ByteBuffer.wrap(new byte[0]));
        }
    }

    @Implementation
    protected static ImageDecoder.Source createSource(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return bytesOf(in);
        } catch (IOException e) {
            return ImageDecoder.createSource(ByteBuffer.wrap(new byte[0]));
        }
    }

    private static ImageDecoder.Source bytesOf(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("no stream");
        }
        return ImageDecoder.createSource(ByteBuffer.wrap(in.readAllBytes()));
    }
}
