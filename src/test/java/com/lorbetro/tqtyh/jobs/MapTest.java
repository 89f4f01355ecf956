package com.lorbetro.tqtyh.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorbetro.tqtyh.AppTest;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.LocationBean;
import com.lorbetro.tqtyh.bean.UserBean;
import com.lorbetro.tqtyh.businessmodel.center.MapTechnicianListFragment;
import com.lorbetro.tqtyh.businessmodel.home.CitySelectActivity;
import com.lorbetro.tqtyh.businessmodel.home.TechnicianDetails2Activity;
import com.lorbetro.tqtyh.businessmodel.mine.AddAddressActivity;
import com.lorbetro.tqtyh.businessmodel.mine.MapGaodeOldCopyActivity;
import com.flyco.dialog.widget.ActionSheetDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Technicians on a map, and the place picker.
 *
 * Seed: technicians 2001 李师傅 and 2002 王师傅 work at 国贸 (shop 3001), 2003 and 2004 at 中关村
 * (about 14 km away, shop 3002), 2005 陈师傅 in 上海. The POI stand-in knows places around 国贸,
 * 中关村 and 静安寺 among others.
 */
public class MapTest extends AppTest {

    /** The device's fix: at 国贸大厦. */
    private static final double[] GUOMAO = {116.4594, 39.9087};
    private static final double[] ZHONGGUANCUN = {116.31, 39.98};

    // ---- technicians on a map ----

    @Test
    public void mapTabShowsTechniciansAroundTheFix_andAMarkerOpensThePanelAndTheDetail() {
        locatedAt(GUOMAO, "北京市", "010");
        Activity main = launch();
        View tab = openMapTab(main);
        AMap map = map(tab);

        // Centred on the fix; a marker for each technician within 30 km: Beijing's four, not 上海's.
        waitFor(() -> titles(map).size() == 4);
        assertEquals(new TreeSet<>(Arrays.asList("2001", "2002", "2003", "2004")), titles(map));
        assertEquals(GUOMAO[1], map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(GUOMAO[0], map.getCameraPosition().target.longitude, 1e-9);
        assertEquals("北京市", text(tab, R.id.postion_tv));
        assertEquals("30公里", text(tab, R.id.default_pos_tv));
        assertEquals(View.GONE, tab.findViewById(R.id.info_rl).getVisibility());

        // A tap on 王师傅's marker shows his panel, as the server describes him from here.
        JsonObject wang = technician(30, GUOMAO[0] + "," + GUOMAO[1], "2002");
        tapMarker(tab, map, "2002");
        assertEquals(View.VISIBLE, tab.findViewById(R.id.info_rl).getVisibility());
        assertEquals("王师傅", text(tab, R.id.name_tv));
        assertEquals("理疗师", text(tab, R.id.info_tv));
        assertEquals("萝卜养生馆(国贸店)", text(tab, R.id.store_name_tv));
        assertEquals(wang.get("distanceKm").getAsString() + "km", text(tab, R.id.distance_tv));
        assertEquals(wang.get("resv").getAsBoolean() ? "可预约" : "不可预约", text(tab, R.id.status_tv));
        assertTrue(texts(tab.findViewById(R.id.flow)).contains("服务热情"));

        // The panel opens his detail.
        tab.findViewById(R.id.info_rl).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(TechnicianDetails2Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2002", detail.getStringExtra("id"));
    }

    @Test
    public void radiusSheetRequeriesAndReplacesTheMarkers_panelRules() {
        locatedAt(GUOMAO, "北京市", "010");
        Activity main = launch();
        View tab = openMapTab(main);
        AMap map = map(tab);
        waitFor(() -> titles(map).size() == 4);

        // A marker opens its panel; the close button hides it again.
        tapMarker(tab, map, "2001");
        assertEquals("李师傅", text(tab, R.id.name_tv));
        tab.findViewById(R.id.close_img).performClick();
        assertEquals(View.GONE, tab.findViewById(R.id.info_rl).getVisibility());
        tapMarker(tab, map, "2001");

        // 5 km: only the two technicians at 国贸; the open panel goes with the old markers.
        ActionSheetDialog sheet = radiusSheet(tab);
        assertEquals(Arrays.asList("5公里", "10公里", "15公里", "20公里", "30公里"), sheetItems(sheet));
        pick(sheet, 0);
        assertFalse(sheet.isShowing());
        assertEquals("5公里", text(tab, R.id.default_pos_tv));
        waitFor(() -> titles(map).size() == 2);
        runFor(300);
        assertEquals(new TreeSet<>(Arrays.asList("2001", "2002")), titles(map));
        assertEquals(View.GONE, tab.findViewById(R.id.info_rl).getVisibility());
        // The user's own point is marked now; its marker has no technician and opens no panel.
        Marker here = untitled(map);
        assertEquals(GUOMAO[1], here.getPosition().latitude, 1e-9);
        assertEquals(GUOMAO[0], here.getPosition().longitude, 1e-9);

        // Back to 30 km: the 中关村 technicians return.
        pick(radiusSheet(tab), 4);
        waitFor(() -> titles(map).size() == 4);
        assertEquals("30公里", text(tab, R.id.default_pos_tv));
    }

    // ---- pick a place ----

    @Test
    public void pickAPlaceInAnotherCity_theMapTabRecentresAndRequeries() {
        locatedAt(GUOMAO, "北京市", "010");
        Activity main = launch();
        View tab = openMapTab(main);
        AMap map = map(tab);
        waitFor(() -> titles(map).size() == 4);

        tab.findViewById(R.id.postion_tv).performClick();
        Activity picker = startNext(main);
        assertEquals(MapGaodeOldCopyActivity.class, picker.getClass());
        assertEquals("1", picker.getIntent().getStringExtra("flag"));
        // Places near the centre (the fix): within 500 m of 国贸.
        ListView list = picker.findViewById(R.id.ll);
        waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals(Arrays.asList("国贸大厦", "建外SOHO", "北京银泰中心"), names(list));
        assertEquals("北京市", text(picker, R.id.city_tv));

        // The city button: 上海 from the opening cities the server lists.
        picker.findViewById(R.id.city_tv).performClick();
        Intent cityIntent = shadowOf(picker).getNextStartedActivity();
        assertEquals("1", cityIntent.getStringExtra("typeFlag"));
        Activity cities = Robolectric.buildActivity(CitySelectActivity.class, cityIntent).setup().get();
        RecyclerView cityList = cities.findViewById(R.id.recyclerview);
        waitFor(() -> cityList.getAdapter().getItemCount() == 3 && cityList.findViewHolderForAdapterPosition(1) != null);
        assertEquals("上海", texts(cityList.findViewHolderForAdapterPosition(1).itemView).trim());
        cityList.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(cities.isFinishing());
        shadowOf(picker).receiveResult(cityIntent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("上海", text(picker, R.id.city_tv));

        // A keyword in 上海: the map goes to the first match and lists the places there.
        type(picker, "静安");
        waitFor(() -> names(list).contains("静安寺"));
        runFor(300);
        assertEquals("静安寺", names(list).get(0));
        assertEquals(31.2237, map(picker.getWindow().getDecorView()).getCameraPosition().target.latitude, 1e-9);

        // Picking it closes the picker; the Map tab shows it and asks again around it: only 上海's technician.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(picker.isFinishing());
        assertEquals("静安寺", text(tab, R.id.postion_tv));
        assertEquals(31.2237, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(121.4453, map.getCameraPosition().target.longitude, 1e-9);
        waitFor(() -> titles(map).equals(new TreeSet<>(Arrays.asList("2005"))));
        assertEquals(121.4453, untitled(map).getPosition().longitude, 1e-9);
    }

    @Test
    public void pickAPlaceForAnAddress_fillsAreaAndPosition() {
        UserBean user = login("13915000101");
        locatedAt(ZHONGGUANCUN, "北京市", "010");
        Activity form = Robolectric.buildActivity(AddAddressActivity.class).setup().get();

        form.findViewById(R.id.service_tv).performClick();
        Activity picker = startNext(form);
        assertEquals(MapGaodeOldCopyActivity.class, picker.getClass());
        ListView list = picker.findViewById(R.id.ll);
        waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals("中关村广场", names(list).get(0));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(picker.isFinishing());

        String area = text(form, R.id.service_tv);
        assertTrue(area, area.startsWith("北京市") && area.contains("中关村广场") && area.endsWith("海淀区中关村大街27号"));
        ((EditText) form.findViewById(R.id.name_tv)).setText("李雷");
        ((EditText) form.findViewById(R.id.mobile_et)).setText("13915000101");
        ((EditText) form.findViewById(R.id.details_address_tv)).setText("3号楼");
        form.findViewById(R.id.add_tv).performClick();
        waitFor(form::isFinishing);

        JsonArray saved = http("GET", "/api/address", user.getToken(), null).getAsJsonArray("data");
        assertEquals(1, saved.size());
        JsonObject address = saved.get(0).getAsJsonObject();
        assertEquals(area, address.get("area").getAsString());
        assertEquals("116.31,39.98", address.get("gps").getAsString());
    }

    @Test
    public void confirmTakesTheFirstPlaceListed() {
        locatedAt(GUOMAO, "北京市", "010");
        Activity form = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        form.findViewById(R.id.service_tv).performClick();
        Activity picker = startNext(form);
        ListView list = picker.findViewById(R.id.ll);
        waitFor(() -> list.getAdapter().getCount() > 0);
        runFor(300);
        assertEquals("国贸大厦", names(list).get(0));

        picker.findViewById(R.id.confirm_tv).performClick();
        assertTrue(picker.isFinishing());
        assertTrue(text(form, R.id.service_tv).contains("国贸大厦"));
    }

    @Test
    public void searchRules_blankKeywordAndNoMatchKeepTheList_aMatchRecentresOnce() {
        locatedAt(GUOMAO, "北京市", "010");
        Activity picker = Robolectric.buildActivity(MapGaodeOldCopyActivity.class).setup().get();
        ListView list = picker.findViewById(R.id.ll);
        AMap map = map(picker.getWindow().getDecorView());
        waitFor(() -> list.getAdapter().getCount() > 0);
        runFor(300);
        List<String> nearby = names(list);
        LatLng centre = map.getCameraPosition().target;

        // An empty or blank keyword searches nothing, by the button or by typing.
        picker.findViewById(R.id.search_tv).performClick();
        type(picker, "   ");
        picker.findViewById(R.id.search_tv).performClick();
        runFor(300);
        assertEquals(nearby, names(list));
        assertEquals(centre, map.getCameraPosition().target);

        // A keyword nothing matches leaves the list and the map as they were.
        type(picker, "不存在的地方");
        runFor(300);
        assertEquals(nearby, names(list));
        assertEquals(centre, map.getCameraPosition().target);

        // A keyword (no city is known here, so none limits it) moves the map to its first match,
        // once: the places listed around it then leave the map where it is.
        type(picker, "中关村");
        waitFor(() -> names(list).contains("中关村广场"));
        runFor(300);
        assertEquals(39.98, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(116.31, map.getCameraPosition().target.longitude, 1e-9);
        assertEquals(Arrays.asList("中关村广场"), names(list));

    }

    // ---- helpers ----

    private Activity launch() {
        Activity main = launchThroughConsent();
        // The fix is saved when Home asks for it.
        runFor(300);
        return main;
    }

    private static View openMapTab(Activity main) {
        main.findViewById(R.id.img_protruding).performClick();
        runFor(100);
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MapTechnicianListFragment && f.isVisible()) {
                return f.getView();
            }
        }
        throw new AssertionError("no map tab");
    }

    private static AMap map(View root) {
        View view = root.findViewById(R.id.mapView);
        if (view == null) {
            view = root.findViewById(R.id.map);
        }
        return ((MapView) view).getMap();
    }

    @SuppressWarnings("unchecked")
    private static List<Marker> markers(AMap map) {
        // The stand-in keeps every marker; getMapScreenMarkers gives only those in view.
        try {
            Field f = AMap.class.getDeclaredField("markers");
            f.setAccessible(true);
            return new ArrayList<>((List<Marker>) f.get(map));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static TreeSet<String> titles(AMap map) {
        TreeSet<String> out = new TreeSet<>();
        for (Marker m : markers(map)) {
            if (m.getTitle() != null) {
                out.add(m.getTitle());
            }
        }
        return out;
    }

    private static Marker untitled(AMap map) {
        Marker found = null;
        for (Marker m : markers(map)) {
            if (m.getTitle() == null) {
                assertNull("one untitled marker", found);
                found = m;
            }
        }
        return found;
    }

    /** A finger tap on the marker's icon, as the map view gets it. */
    private static void tapMarker(View tab, AMap map, String title) {
        Marker target = null;
        for (Marker m : markers(map)) {
            if (title.equals(m.getTitle())) {
                target = m;
            }
        }
        Point p = map.getProjection().toScreenLocation(target.getPosition());
        // The icon stands above its point (anchored at its bottom centre).
        touch(tab.findViewById(R.id.mapView), p.x, p.y - 20);
    }

    private static ActionSheetDialog radiusSheet(View tab) {
        tab.findViewById(R.id.default_pos_tv).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof ActionSheetDialog && d.isShowing());
        return (ActionSheetDialog) d;
    }

    private static List<String> sheetItems(ActionSheetDialog sheet) {
        ListView l = sheetList(sheet);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            out.add(String.valueOf(l.getAdapter().getItem(i)));
        }
        return out;
    }

    private static void pick(ActionSheetDialog sheet, int position) {
        ListView l = sheetList(sheet);
        l.performItemClick(l.getAdapter().getView(position, null, l), position, position);
    }

    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(((LocationBean) list.getAdapter().getItem(i)).getName());
        }
        return out;
    }

    /** Types into the picker's search box as a user does: focus, then the text. */
    private static void type(Activity picker, String text) {
        EditText box = picker.findViewById(R.id.search_con_et);
        box.requestFocus();
        box.setText(text);
    }

    /** The technician as the server lists him for that radius and position. */
    private static JsonObject technician(int radius, String position, String id) {
        JsonObject body = new JsonObject();
        body.addProperty("radius", radius);
        body.addProperty("userPosition", position);
        for (JsonElement e : http("POST", "/api/mechaniclistbyradius", null, body.toString()).getAsJsonArray("data")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no technician " + id);
    }
}
