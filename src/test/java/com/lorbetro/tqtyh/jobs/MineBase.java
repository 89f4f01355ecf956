package com.lorbetro.tqtyh.jobs;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorbetro.tqtyh.AppTest;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.bean.UserBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the Mine tab's tests: reaching Mine as a user does, acting on views,
 * popups, and reading the server replacement's state for the test's own users (13916xxxxxx).
 */
abstract class MineBase extends AppTest {

    /** Logs the user in, starts the app from the launcher and opens Mine, waiting for USERDETAIL. */
    static FragmentActivity openMine(String mobile) {
        login(mobile);
        FragmentActivity main = (FragmentActivity) launchThroughConsent();
        click(main.findViewById(R.id.tab05_lv));
        waitFor(() -> mine(main) != null && text(mine(main).getView(), R.id.level_tv).length() > 0);
        return main;
    }

    /** A Mine entry, found in Mine's own view (other tabs share ids). */
    static View mineView(FragmentActivity main, int id) {
        return mine(main).getView().findViewById(id);
    }

    static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    static String string(int id) {
        return app().getString(id);
    }

    static void grant(String... permissions) {
        shadowOf(app()).grantPermissions(permissions);
    }

    static void grantStorageAndCamera() {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The row of the list whose texts contain the text, waiting for the list to show it. */
    static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        waitFor(() -> {
            layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** All row texts of the list, laid out. */
    static List<String> rows(RecyclerView list) {
        layout(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(texts(list.getChildAt(i)).trim());
        }
        return out;
    }

    static String pref(String key) {
        return BaseApplication.mSharedPrefConfigUtil.getString(key, "");
    }

    /** What Glide was last asked to load into the view. */
    static Object glideModel(android.widget.ImageView view) {
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        if (request == null) {
            return null;
        }
        try {
            Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            return model.get(request);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the server replacement ----

    /** The rows of a table of the server's state whose key has the value. */
    static List<JsonObject> serverRows(String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (server) {
            JsonElement t = serverDb().get(table);
            if (t != null) {
                for (JsonElement e : t.getAsJsonArray()) {
                    JsonElement v = e.getAsJsonObject().get(key);
                    if (v != null && !v.isJsonNull() && value.equals(v.getAsString())) {
                        out.add(e.getAsJsonObject().deepCopy());
                    }
                }
            }
        }
        return out;
    }

    static JsonObject serverUser(UserBean user) {
        return serverRows("users", "id", user.getId()).get(0);
    }

    /** Sets a field of the user's row in the server's state. */
    static void setUserField(String id, String key, Object value) {
        synchronized (server) {
            for (JsonElement e : serverDb().getAsJsonArray("users")) {
                if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                    if (value instanceof Number) {
                        e.getAsJsonObject().addProperty(key, (Number) value);
                    } else {
                        e.getAsJsonObject().addProperty(key, String.valueOf(value));
                    }
                }
            }
        }
    }

    static JsonArray userAddresses(UserBean user) {
        return api(user.getToken(), "GET", "address", "").getAsJsonArray("data");
    }
}
