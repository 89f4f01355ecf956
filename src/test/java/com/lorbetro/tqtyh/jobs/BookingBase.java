package com.lorbetro.tqtyh.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorbetro.tqtyh.AppTest;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.businessmodel.MainActivity;
import com.lorbetro.tqtyh.businessmodel.home.PlaceOrderActivity;
import com.lorbetro.tqtyh.businessmodel.home.TechnicianDetails2Activity;
import com.lorbetro.tqtyh.businessmodel.mine.MyAddressActivity;
import com.lorbetro.tqtyh.popupwindow.SelectTimeDialog;
import com.lorbetro.tqtyh.bean.UserBean;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the booking and payment tests: user actions on the
 * app's views, and setup/inspection of the server replacement's state for the test's own users.
 */
abstract class BookingBase extends AppTest {

    // ---- acting as a user ----

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** A finger tap: down and up on the view, so a view that is not clickable takes no click. */
    static void touch(View v) {
        touch(v, 1, 1);
        runFor(200);
    }

    /** The row, in any list shown under the view, whose texts contain the text, waiting for it. */
    static View rowIn(View root, String text) {
        View[] found = new View[1];
        waitFor(() -> {
            for (RecyclerView list : findAll(root, RecyclerView.class)) {
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (list.isShown() && texts(list.getChildAt(i)).contains(text)) {
                        found[0] = list.getChildAt(i);
                        return true;
                    }
                }
            }
            return false;
        });
        return found[0];
    }

    static View row(Activity a, String text) {
        return rowIn(a.getWindow().getDecorView(), text);
    }

    /** Hands the result the picker set back to the screen that asked for it, as the host does. */
    static void returnResult(Activity caller, Intent request, Activity picker) {
        assertNotNull("the picker set no result", shadowOf(picker).getResultIntent());
        org.junit.Assert.assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        runFor(100);
    }

    // ---- the screens that lead to the jobs ----

    /** The technician's detail screen (as the lists open it, extra "id"), then the project's book button. */
    static PlaceOrderActivity openPlaceOrder(String mechanicId, String project) {
        TechnicianDetails2Activity detail = start(
                new Intent(app(), TechnicianDetails2Activity.class).putExtra("id", mechanicId));
        View row = row(detail, project);
        // As a user would, booking once the screen shows the shop's address (USERADDRESS).
        waitFor(() -> ReflectionHelpers.getField(detail, "shopAddress") != null);
        click(row.findViewById(R.id.yuyue_tv));
        return next(detail, PlaceOrderActivity.class);
    }

    /**
     * Opens the time dialog and picks the first free slot of the given day tab (of the next day
     * tabs if that day is full: other tests book the technicians too), then confirms.
     */
    static String pickFreeSlot(Activity place, int dayTab) {
        SelectTimeDialog dialog = openTimes(place);
        List<Integer> tabs = new ArrayList<>(List.of(R.id.tomorrow_lv, R.id.after_tomorrow_lv, R.id.today_lv));
        tabs.remove((Integer) dayTab);
        tabs.add(0, dayTab);
        for (int tab : tabs) {
            click(dialog.findViewById(tab));
            View free = cell(dialog, false);
            if (free != null) {
                String time = text(free, R.id.title_tv);
                touch(free);
                click(dialog.findViewById(R.id.sure_tv));
                return time;
            }
        }
        throw new AssertionError("no free slot");
    }

    /** The first slot of the shown day that is free (no "已约满" mark) or full; null if there is none. */
    static View cell(SelectTimeDialog dialog, boolean full) {
        RecyclerView grid = dialog.findViewById(R.id.recyclerview);
        waitFor(() -> grid.getChildCount() > 0 && !grid.isLayoutRequested());
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if ((cell.findViewById(R.id.statue_tv).getVisibility() == View.VISIBLE) == full) {
                return cell;
            }
        }
        return null;
    }

    /** The slot of the shown day whose time is the given one. */
    static View slot(SelectTimeDialog dialog, String time) {
        RecyclerView grid = dialog.findViewById(R.id.recyclerview);
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (text(grid.getChildAt(i), R.id.title_tv).equals(time)) {
                    found[0] = grid.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Picks the given hour on the first day (tomorrow, the day after, today) where it is free; returns its day. */
    static String pickSlot(Activity place, String hour) {
        SelectTimeDialog dialog = openTimes(place);
        for (int tab : new int[] {R.id.tomorrow_lv, R.id.after_tomorrow_lv, R.id.today_lv}) {
            click(dialog.findViewById(tab));
            View cell = slot(dialog, hour);
            if (cell.findViewById(R.id.statue_tv).getVisibility() != View.VISIBLE) {
                touch(cell);
                click(dialog.findViewById(R.id.sure_tv));
                return text(place, R.id.time_tv).split(" ")[0];
            }
        }
        throw new AssertionError(hour + " is booked on all three days");
    }

    static SelectTimeDialog openTimes(Activity place) {
        waitFor(() -> {
            click(place, R.id.select_time_rl);
            return ShadowDialog.getLatestDialog() instanceof SelectTimeDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        return (SelectTimeDialog) ShadowDialog.getLatestDialog();
    }

    static void chooseAddress(Activity place, String name) {
        click(place, R.id.service_address_rl);
        Intent request = shadowOf(place).getNextStartedActivityForResult().intent;
        MyAddressActivity book = next(place, MyAddressActivity.class);
        click(row(book, name).findViewById(R.id.address_lv));
        returnResult(place, request, book);
    }

    /** The main screen's Mine tab, as the logged-in user. */
    static androidx.fragment.app.FragmentActivity openMine() {
        androidx.fragment.app.FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab05_lv));
        waitFor(() -> mine(main) != null && mine(main).getView() != null);
        return main;
    }

    // ---- the server replacement's state: setup of the test's own users ----

    static JsonArray serverTable(String table) {
        JsonArray rows = serverDb().getAsJsonArray(table);
        return rows == null ? new JsonArray() : rows;
    }

    static void setBalance(UserBean user, double amount) {
        synchronized (server) {
            serverRow("users", user.getId()).addProperty("balance", amount);
        }
    }

    /** Gives the user a coupon in the server's state and returns its id. */
    static String giveCoupon(UserBean user, String name, double amount, double orderAmount, long deadLine) {
        JsonObject k = new JsonObject();
        k.addProperty("userId", user.getId());
        k.addProperty("name", name);
        k.addProperty("amount", amount);
        k.addProperty("orderAmount", orderAmount);
        k.addProperty("deadLine", deadLine);
        return insert("coupons", k);
    }

    static String insert(String table, JsonObject row) {
        try {
            Method insert = StubServer.class.getDeclaredMethod("insert", String.class, JsonObject.class);
            insert.setAccessible(true);
            synchronized (server) {
                return ((JsonObject) insert.invoke(server, table, row)).get("id").getAsString();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
