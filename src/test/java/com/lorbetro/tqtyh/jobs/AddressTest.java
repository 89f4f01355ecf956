/*
 * Drives the address screens under Robolectric and checks each step twice: against the rows the
 * list shows, and against the addresses the server replacement keeps for the test's user. Each
 * test logs in with its own phone number and adds its own addresses. The first test reaches the
 * list through Mine. The others build the list directly, some with the picker extra. A screen that
 * one screen starts is taken with next, its fields are filled with type, and it is saved with
 * click. pickPlace sets the device's position and picks a place for the form. idOf and isDefault
 * look up the kept rows by name and by id.
 */
package com.lorbetro.tqtyh.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.AddressBean;
import com.lorbetro.tqtyh.bean.LocationBean;
import com.lorbetro.tqtyh.bean.UserBean;
import com.lorbetro.tqtyh.businessmodel.mine.AddAddressActivity;
import com.lorbetro.tqtyh.businessmodel.mine.MapGaodeOldCopyActivity;
import com.lorbetro.tqtyh.businessmodel.mine.MyAddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Addresses, with the check "an address added then listed", through the app's own
 * screens and presenters.
 */
public class AddressTest extends MineBase {

    /** Mine → my addresses → add (place picker, detail, name, phone) → listed, as the server keeps it. */
    @Test
    public void addressAddedFromMineIsListed() {
        // This test opens the place picker through pickPlace, so it grants the location permission
        // first; the tests that never call pickPlace skip the grant.
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        UserBean u = login("13916000010");
        FragmentActivity main = openMine("13916000010");
        click(mineView(main, R.id.address_tv));
        MyAddressActivity list = next(main, MyAddressActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // An empty list has no row to wait for, so the looper runs for a fixed 300 ms before the
        // list is checked for no rows.
        runFor(300);
        assertTrue(rows(rows).isEmpty());

        click(list.findViewById(R.id.add_tv));
        AddAddressActivity add = next(list, AddAddressActivity.class);
        // The form shows this title when adding; when it opens from a row's edit button, it shows
        // mine_address_text27 instead.
        assertEquals(string(R.string.mine_address_text14), text(add, R.id.title_tv));
        // Missing area, name or phone stop the save with the app's messages.
        click(add.findViewById(R.id.add_tv));
        assertEquals(string(R.string.mine_address_text24), toast());
        // After each failed save, one more field is filled, so the next toast comes from the next
        // check in turn.
        pickPlace(add);
        assertTrue(text(add, R.id.service_tv).contains("国贸大厦"));
        click(add.findViewById(R.id.add_tv));
        assertEquals(string(R.string.mine_address_text10), toast());
        type(add, R.id.name_tv, "王小二");
        click(add.findViewById(R.id.add_tv));
        assertEquals(string(R.string.mine_address_text11), toast());
        type(add, R.id.mobile_et, "13916000010");
        type(add, R.id.details_address_tv, "3号楼1201");
        click(add.findViewById(R.id.add_tv));
        // The save goes through the server, so the form closes only once the answer arrives; the
        // success toast is read after that.
        waitFor(add::isFinishing);
        assertEquals(string(R.string.mine_address_text25), toast());

        View row = row(rows, "王小二");
        assertTrue(texts(row).contains("13916000010"));
        assertTrue(texts(row).contains("国贸大厦") && texts(row).contains("3号楼1201"));
        // These are the server's kept rows for the user, not the screen's rows, so they confirm
        // the add reached the server.
        JsonArray kept = userAddresses(u);
        assertEquals(1, kept.size());
        JsonObject a = kept.get(0).getAsJsonObject();
        assertEquals("王小二", a.get("name").getAsString());
        // The kept gps has the same two coordinates that pickPlace passed to locatedAt, joined
        // with a comma in the same order.
        assertEquals("116.4594,39.9087", a.get("gps").getAsString());
        assertTrue("the first address is the default", a.get("default").getAsBoolean());
    }

    /** Edit keeps the id and changes the row; set default and delete (after the confirm) change the list. */
    @Test
    public void editSetDefaultAndDeleteChangeTheList() {
        UserBean u = login("13916000011");
        // Both addresses go straight to the server before any screen opens, so the list reads them
        // when it loads.
        addAddress(u, "甲地址", "116.45,39.91");
        addAddress(u, "乙地址", "116.45,39.91");
        MyAddressActivity list = Robolectric.buildActivity(MyAddressActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // The returned row is not used; the call only lets the list finish loading before the ids
        // are read.
        row(rows, "乙地址");
        String idA = idOf(u, "甲地址");
        String idB = idOf(u, "乙地址");
        // The first address added is the default, as in the first test.
        assertTrue(isDefault(u, idA));

        click(row(rows, "乙地址").findViewById(R.id.default_tv));
        waitFor(() -> isDefault(u, idB));
        // Making B the default clears A's flag, so only one address is the default.
        assertFalse(isDefault(u, idA));

        click(row(rows, "甲地址").findViewById(R.id.edit_tv));
        AddAddressActivity edit = next(list, AddAddressActivity.class);
        // Opened from edit, the form takes the edit title and is prefilled with the row's name.
        assertEquals(string(R.string.mine_address_text27), text(edit, R.id.title_tv));
        assertEquals("甲地址", text(edit, R.id.name_tv));
        type(edit, R.id.name_tv, "甲地址改");
        click(edit.findViewById(R.id.add_tv));
        waitFor(edit::isFinishing);
        row(rows, "甲地址改");
        // The edited row keeps A's id, and the count stays at two, so the edit changed the address
        // instead of adding one.
        assertEquals(idA, idOf(u, "甲地址改"));
        assertEquals(2, userAddresses(u).size());

        click(row(rows, "乙地址").findViewById(R.id.delete_tv));
        View confirm = popup(string(R.string.mine_address_text23));
        assertNotNull(confirm);
        // Cancelling the confirm leaves both kept addresses untouched.
        click(confirm.findViewById(R.id.cancel_tv));
        assertEquals(2, userAddresses(u).size());
        click(row(rows, "乙地址").findViewById(R.id.delete_tv));
        // Only the sure button of the confirm deletes; the toast and the row's removal are waited
        // for because both follow the server's answer.
        click(popup(string(R.string.mine_address_text23)).findViewById(R.id.sure_tv));
        waitFor(() -> string(R.string.mine_address_text29).equals(toast()));
        waitFor(() -> !String.join("|", rows(rows)).contains("乙地址"));
        assertEquals(1, userAddresses(u).size());
        assertTrue(String.join("|", rows(rows)).contains("甲地址改"));
    }

    /** Picker mode (typeFlag 1): a tap returns that address; after adding one, the new one is returned. */
    @Test
    public void pickerModeReturnsTheTappedOrTheNewAddress() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        UserBean u = login("13916000012");
        addAddress(u, "丙地址", "116.45,39.91");
        // typeFlag is put as the String "1", not as an int.
        Intent pick = new Intent().putExtra("typeFlag", "1");
        MyAddressActivity list = Robolectric.buildActivity(MyAddressActivity.class, pick).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // Outside picker mode a row tap does nothing; here it returns the row.
        click(row(rows, "丙地址").findViewById(R.id.address_lv));
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // The picked row comes back as a serializable AddressBean under "address", carrying the
        // server's id.
        AddressBean chosen = (AddressBean) shadowOf(list).getResultIntent().getSerializableExtra("address");
        assertEquals("丙地址", chosen.getName());
        assertEquals(idOf(u, "丙地址"), chosen.getId());

        MyAddressActivity list2 = Robolectric.buildActivity(MyAddressActivity.class, pick).setup().get();
        // Waits for the existing row, so the list has loaded before add is tapped.
        row(list2.findViewById(R.id.recyclerview), "丙地址");
        click(list2.findViewById(R.id.add_tv));
        AddAddressActivity add = next(list2, AddAddressActivity.class);
        pickPlace(add);
        type(add, R.id.name_tv, "丁地址");
        type(add, R.id.mobile_et, "13916000012");
        type(add, R.id.details_address_tv, "2单元");
        // The switch marks the new address as the default, which the two checks after the save
        // confirm on the server.
        click(add.findViewById(R.id.tool_switch));
        click(add.findViewById(R.id.add_tv));
        // In picker mode, saving a new address also finishes the list, which returns the new
        // address as its result.
        waitFor(list2::isFinishing);
        assertTrue("the switch makes the new address the default", isDefault(u, idOf(u, "丁地址")));
        assertFalse(isDefault(u, idOf(u, "丙地址")));
        AddressBean added = (AddressBean) shadowOf(list2).getResultIntent().getSerializableExtra("address");
        assertEquals("丁地址", added.getName());
        assertEquals("2单元", added.getDetail());

        // Built without the extra, the list is in plain mode, where a row tap neither finishes the
        // screen nor sets a result.
        MyAddressActivity plain = Robolectric.buildActivity(MyAddressActivity.class).setup().get();
        click(row(plain.findViewById(R.id.recyclerview), "丙地址").findViewById(R.id.address_lv));
        assertFalse(plain.isFinishing());
        assertNull(shadowOf(plain).getResultIntent());
    }

    /** Picker mode: editing an address keeps the list open with the edit; a tap then returns that address. */
    @Test
    public void pickerModeEditKeepsTheListOpenAndTheEditedAddressIsReturned() {
        UserBean u = login("13916000013");
        addAddress(u, "戊地址", "116.45,39.91");
        addAddress(u, "己地址", "116.45,39.91");
        Intent pick = new Intent().putExtra("typeFlag", "1");
        MyAddressActivity list = Robolectric.buildActivity(MyAddressActivity.class, pick).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        click(row(rows, "戊地址").findViewById(R.id.edit_tv));
        AddAddressActivity edit = next(list, AddAddressActivity.class);
        type(edit, R.id.name_tv, "戊地址改");
        click(edit.findViewById(R.id.add_tv));
        // The wait ends on either outcome, closed picker or edited row, so the assertion after it
        // can tell which one happened.
        waitFor(() -> list.isFinishing() || findText(rows, "戊地址改") != null);
        assertFalse("an edit closed the picker", list.isFinishing());
        assertNull(shadowOf(list).getResultIntent());

        click(row(rows, "戊地址改").findViewById(R.id.address_lv));
        AddressBean chosen = (AddressBean) shadowOf(list).getResultIntent().getSerializableExtra("address");
        assertEquals(idOf(u, "戊地址改"), chosen.getId());
    }

    /**
     * Opens the place picker from the address form, where the device is at the China World Trade
     * Center, and taps the first place the picker lists around it.
     */
    private static void pickPlace(AddAddressActivity add) {
        // The position is given as longitude then latitude, with the city and code that locatedAt
        // takes.
        locatedAt(new double[] {116.4594, 39.9087}, "北京市", "010");
        click(add.findViewById(R.id.service_tv));
        MapGaodeOldCopyActivity picker = next(add, MapGaodeOldCopyActivity.class);
        ListView places = picker.findViewById(R.id.ll);
        // The picker lists places only after it locates the device, so the test waits for the
        // adapter to fill.
        waitFor(() -> places.getAdapter().getCount() > 0);
        assertEquals("国贸大厦", ((LocationBean) places.getAdapter().getItem(0)).getName());
        // The tap goes to the list through its shadow; picking a place finishes the picker, and
        // its name shows in the form's service field.
        shadowOf(places).performItemClick(0);
        assertTrue(picker.isFinishing());
    }

    /**
     * Scans the kept addresses for the first one with this exact name and returns its id, or null
     * if none matches; the rows are read again from the server on each step.
     */
    private static String idOf(UserBean u, String name) {
        for (int i = 0; i < userAddresses(u).size(); i++) {
            JsonObject a = userAddresses(u).get(i).getAsJsonObject();
            if (name.equals(a.get("name").getAsString())) {
                return a.get("id").getAsString();
            }
        }
        return null;
    }

    /**
     * Gives the kept default flag of the address with this id, and false if no kept address has
     * the id.
     */
    private static boolean isDefault(UserBean u, String id) {
        JsonArray all = userAddresses(u);
        for (int i = 0; i < all.size(); i++) {
            JsonObject a = all.get(i).getAsJsonObject();
            if (id.equals(a.get("id").getAsString())) {
                return a.get("default").getAsBoolean();
            }
        }
        return false;
    }
}
