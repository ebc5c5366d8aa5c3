/*
 * Bottom sheet that inflates the segment warning layout and gives its subscription button a
 * ClickForwardListener built on this dialog.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvevex.buataplikasiandroid.R;

import app.mycomponent.MyComponentCustomEditorFragment;

public class SegmentWarningDialog extends BottomSheetDialogFragment {
  /**
   * Editor fragment set from outside; nothing in this class reads it.
   */
  public MyComponentCustomEditorFragment subscriptionState;

  public SegmentWarningHolder binding;

  @Nullable
  @Override
  public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_segment_warning, container, false);
    // The holder is tagged on the root view so it can be recovered from that view.
    binding = new SegmentWarningHolder(view);
    view.setTag(binding);

    binding.subscriptionButton.setOnClickListener(
        new ClickForwardListener(this));

    return view;
  }

  /**
   * Looks up the subscription button once; a missing id leaves it null.
   */
  public static class SegmentWarningHolder {
    public final Button subscriptionButton;

    public SegmentWarningHolder(View view) {
      subscriptionButton = (Button) view.findViewById(R.id.subscription_button);
    }
  }
}
