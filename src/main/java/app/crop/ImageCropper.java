package app.crop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;

/**
 * Picks an image and crops it with the image cropper library: a builder sets the crop window and
 * the output, start() opens the cropper for a fragment's result under request code 203, and
 * getActivityResult reads the crop from the returned intent.
 */
public final class ImageCropper {
    /** The request code the cropper's result comes back under. */
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    private ImageCropper() {
    }

    public static Builder builder() {
        return new CropBuilder();
    }

    /** The crop in a result intent, or null when there is none. */
    public static CropImageView.CropResult getActivityResult(Intent data) {
        return data == null ? null : (CropImage.ActivityResult) data.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_RESULT);
    }

    public static class Builder {
        final CropImageOptions options = new CropImageOptions();

        public Builder setAspectRatio(int x, int y) {
            options.aspectRatioX = x;
            options.aspectRatioY = y;
            options.fixAspectRatio = true;
            return this;
        }

        public Builder setOutputSize(int width, int height) {
            options.outputRequestWidth = width;
            options.outputRequestHeight = height;
            options.outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE;
            return this;
        }

        public Builder setOutputFormat(Bitmap.CompressFormat format) {
            options.outputCompressFormat = format;
            return this;
        }

        /** Opens the picker and cropper; the result reaches the fragment's onActivityResult. */
        public void start(Context context, Fragment fragment) {
            Intent intent = new CropImageContract().createIntent(context, new CropImageContractOptions(null, options));
            fragment.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /** The builder as the crop presets hand it out. */
    public static class CropBuilder extends Builder {
    }
}
