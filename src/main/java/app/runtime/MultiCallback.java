/*
 * One callback object that serves five interfaces, each reading the same two fields as a different
 * pair of types. As a resolver it takes an AtomicReference and a name, and as an error listener a
 * ProductSetDialog and a tag. As a response listener it takes a MultipleProductFragment and a tag,
 * as a file callback a loader slave and a LoadSource, and as a task continuation a
 * ConfigFetchHandler and a Date. Every method casts target and value to its own pair, so an
 * instance works only for the role that matches what it was built with; any other method throws
 * ClassCastException. JSON problems are printed rather than rethrown.
 */
package app.runtime;

import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.welvevex.buataplikasiandroid.R;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

import app.binding.PpobScreenBinding;
import app.model.ScreenComponent;
import app.productdialog.ProductSetDialog;
import app.product.ui.MultipleProductFragment;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import fetch.FileFetcher;
import kotlin.jvm.internal.Intrinsics;
import loader.LoadSource;
import loader.SlaveLoader;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Continuation;
import kotlin.text.Charsets;

public final class MultiCallback implements Response.Listener, Response.ErrorListener, FileFetcher.Callback, Continuation, CallbackToFutureAdapter.Resolver {
    public final Object target;
    public final Object value;

    public MultiCallback(Object target, Object value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        AtomicReference atomicReference = (AtomicReference) this.target;
        String name = (String) this.value;
        atomicReference.set(completer);
        // Same as the other resolvers: the completer is stored for later completion, and the
        // return is only a label, e.g. name "capture" gives "capture-cancellation".
        return name + "-cancellation";
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        String tagStringReq = (String) this.value;
        ProductSetDialog productSetDialog = (ProductSetDialog) this.target;
        Intrinsics.checkNotNullParameter(tagStringReq, "$tagStringReq");
        Intrinsics.checkNotNullParameter(productSetDialog, "this$0");
        NetworkResponse networkResponse = volleyError.networkResponse;
        // When the error carries no network response or no body, nothing is shown to the user.
        byte[] data = networkResponse != null ? networkResponse.data : null;
        if (data != null) {
            byte[] responseData = networkResponse.data;
            Intrinsics.checkNotNullExpressionValue(responseData, "response.data");
            Charset charset = Charsets.UTF_8;
            // The error body is decoded as UTF-8 before JSON parsing, and a non-JSON body is
            // printed by the catch below.
            String body = new String(responseData, charset);
            try {
                JSONObject jsonObject = new JSONObject(body);
                // Only a present, non-null "message" is shown, as a long toast in the dialog's
                // context.
                if (!jsonObject.isNull("message")) {
                    String string = jsonObject.getString("message");
                    Intrinsics.checkNotNullExpressionValue(String.format("[%s][%s] %s",
                            Arrays.copyOf(new Object[]{tagStringReq, "ERROR", string}, 3)),
                            "format(format, *args)");
                    Toast.makeText(productSetDialog.getContext(), string, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onResponse(Object obj) {
        String tagStringReq = (String) this.value;
        MultipleProductFragment multipleProductFragment = (MultipleProductFragment) this.target;
        String response = (String) obj;
        Intrinsics.checkNotNullParameter(tagStringReq, "$tagStringReq");
        Intrinsics.checkNotNullParameter(multipleProductFragment, "this$0");
        Object[] args = Arrays.copyOf(new Object[]{tagStringReq, "RESPONSE", response}, 3);
        String.format("[%s][%s] %s", args);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing "success" throws JSONException, so nothing below runs.
            if (jsonObject.getBoolean("success")) {
                if (!jsonObject.isNull("data")) {
                    // The limit is 20: with 19 products the image picker opens, and with 20 or
                    // more a short toast explains the maximum instead.
                    if (multipleProductFragment.products.size() < 20) {
                        // The chooser asks for several local images, limited to JPEG or PNG.
                        Intent intent = new Intent("android.intent.action.GET_CONTENT");
                        intent.setType("image/*");
                        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                        intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/jpeg", "image/png"});
                        intent.putExtra("android.intent.extra.LOCAL_ONLY", true);
                        multipleProductFragment.pickImageLauncher.launch(Intent.createChooser(intent, "Select Picture"), null);
                    } else {
                        Toast.makeText(multipleProductFragment.getContext(), R.string.fragment_multiple_product_max_product, Toast.LENGTH_SHORT).show();
                    }
                    // checkNotNull throws if the fragment's binding is already null, for example
                    // after its view is gone, so the rest of this branch would not run.
                    PpobScreenBinding ppobScreenBinding = multipleProductFragment.binding;
                    Intrinsics.checkNotNull(ppobScreenBinding);
                    ppobScreenBinding.submitButton.setEnabled(true);
                    // getJSONArray throws if "data" is not an array, which leaves the previous
                    // imageItems and imagePaths in place.
                    multipleProductFragment.imageItems = ScreenComponent.parseComponentsV8(jsonObject.getJSONArray("data"));
                    // imagePaths is rebuilt from scratch, with one name per image item in the same
                    // order, e.g. three parsed items give three paths.
                    multipleProductFragment.imagePaths = new ArrayList<>();
                    int size = multipleProductFragment.imageItems.size();
                    for (int i = 0; i < size; i++) {
                        ArrayList<String> paths = multipleProductFragment.imagePaths;
                        paths.add(multipleProductFragment.imageItems.get(i).name);
                    }
                }
            } else {
                // As in the success branch, a missing "message" throws JSONException, which is
                // printed.
                Intrinsics.checkNotNullExpressionValue(String.format("[%s][%s] %s",
                        Arrays.copyOf(new Object[]{tagStringReq, "ERROR", jsonObject.getString("message")}, 3)),
                        "format(format, *args)");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFileReady(File file) {
        SlaveLoader.Slave slave = (SlaveLoader.Slave) this.target;
        LoadSource source = (LoadSource) this.value;
        Intrinsics.checkNotNullParameter(slave, "$slave");
        Intrinsics.checkNotNullParameter(file, "file");
        // Source and file are set before onReady runs, so the callback always sees both for this
        // file.
        slave.source = source;
        slave.file = file;
        Runnable onReady = slave.onReady;
        // onReady is optional; without it the slave just holds the result.
        if (onReady != null) {
            onReady.run();
        }
    }

    @Override
    public final Object then(Task task) {
        ConfigFetchHandler handler = (ConfigFetchHandler) this.target;
        Date date = (Date) this.value;
        // On success, the last fetch is recorded as successful at the given date.
        if (task.isSuccessful()) {
            handler.getFrcMetadata().updateLastFetchAsSuccessfulAt(date);
        } else {
            Exception exception = task.getException();
            if (exception != null) {
                // Throttling is recorded apart from other failures; a failed task with no
                // exception records nothing.
                if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                    handler.getFrcMetadata().updateLastFetchAsThrottled();
                } else {
                    handler.getFrcMetadata().updateLastFetchAsFailed();
                }
            }
        }
        // The same task is returned, so the next step in the chain sees the original result or
        // failure.
        return task;
    }

    /**
     * Stores the tag as value and the fragment as target, the same layout the listener methods
     * read.
     */
    public MultiCallback(String tagStringReq, Fragment fragment) {
        this.value = tagStringReq;
        this.target = fragment;
    }
}
