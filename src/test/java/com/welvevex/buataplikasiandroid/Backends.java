package com.welvevex.buataplikasiandroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import backend.BackendServer;
import backend.MyApps;
import backend.Wallet;

/** Test helpers around the backend stand-in: seed it, and wait for what a request leads to. */
public final class Backends {
    private Backends() {
    }

    /** Registers a user through the stand-in's own registration endpoint. */
    public static void register(BackendServer backend, String username, String email, String password) throws Exception {
        post(backend, "/api/v3/basic/register.php", "name=" + enc(username) + "&username=" + enc(username)
                + "&email=" + enc(email) + "&phone=0812000000&password=" + enc(password), null);
    }

    /** The system's permission dialog, which screens ask for on the way: not a screen of the app. */
    private static boolean isPermissionRequest(Intent intent) {
        return "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction());
    }

    /** Runs the main looper until the activity starts another one (Volley answers off the main thread). */
    public static Intent awaitNextActivity(Activity activity) throws InterruptedException {
        return awaitScreen(() -> shadowOf(activity).getNextStartedActivity());
    }

    /** Runs the main looper until any activity is started, from whichever context (a fragment's goes through the application). */
    public static Intent awaitStartedActivity() throws InterruptedException {
        org.robolectric.shadows.ShadowApplication application = shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        return awaitScreen(application::getNextStartedActivity);
    }

    /** Runs the main looper until this screen is started, from whichever context; screens started before it on the way are passed by. */
    public static Intent awaitStarted(Class<? extends Activity> screen) throws InterruptedException {
        Intent started;
        do {
            started = awaitStartedActivity();
        } while (started.getComponent() == null || !screen.getName().equals(started.getComponent().getClassName()));
        return started;
    }

    /** Awaits the view intent of a saved download, of this MIME type, and reads the Downloads entry it opens back through the ContentResolver. */
    public static byte[] openedDownload(String type) throws Exception {
        Intent view;
        do {
            view = awaitStartedActivity();
        } while (!Intent.ACTION_VIEW.equals(view.getAction()));
        org.junit.Assert.assertEquals(type, view.getType());
        try (java.io.InputStream saved = org.robolectric.RuntimeEnvironment.getApplication().getContentResolver().openInputStream(view.getData())) {
            return saved.readAllBytes();
        }
    }

    /** The first sheet's XML of an .xlsx workbook. */
    public static String sheet(byte[] workbook) throws java.io.IOException {
        try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(workbook))) {
            for (java.util.zip.ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                if (entry.getName().equals("xl/worksheets/sheet1.xml")) {
                    return new String(zip.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
        }
        throw new AssertionError("no sheet in the workbook");
    }

    private static Intent awaitScreen(java.util.function.Supplier<Intent> started) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> {
            Intent intent = started.get();
            if (intent != null && !isPermissionRequest(intent)) {
                next[0] = intent;
            }
            return next[0] != null;
        }, "no activity started within 30 s");
        return next[0];
    }

    /** Registers a user and signs the app in as it: the "jugglejack" session with its token and bearer token. */
    public static void signIn(BackendServer backend, String username) throws Exception {
        register(backend, username, username + "@mail.example", "rahasia");
        org.json.JSONObject user = new org.json.JSONObject(post(backend, "/api/v3/basic/login.php",
                "username=" + enc(username) + "&password=rahasia", null));
        String token = user.getString("token");
        String bearer = new org.json.JSONObject(post(backend, "/api/loginToken", "token=" + enc(token), null)).getString("token");
        app.session.AppPrefs session = new app.session.AppPrefs(org.robolectric.RuntimeEnvironment.getApplication());
        session.saveLogin(token, user, "email");
        session.editor.putString("bearerToken", bearer).commit();
    }

    /** Posts a form to the stand-in, with a bearer token when one is given, and returns the reply. */
    private static String post(BackendServer backend, String path, String form, String bearer) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (bearer != null) {
            connection.setRequestProperty("Authorization", "Bearer " + bearer);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != 200) {
            throw new AssertionError(path + " failed: " + connection.getResponseCode());
        }
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Runs the main looper until the condition holds (Volley answers off the main thread). */
    public static void awaitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        await(condition, "condition not met within 30 s");
    }

    /** Steps taken while the connection is lost: the stand-in can't be reached (each request fails with no reply), then it can again. */
    public static void offline(BackendServer backend, Steps steps) throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:1");
        try {
            steps.run();
        } finally {
            System.setProperty("backend.url", backend.baseUrl());
        }
    }

    /**
     * Stops the request queue, so that a request added now waits until queue.start(). Volley's stop
     * only interrupts its dispatchers, and one that loses the interrupt while busy with a request
     * goes on to take the next, so each is interrupted until it has ended.
     */
    public static void stopQueue(com.android.volley.RequestQueue queue) throws Exception {
        java.lang.reflect.Field network = com.android.volley.RequestQueue.class.getDeclaredField("mDispatchers");
        java.lang.reflect.Field cache = com.android.volley.RequestQueue.class.getDeclaredField("mCacheDispatcher");
        network.setAccessible(true);
        cache.setAccessible(true);
        java.util.List<Thread> dispatchers = new java.util.ArrayList<>(java.util.Arrays.asList((Thread[]) network.get(queue)));
        dispatchers.add((Thread) cache.get(queue));
        for (Thread dispatcher : dispatchers) {
            while (dispatcher.isAlive()) {
                queue.stop();
                dispatcher.join(10);
            }
        }
    }

    /** A test's steps, which may throw. */
    public interface Steps {
        void run() throws Exception;
    }

    private static void await(java.util.function.BooleanSupplier condition, String failure) throws InterruptedException {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError(failure);
    }

    /** Posts a form to the stand-in as the signed-in user (the session's bearer token) and returns the JSON reply. */
    public static org.json.JSONObject postAsSignedIn(BackendServer backend, String path, String form) throws Exception {
        return new org.json.JSONObject(post(backend, path, form,
                new app.session.AppPrefs(org.robolectric.RuntimeEnvironment.getApplication()).getBearerToken()));
    }

    /** A small PNG in the app's cache, as a picker or the cropper hands one over. */
    public static java.io.File imageFile(String name) throws java.io.IOException {
        java.io.File file = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The image cropper's result for a file, as its activity returns it (request code 203). */
    public static Intent cropResult(java.io.File image) {
        return cropResult(android.net.Uri.fromFile(image));
    }

    /** The image cropper's result for the Uri of its cropped image. */
    public static Intent cropResult(android.net.Uri cropped) {
        return new Intent().putExtra(com.canhub.cropper.CropImage.CROP_IMAGE_EXTRA_RESULT,
                new com.canhub.cropper.CropImage.ActivityResult(null, cropped, null, new float[0],
                        new android.graphics.Rect(0, 0, 4, 4), 0, new android.graphics.Rect(0, 0, 4, 4), 1));
    }

    /**
     * A friend registers through the user's invite link (the "ref" the app's registration then
     * sends) and orders a membership (the order.php form, e.g. "type=0&level=1&num=1"), whose
     * payment the test reports as received; the app is then signed in as the user again.
     */
    public static void invitedFriendPays(BackendServer backend, String username, String friend, String plan) throws Exception {
        signIn(backend, username);
        post(backend, "/api/v3/basic/register.php", "name=" + enc(friend) + "&username=" + enc(friend) + "&email=" + enc(friend)
                + "@mail.example&phone=0812000000&password=rahasia&ref=" + enc(username), null);
        signIn(backend, friend);
        membershipPaid(backend, plan);
        signIn(backend, username);
    }

    /** The signed-in user orders a membership (the order.php form, e.g. "type=0&num=1&level=1") and the test reports its payment received. */
    public static void membershipPaid(BackendServer backend, String plan) throws Exception {
        Wallet.settle(backend, postAsSignedIn(backend, "/api/v3/membership/order.php", plan).getString("unique_id"));
    }

    /**
     * Creates an app through the app, as a new owner does from the home screen: MainAct (no app
     * yet) opens the switch-mode screen, where App or Web is picked; the create screen's blank
     * template (in web mode the catalogue's first), the name typed, an icon cropped from a picked image, Save. Each screen's result goes
     * back the way the app hands it on, up to MainAct. Returns the app as the stand-in stored it.
     */
    public static org.json.JSONObject createApp(BackendServer backend, String username, String name, boolean web) throws Exception {
        com.welvevex.buataplikasiandroid.act.main.MainAct main = org.robolectric.Robolectric
                .buildActivity(com.welvevex.buataplikasiandroid.act.main.MainAct.class).setup().get();
        Intent select = awaitNextActivity(main);
        com.welvevex.buataplikasiandroid.act.web.SelectSwitchModeActivity modeScreen = org.robolectric.Robolectric
                .buildActivity(com.welvevex.buataplikasiandroid.act.web.SelectSwitchModeActivity.class, select).setup().get();
        app.checkout.SwitchModeFragment mode = (app.checkout.SwitchModeFragment)
                modeScreen.getSupportFragmentManager().findFragmentById(R.id.container);
        tap(((android.widget.RadioButton) mode.getView().findViewById(web ? R.id.switch_mode_web : R.id.switch_mode_app)));
        tap(mode.getView().findViewById(R.id.switch_mode_button));
        Intent create = awaitNextActivity(modeScreen);
        com.welvevex.buataplikasiandroid.act.myapp.MyAppCreateActivity createScreen = org.robolectric.Robolectric
                .buildActivity(com.welvevex.buataplikasiandroid.act.myapp.MyAppCreateActivity.class, create).setup().get();

        // App mode offers a blank template; web mode only the catalogue's (MyApps.setTemplates), of which it takes the first.
        app.myapp.layout.MyAppTemplateFragment templates = (app.myapp.layout.MyAppTemplateFragment)
                createScreen.getSupportFragmentManager().findFragmentById(R.id.container);
        awaitUntil(() -> templates.pagerViews.bottomAdapter != null);
        app.myapp3.MyAppCreateFragment form = chooseTemplate(createScreen,
                web ? templates.templates.get(0).name : createScreen.getString(R.string.view_pager_app_type_button_add));
        form.views.appName.requestFocus();
        form.views.appName.setText(name);
        form.views.appName.clearFocus();
        awaitUntil(() -> form.views.appCodename.getText().length() > 0);
        // The icon sheet's first entry crops an image of one's own.
        tap(form.views.appIcon);
        shadowOf(Looper.getMainLooper()).idle();
        app.ui.IconRecommendationSheet sheet = (app.ui.IconRecommendationSheet)
                createScreen.getSupportFragmentManager().findFragmentByTag("dialog_icon");
        awaitUntil(() -> sheet.views.recyclerView.getAdapter() != null);
        androidx.recyclerview.widget.RecyclerView icons = sheet.views.recyclerView;
        icons.measure(android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        icons.layout(0, 0, 800, 800);
        tap(icons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.icon));
        Intent crop = awaitNextActivity(createScreen);
        shadowOf(createScreen).receiveResult(crop, Activity.RESULT_OK, cropResult(imageFile("icon-" + username + ".png")));
        shadowOf(Looper.getMainLooper()).idle();

        int before = MyApps.apps(backend, username).size();
        tap(form.views.saveButton);
        awaitUntil(createScreen::isFinishing);
        shadowOf(modeScreen).receiveResult(create, shadowOf(createScreen).getResultCode(), shadowOf(createScreen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main).receiveResult(select, shadowOf(modeScreen).getResultCode(), shadowOf(modeScreen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        java.util.List<org.json.JSONObject> apps = MyApps.apps(backend, username);
        if (apps.size() != before + 1) {
            throw new AssertionError("the app was not created");
        }
        return apps.get(apps.size() - 1);
    }

    /** Waits for the create screen's template catalogue, taps the page labelled so and confirms; returns the form shown next. */
    public static app.myapp3.MyAppCreateFragment chooseTemplate(com.welvevex.buataplikasiandroid.act.myapp.MyAppCreateActivity activity, String label) throws Exception {
        app.myapp.layout.MyAppTemplateFragment templates = (app.myapp.layout.MyAppTemplateFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.container);
        awaitUntil(() -> templates.pagerViews.bottomAdapter != null);
        androidx.viewpager.widget.ViewPager pager = templates.pagerViews.bottomPager;
        android.view.View page = null;
        for (int position = 0; page == null && position <= templates.templates.size(); position++) {
            pager.setCurrentItem(position, false);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < pager.getChildCount(); i++) {
                android.widget.TextView text = pager.getChildAt(i).findViewById(R.id.view_pager_app_type_name);
                if (label.contentEquals(text.getText())) {
                    page = pager.getChildAt(i);
                }
            }
        }
        if (page == null) {
            throw new AssertionError("no template page " + label);
        }
        tap(page);
        tap(((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        return (app.myapp3.MyAppCreateFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** MainAct's profile button, as a signed-in user taps it: the profile screen it opens. */
    public static com.welvevex.buataplikasiandroid.act.main.AccountProfileActivity openProfile() throws Exception {
        com.welvevex.buataplikasiandroid.act.main.MainAct main = org.robolectric.Robolectric
                .buildActivity(com.welvevex.buataplikasiandroid.act.main.MainAct.class).setup().get();
        tap(main.findViewById(R.id.profile_button));
        Intent next = awaitNextActivity(main);
        while (next.getComponent() == null || !com.welvevex.buataplikasiandroid.act.main.AccountProfileActivity.class.getName()
                .equals(next.getComponent().getClassName())) {
            next = awaitNextActivity(main); // past the permission request and the switch-mode screen
        }
        return org.robolectric.Robolectric.buildActivity(com.welvevex.buataplikasiandroid.act.main.AccountProfileActivity.class, next).setup().get();
    }

    /** Taps the control as a user can: once its window is laid out, it must be shown and have a width and a height. */
    public static void tap(android.view.View control) {
        shadowOf(Looper.getMainLooper()).idle();
        seen(control);
        control.performClick();
    }

    /** Presses and holds the control as a user can, once it is shown with a width and a height. */
    public static void hold(android.view.View control) {
        shadowOf(Looper.getMainLooper()).idle();
        seen(control);
        control.performLongClick();
    }

    /** Taps the row that the list shows at this position, as a finger on it does. */
    public static void tapRow(android.widget.AdapterView<?> list, int position) {
        android.view.View row = shownRow(list, position);
        seen(row);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
    }

    private static void seen(android.view.View control) {
        if (!control.isShown() || control.getWidth() == 0 || control.getHeight() == 0) {
            android.view.View hidden = control;
            while (hidden.getVisibility() == android.view.View.VISIBLE && hidden.getParent() instanceof android.view.View) {
                hidden = (android.view.View) hidden.getParent();
            }
            throw new AssertionError("not seen: " + name(control) + " shown " + control.isShown() + (control.isShown() ? "" : " (hidden by " + name(hidden) + ")") + ", "
                    + control.getWidth() + "x" + control.getHeight());
        }
    }

    private static String name(android.view.View view) {
        return view.getId() == android.view.View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
    }

    /** The row a list shows at this position, once its window is laid out, as a user sees it. */
    public static android.view.View shownRow(android.widget.AdapterView<?> list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (row == null) {
            throw new AssertionError("row " + position + " not shown");
        }
        return row;
    }

    /** The row a recycler list shows at this position, scrolled there as a user does. */
    public static android.view.View shownRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        if (row == null) {
            throw new AssertionError("row " + position + " not shown");
        }
        return row.itemView;
    }

    /** The pager's page at this position, swiped to as a user does: the page the pager shows at its left edge. */
    public static android.view.View shownPage(androidx.viewpager.widget.ViewPager pager, int position) {
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("page " + position + " not shown");
    }

    /** Taps the view and returns the screen it starts, past the switch-mode screen that a home screen left behind sends a user without apps to. */
    public static Intent clickAndAwait(Activity act, int id) throws Exception {
        tap(act.findViewById(id));
        Intent started;
        do {
            started = awaitStartedActivity();
        } while (started.getComponent().getClassName().equals(com.welvevex.buataplikasiandroid.act.web.SelectSwitchModeActivity.class.getName()));
        return started;
    }

    /** MainAct's App tab as the signed-in owner sees it, once the app's data (the app of this id) has loaded and its tiles have their handlers. */
    public static app.myapp3.MyAppDashboardFragment appTab(String appId) throws Exception {
        leaveHome();
        com.welvevex.buataplikasiandroid.act.main.MainAct main = org.robolectric.Robolectric
                .buildActivity(com.welvevex.buataplikasiandroid.act.main.MainAct.class).setup().get();
        app.inbox.MainFragment home = (app.inbox.MainFragment) main.currentFragment;
        awaitUntil(() -> home.apps != null && main.selectedApp != null);
        app.myapp3.MyAppDashboardFragment tab = (app.myapp3.MyAppDashboardFragment) home.pagerAdapter.getItem(1);
        // The tab is one instance for every home screen: its data must be this screen's app.
        awaitUntil(() -> tab.getActivity() == main && tab.views != null && tab.appData != null
                && appId.equals(tab.appData.uniqueId) && tab.views.discountLayout.hasOnClickListeners());
        return tab;
    }

    /** The tabs are single instances (MainTab): a home screen left open on the way (creating the app, say) gives them up, as leaving it does. */
    public static void leaveHome() {
        for (app.util2.MainTab each : app.util2.MainTab.values()) {
            androidx.fragment.app.Fragment home = each.config.fragment.getParentFragment();
            if (home != null) {
                home.getParentFragmentManager().beginTransaction().remove(home).commitNowAllowingStateLoss();
            }
        }
    }

    private static String enc(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    /** Taps the control as a user does and builds the screen of this class from the intent that the tap started. */
    public static <T extends Activity> T tapAndBuild(android.view.View control, Class<T> screen) throws Exception {
        tap(control);
        return org.robolectric.Robolectric.buildActivity(screen, awaitStarted(screen)).setup().get();
    }
}
