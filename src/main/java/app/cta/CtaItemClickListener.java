/*
 * Opens the CTA button create dialog when a grid item is tapped. It fills the dialog from the
 * owning list adapter's strings and fragment, plus the icon resource id at the tapped position.
 * The adapter's context must be an AppCompatActivity, because the dialog is shown through its
 * support fragment manager.
 */
package app.cta;

import androidx.fragment.app.DialogFragment;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.CtaButtonCreateDialog;

import com.welvevex.buataplikasiandroid.R;

public class CtaItemClickListener implements View.OnClickListener {
    public final CtaListAdapter adapter;
    public final CtaListAdapter.CtaItemViewHolder holder;

    public CtaItemClickListener(CtaListAdapter adapter, CtaListAdapter.CtaItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        CtaButtonCreateDialog ctaFormDialog = new CtaButtonCreateDialog();
        ctaFormDialog.value = adapter.ctaSource;
        ctaFormDialog.description = adapter.ctaAppId;
        // The position is read at click time, so it follows item moves. While the holder is
        // detached from data it is NO_POSITION (-1), and the lookup needs a valid index.
        ctaFormDialog.componentType = adapter.iconResIds.get(holder.getAdapterPosition());
        ctaFormDialog.selectedText = adapter.ctaAppName;
        ctaFormDialog.attachmentRequest = adapter.actionTarget;
        ctaFormDialog.show(((AppCompatActivity) adapter.context).getSupportFragmentManager(),
                "cta_button_create_dialog");
        ctaFormDialog.setStyle(DialogFragment.STYLE_NO_TITLE,
                R.style.BottomSheetDialogTheme);
        // Cancelable lets a back press or an outside tap close the dialog.
        ctaFormDialog.setCancelable(true);
    }
}
