/*
 * Shows the unsupported-attachment message as a short toast; as a Runnable it can be posted from a
 * worker thread to the UI thread.
 */
package app.mylist3;

import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class ShowNotSupportedToast implements Runnable {
	public final MyListCourierFragment fragment;

	public ShowNotSupportedToast(MyListCourierFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		Toast.makeText(fragment.getActivity(),
				fragment.getString(R.string.message_conversation_attach_error_not_supported),
				Toast.LENGTH_SHORT).show();
	}
}
