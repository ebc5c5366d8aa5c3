/*
 * Opens the point adjust dialog for one member. On click it builds a PointAdjustDialog, fills its
 * fields from the member (viewUid, photo, name, point) and from the adapter (label, fragment), and
 * then shows it.
 */
package app.report2;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.model.UserProfile;
import app.ui.PointAdjustDialog;

public class PointAdjustListener implements View.OnClickListener {

  public final ReportMemberAdapter host;
  public final UserProfile item;

  public PointAdjustListener(ReportMemberAdapter adapter, UserProfile item) {
    this.host = adapter;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    PointAdjustDialog fm = new PointAdjustDialog();
    fm.photoUrl = item.viewUid;
    fm.userId = item.photo;
    fm.userName = item.name;
    fm.pointValue = item.point;
    fm.pointText = host.label;
    fm.pointHistory = host.fragment;
    // host.context must be an AppCompatActivity, or this cast throws ClassCastException.
    fm.show(((AppCompatActivity)host.context).getSupportFragmentManager(), "point_adjust");
  }
}
