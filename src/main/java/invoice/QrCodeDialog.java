/*
 * Bottom sheet that renders qrContent as a QR code inside a layout the caller picks through
 * layoutResId. Both fields must be set before the sheet is shown, since they are read only in
 * onCreateView. When qrContent is null, the QR area is hidden. Otherwise ZXing encodes the text
 * into a bit matrix, which is copied pixel by pixel into a bitmap for qr_image.
 */
package invoice;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.zxing.WriterException;
import com.welvevex.buataplikasiandroid.R;

public class QrCodeDialog extends BottomSheetDialogFragment {

    /**
     * Null hides the QR area entirely.
     */
    public String qrContent;
    public QrViewHolder holder;
    /**
     * QrViewHolder expects this layout to contain back_button, layout_qr and qr_image.
     */
    public int layoutResId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutResId, container, false);
        holder = new QrViewHolder(view);
        view.setTag(holder);

        if (qrContent != null) {
            holder.layoutQr.setVisibility(View.VISIBLE);
            try {
                Bitmap bitmap = null;
                QRCodeWriter writer = new QRCodeWriter();
                BitMatrix bitMatrix = null;
                try {
                    // Requests a 200 by 200 matrix with default hints. An IllegalArgumentException
                    // for input ZXing rejects is swallowed, leaving bitMatrix null.
                    bitMatrix = writer.encode(qrContent, BarcodeFormat.QR_CODE, 200, 200, null);
                } catch (IllegalArgumentException illegalArgumentException) {
                    // Invalid input leaves the image empty
                }
                // Without a matrix, bitmap stays null: the image view is cleared while the QR area
                // stays visible.
                if (bitMatrix != null) {
                    int width = bitMatrix.getWidth();
                    int height = bitMatrix.getHeight();
                    // Row-major buffer: the point at column x, row y is at index y * width + x, so
                    // in a 200-wide matrix the point (5, 2) is at index 405.
                    int[] pixels = new int[width * height];
                    for (int y = 0; y < height; y++) {
                        int offset = y * width;
                        for (int x = 0; x < width; x++) {
                            // Each set module becomes opaque black and every other module opaque
                            // white.
                            pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                        }
                    }

                    // ARGB_4444 uses two bytes per pixel, and pure black and white survive its
                    // reduced colour depth.
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                    bitmap.setPixels(pixels, 0, 200, 0, 0, width, height);
                }
                holder.qrImage.setImageBitmap(bitmap);
            } catch (WriterException e) {
                e.printStackTrace();
                // An encoding failure hides the whole QR area instead of showing an empty image.
                holder.layoutQr.setVisibility(View.GONE);
            }
        } else {
            holder.layoutQr.setVisibility(View.GONE);
        }

        // Back button clicks go to ButtonClickListener, which is given this dialog.
        holder.backButton.setOnClickListener(new ButtonClickListener(this));

        return view;
    }

    /**
     * Looks up the back button, the QR container and its image once, so onCreateView reaches them
     * through holder.
     */
    public static class QrViewHolder {

        @NonNull
        public final Button backButton;
        @NonNull
        public final RelativeLayout layoutQr;
        @NonNull
        public final ImageView qrImage;

        public QrViewHolder(@NonNull View v) {
            backButton = v.findViewById(R.id.back_button);
            layoutQr = v.findViewById(R.id.layout_qr);
            qrImage = v.findViewById(R.id.qr_image);
        }
    }
}
