/*
 * Glide bitmap target for a balance row's profile picture that displays the loaded bitmap as a
 * circle.
 */
package app.report2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class AccountImageTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {

  public final ReportBalanceAdapter host;
  public final ReportBalanceAdapter.ReportBalanceViewHolder holder;

  public AccountImageTarget(ReportBalanceAdapter adapter, ImageView view, ReportBalanceAdapter.ReportBalanceViewHolder holder) {
    super(view);
    this.host = adapter;
    this.holder = holder;
  }

  /**
   * Wraps the bitmap in a RoundedBitmapDrawable built with the adapter context's resources and
   * makes it circular. The result goes onto the holder's profileImage, not through the default
   * target path.
   */
  @Override
  public void setResource(Bitmap resource) {
    Resources res = host.context.getResources();
    androidx.core.graphics.drawable.RoundedBitmapDrawable dr =
        androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(res, resource);
    dr.setCircular(true);
    this.holder.profileImage.setImageDrawable(dr);
  }
}
