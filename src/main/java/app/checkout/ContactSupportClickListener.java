package app.checkout;

import android.view.View;

import com.welvevex.buataplikasiandroid.act.main.MainAct;

import app.analytics.AnalyticsLogger;
import app.ui.ContactSupportDialog;

/**
 * Class untuk memproses klik tombol contact support
 */
public class ContactSupportClickListener implements View.OnClickListener {

    /**
     * Referensi ke kelas WebFragment
     */
    public final WebFragment fragment;

    /**
     * Mode yang diteruskan ke dialog contact support
     */
    public final int mode;

    /**
     * Constructor dari class ini
     *
     * @param fragment referensi ke kelas WebFragment
     * @param mode             mode yang diteruskan ke dialog
     */
    public ContactSupportClickListener(WebFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    /**
     * Method yang akan dipangil jika tombol contact support diklik
     *
     * @param view referensi ke tombol contact support
     */
    @Override
    public void onClick(View view) {
        // The view must have a resource id. A view without an id makes getResourceEntryName throw
        // Resources.NotFoundException.
        AnalyticsLogger.logClick(fragment.analytics, fragment.getResources().getResourceEntryName(view.getId()), WebFragment.TAG);
        ContactSupportDialog contactSupportDialog = new ContactSupportDialog();// membuat instance baru dari dialog ContactSupport
        // Every cast assumes the host activity is MainAct; any other host throws
        // ClassCastException. mode is forwarded exactly as given to the constructor.
        contactSupportDialog.setContactData(((MainAct) fragment.getActivity()).csPhone, ((MainAct) fragment.getActivity()).csViewUid, ((MainAct) fragment.getActivity()).csEmail,((MainAct) fragment.getActivity()).csShowMessageAll,mode,1);
        // "dialog_cs" is the tag under which the dialog is registered in the activity's fragment
        // manager.
        contactSupportDialog.show(fragment.getActivity().getSupportFragmentManager(), "dialog_cs");// tampilkan dialog dengan menggunakan FragmentManager milik activity ini
    }
}
