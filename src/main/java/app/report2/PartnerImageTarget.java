/*
 * Glide bitmap target for a member row's profile picture that displays the loaded bitmap as a
 * circle.
 */
package app.report2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class PartnerImageTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {

  public final ReportMemberAdapter host;
  public final ReportMemberAdapter.ReportMemberViewHolder holder;

  public PartnerImageTarget(ReportMemberAdapter adapter, ImageView view, ReportMemberAdapter.ReportMemberViewHolder holder) {
    super(view);
    this.host = adapter;
    this.holder = holder;
  }

  /**
   * Builds a circular RoundedBitmapDrawable from the bitmap using the adapter context's resources
   * and sets it on the holder's profileImage.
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
