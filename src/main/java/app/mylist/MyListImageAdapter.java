/*
 * ViewPager adapter that shows the edited item's image slots as narrow pages, each with a picture,
 * a delete button and a tap-to-crop action. A slot's picture comes from a local URI first, then
 * from a stored server value; empty slots keep the layout's default image. Tapping a picture
 * records the slot index on the selection fragment and opens the cropper with the configured
 * aspect ratio. Deleting any slot but the first either clears it locally or, after confirmation,
 * sends a delete request whose listeners update that slot and its button.
 */
package app.mylist;

import com.android.volley.Request;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.mylist.api.MyListBaseActivity;
import app.mylist3.ImageSelectionFragment;
import app.model.ShopItem;
import app.session.AppPrefs;
import app.util.AlertDialogs;
import app.util.DialogUtils;
import app.util.ImageRequests;
import app.util2.AppUtils;

import com.bumptech.glide.Glide;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.LoginAct;
import com.welvevex.buataplikasiandroid.helper.AppController;

import com.android.volley.toolbox.StringRequest;

public class MyListImageAdapter extends androidx.viewpager.widget.PagerAdapter {
    /**
     * Read by the delete listeners as their tag value.
     */
    public static final int defaultTag = 0;

    public final Context context;
    public final ShopItem component;
    /**
     * Told which slot was tapped and passed to the cropper when it starts.
     */
    public final ImageSelectionFragment listener;
    public final LayoutInflater inflater;
    /**
     * Replaced by each delete, so it holds only the most recent request.
     */
    public StringRequest deleteRequest;
    public final AppPrefs session;

    public MyListImageAdapter(final Context context, final ShopItem component,
                              ImageSelectionFragment listener, StringRequest deleteRequest, AppPrefs session) {
        this.context = context;
        this.component = component;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        this.deleteRequest = deleteRequest;
        this.session = session;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 38% of the pager width, so about 2.6 pages are visible at once.
        return 0.38f;
    }

    @Override
    public int getCount() {
        // A null item or null URL array gives zero pages; otherwise the URL array's length sets
        // the slot count, and imageUris is indexed with the same positions, so it must be at least
        // as long.
        return component == null || component.imageUrls == null ? 0 : component.imageUrls.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View viewItem = inflater.inflate(R.layout.list_my_list_image, container, false);
        final ImageViewHolder viewHolder = new ImageViewHolder(viewItem);
        viewItem.setTag(viewHolder);

        String imageUrl = component.imageUrls[position];
        Uri imageUri = component.imageUris[position];
        // A local URI wins over a server value, so a locally set image is shown even while the
        // slot still has a URL.
        if (imageUri != null) {
            viewHolder.image.setImageURI(imageUri);
            viewHolder.image.setScaleType(ImageView.ScaleType.FIT_XY);
        } else if (imageUrl != null) {
            // The stored value is relative; the base is prefixed only for loading, and the array
            // keeps the unprefixed value.
            imageUrl = "https://www.appbuilder.example/api/listimage/" + imageUrl;
            ImageRequests.applyOption(15, Glide.with(this.context).load(imageUrl))
                    .into(viewHolder.image);

            viewHolder.image.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        // the delete button shows only when there is an image to delete
        viewHolder.deleteButton.setVisibility(View.GONE);
        // imageUrl may already carry the prefix here, but only its nullness matters for showing
        // the button.
        if (imageUri != null || imageUrl != null) {
            // only first image can not be removed
            if (position != 0) {
                // Slot 0 never gets a visible button, so the first image cannot be removed from
                // this page.
                viewHolder.deleteButton.setVisibility(View.VISIBLE);

                viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a MyListBaseActivity context can delete; from any other context the
                        // tap does nothing.
                        if (context instanceof MyListBaseActivity) {
                            MyListBaseActivity activity = (MyListBaseActivity) context;
                            // remove the image locally without a server request
                            if (activity.getLayoutId() == 0) {
                                // Layout id 0 takes the local path: the slot is cleared in memory
                                // and the page reset at once, with no dialog and no request.
                                component.imageUrls[position] = null;
                                component.imageUris[position] = null;

                                viewHolder.deleteButton.setVisibility(View.GONE);
                                viewHolder.deleteButton.setEnabled(true);

                                viewHolder.image.setImageResource(R.drawable.ic_add_picture);
                                viewHolder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            } else {
                                // Otherwise the user confirms first; only the positive button
                                // calls deleteImage, and the negative button's label is supplied
                                // through AlertDialogs.create.
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setTitle(context.getString(R.string.my_list_delete_image_confirmation_title));
                                builder.setMessage(context.getString(R.string.my_list_delete_image_confirmation_message));
                                builder.setPositiveButton(context.getString(R.string.yes), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        deleteImage(viewHolder.deleteButton, position, viewHolder.image);
                                    }
                                });
                                AlertDialog alertDialog = AlertDialogs.create(context, R.string.no, builder, null);
                                int TAG = AppUtils.DEFAULT_VALUE;
                                DialogUtils.show(alertDialog, context);
                            }
                        }
                    }
                });
            }
        }

        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The aspect ratio comes from integer resources; for example values 4 and 3 would
                // ask the cropper for 4:3.
                int width = context.getResources().getInteger(R.integer.my_list_image_aspect_x);
                int height = context.getResources().getInteger(R.integer.my_list_image_aspect_y);
                // The index must be set before the cropper starts, since the cropper receives only
                // the listener and not the position.
                listener.setSelectedIndex(position);
                app.crop.ImageCropper.Builder imageCropper = app.crop.ImageCropper.builder();
                imageCropper.setAspectRatio(width, height);
                imageCropper.start(context, listener);
            }
        });

        // isViewFromObject matches a page by the view itself, which is also the object destroyItem
        // later removes.
        container.addView(viewItem, 0);

        return viewItem;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private void deleteImage(final ImageButton deleteButton, final int position, final ImageView image) {
        // Checks run in order: no network shows a toast, no login opens the login screen; both
        // return before the button is disabled, so it stays usable.
        if (!AppUtils.isNetworkConnected((Activity) context)) {
            Toast.makeText(context, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            return;
        }

        if (!session.isLoggedIn()) {
            // ask the user to log in first
            Intent intent = new Intent(context, LoginAct.class);
            context.startActivity(intent);
            return;
        }

        // Disabled until a listener answers; both the response and error listeners re-enable it,
        // which blocks a second delete of the same slot meanwhile.
        deleteButton.setEnabled(false);

        String tag_string_req = "my_list_image_delete";
        String url = "https://www.appbuilder.example/api/v3/mylist/image_delete.php";

        // The listeners get the slot index and that page's views so they can update that exact
        // page when the reply arrives.
        ImageDeleteResponseListener listener = new ImageDeleteResponseListener(this, position, deleteButton, image);
        ImageDeleteErrorListener errorListener = new ImageDeleteErrorListener(this, deleteButton);

        deleteRequest = new ImageDeleteRequest(this, Request.Method.POST, url, listener, errorListener, position);

        // Sent through the app-wide request queue under the my_list_image_delete tag.
        AppController.getInstance().addRequest(deleteRequest, tag_string_req);
    }

    /**
     * Plain holder for a page's two views, looked up once when the page is inflated and kept as
     * the view's tag.
     */
    public static class ImageViewHolder {
        public final ImageView image;
        public final ImageButton deleteButton;

        public ImageViewHolder(View viewItem) {
            image = (ImageView) viewItem.findViewById(com.welvevex.buataplikasiandroid.R.id.image);
            deleteButton = (ImageButton) viewItem.findViewById(R.id.delete);
        }
    }
}
