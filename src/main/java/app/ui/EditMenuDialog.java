package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvevex.buataplikasiandroid.R;

import app.model.AppConfigModel;
import app.myapp.ui.MyAppMenuAdapter;

/**
 * Bottom sheet listing the app's menus, each with its edit and delete actions, and a button that
 * opens AddMenuDialog for menuType. Set menuData and menuType before the view is created.
 */
public class EditMenuDialog extends BottomSheetDialogFragment {
    public AppConfigModel menuData;
    public int menuType;
    public AddMenuDialog selectedItem;
    public EditMenuViews views;

    /**
     * When the system recreates the sheet, menuData is not set again, so the sheet closes before
     * its view is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (menuData == null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_edit_menu, container, false);
        view.setTag(views = new EditMenuViews(view));

        views.menuList.setAdapter(new MyAppMenuAdapter(getContext(), menuData.components, menuData, this));
        views.menuList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        views.addButton.setOnClickListener(new OpenAddMenuClickListener(this));
        views.closeButton.setOnClickListener(new EditMenuDismissListener(this));

        return view;
    }

    public static class EditMenuViews {
        public final RecyclerView menuList;
        public final Button addButton;
        public final ImageView closeButton;

        public EditMenuViews(View view) {
            menuList = view.findViewById(R.id.list_menu);
            addButton = view.findViewById(R.id.btn_add_menu);
            closeButton = view.findViewById(R.id.close_dialog);
        }
    }
}
