/*
 * Click listener shared by two callers and selected by type. 0 casts the target to
 * GenerateAppDialog and handles the admin card; any other value casts it to MyAppProductFragment
 * and opens the create-product dialog. The constructor accepts only a Fragment, but the concrete
 * cast still happens on each click.
 */
package invoice;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;
import app.model.AppInfo;
import app.model.ScreenComponent;
import app.myapp.MyAppProductFragment;
import app.productdialog.ProductDialogFragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.membership.MembershipPricingNewActivity;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

/**
 * An {@link View.OnClickListener} that generates the admin app or opens the create product dialog.
 */
public final class ProductOrMembershipListener implements View.OnClickListener {

    public final int type;
    public final Object target;

    public ProductOrMembershipListener(@NotNull Fragment target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                GenerateAppDialog dialog = (GenerateAppDialog) this.target;

                if (dialog.isMember) {
                    AppInfo appInfo = dialog.selectedPlan;
                    if (appInfo != null) {
                        // A member with a selected plan gets confirmation code 3; without a plan,
                        // the tap does nothing.
                        dialog.billingHelper.showGenerateConfirmation(appInfo, 3);
                    }
                } else {
                    // Same path as the other member-only cards: the result with code 310 reaches
                    // GenerateAppDialog, which closes on RESULT_OK.
                    dialog.startActivityForResult(
                            new Intent(dialog.context, MembershipPricingNewActivity.class),
                            310
                    );
                }
                break;
            }
            default: {
                MyAppProductFragment target = (MyAppProductFragment) this.target;
                ProductDialogFragment d = new ProductDialogFragment();
                ArrayList<ScreenComponent> arrayList = target.getCategories();
                // Intrinsics.checkNotNull throws NullPointerException for a null value, so if the
                // categories, view id or app id is missing, no dialog is shown.
                Intrinsics.checkNotNull(arrayList);
                d.items = arrayList;
                String appViewId = target.getAppViewId();
                Intrinsics.checkNotNull(appViewId);
                // The app view id goes into the dialog's description field and the app id into its
                // sku field.
                d.description = appViewId;
                String appId = target.getAppId();
                Intrinsics.checkNotNull(appId);
                d.sku = appId;
                // Gives the new dialog a reference back to the product fragment that opened it.
                d.setProductFragment(target);
                // setStyle has to run before show, because the style is applied when the dialog is
                // created.
                d.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
                // Shown through the activity's fragment manager with the tag
                // create_product_dialog.
                d.show(target.requireActivity().getSupportFragmentManager(), "create_product_dialog");
                d.setCancelable(true);
                break;
            }
        }
    }
}
