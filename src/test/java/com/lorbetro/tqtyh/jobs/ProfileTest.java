/*
 * Robolectric tests for the feedback, follow and profile screens that drive them as a user would
 * and check the server rows, toasts and preferences that result. Picture picking is simulated by
 * pickPictures. It taps the last tile, which must be the add tile with its delete icon hidden, and
 * answers the picker with one file Uri as data or several as ClipData. pictureTiles counts the
 * tiles whose delete icon is visible. picture writes PNG files under the app's external DCIM
 * folder, using a static counter so that file names stay unique within a run. follow and list set
 * up and find the followed items through the server API and the tab fragments.
 */
package com.lorbetro.tqtyh.jobs;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.UserBean;
import com.lorbetro.tqtyh.businessmodel.home.TechnicianDetails2Activity;
import com.lorbetro.tqtyh.businessmodel.home.TechnicianDetailsMechantActivity;
import com.lorbetro.tqtyh.businessmodel.mine.FeedBackActivity;
import com.lorbetro.tqtyh.businessmodel.mine.MyFollowActivity;
import com.lorbetro.tqtyh.businessmodel.mine.MyFollowStoreFragment;
import com.lorbetro.tqtyh.businessmodel.mine.MyFollowTechnicianFragment;
import com.lorbetro.tqtyh.businessmodel.mine.MyInfoActivity;
import com.lorbetro.tqtyh.businessmodel.mine.MyInfoEditActivity;
import com.lorbetro.tqtyh.net.UrlAddress;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Feedback, follows, and the profile view and edit screens (MyInfoActivity, MyInfoEditActivity).
 */
public class ProfileTest extends MineBase {

    /** Feedback: text, contact and two pictures (picked, compressed, uploaded), then FEEDBACK; the server keeps it. */
    @Test
    public void feedbackWithPicturesIsUploadedAndKept() throws Exception {
        // Storage and camera are granted first so that the add tile opens the picker.
        grantStorageAndCamera();
        UserBean u = login("13916000020");
        FragmentActivity main = openMine("13916000020");
        click(mineView(main, R.id.tszx_tv));
        FeedBackActivity fb = next(main, FeedBackActivity.class);
        assertEquals("投诉建议", text(fb, R.id.title_tv));
        RecyclerView tiles = fb.findViewById(R.id.recyclerview);

        type(fb, R.id.contract_et, "13916000020");
        click(fb.findViewById(R.id.sub_btn));
        // Submitting a contact with no content is refused with mine_address_text31.
        assertEquals("empty content is refused", string(R.string.mine_address_text31), toast());

        // One large (2400x1800) and one small picture, handed back together as ClipData.
        pickPictures(fb, tiles, picture(2400, 1800, Color.RED), picture(600, 400, Color.BLUE));
        // Three tiles are two pictures plus the add tile.
        assertEquals(3, tiles.getChildCount());
        assertEquals(2, pictureTiles(tiles));

        type(fb, R.id.content_tv, "技师迟到了半小时");
        click(fb.findViewById(R.id.sub_btn));
        waitFor(fb::isFinishing);
        assertEquals(string(R.string.mine_address_text25), toast());

        List<JsonObject> kept = serverRows("feedback", "userId", u.getId());
        assertEquals(1, kept.size());
        JsonObject f = kept.get(0);
        assertEquals("13916000020", f.get("contact").getAsString());
        assertEquals("技师迟到了半小时", f.get("content").getAsString());
        JsonArray images = f.getAsJsonArray("imgList");
        assertEquals(2, images.size());
        for (JsonElement path : images) {
            // Each stored path is fetched from the server. Its first two bytes must be 0xFF 0xD8,
            // the JPEG start-of-image marker, which shows that the PNG inputs were converted
            // before upload.
            byte[] jpeg = bytes(server.url() + path.getAsString());
            assertTrue("not compressed to JPEG: " + path, (jpeg[0] & 0xFF) == 0xFF && (jpeg[1] & 0xFF) == 0xD8);
        }
    }

    /** Feedback rules: the contact is asked for; at most three pictures, a deleted one frees its slot. */
    @Test
    public void feedbackAsksForContactAndKeepsAtMostThreePictures() throws Exception {
        grantStorageAndCamera();
        login("13916000023");
        // Built directly with the title extra the Mine screen passes.
        FeedBackActivity fb = Robolectric.buildActivity(FeedBackActivity.class,
                new Intent().putExtra("title", "投诉建议")).setup().get();
        RecyclerView tiles = fb.findViewById(R.id.recyclerview);
        type(fb, R.id.content_tv, "内容");
        click(fb.findViewById(R.id.sub_btn));
        // Content without a contact is refused with mine_address_text30.
        assertEquals(string(R.string.mine_address_text30), toast());

        pickPictures(fb, tiles, picture(300, 300, Color.RED), picture(300, 300, Color.GREEN));
        Intent ask = pickPictures(fb, tiles, picture(300, 300, Color.BLUE));
        // With two pictures held only one slot is left, so the picker must not allow multiple
        // selection. The default of true makes a missing extra fail the check as well.
        assertFalse("only one more picture may be picked", ask.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true));
        assertEquals(3, tiles.getChildCount());
        // With three pictures the add tile is dropped, so all three children are pictures.
        assertEquals("no add tile beside three pictures", 3, pictureTiles(tiles));

        // Deleting the second picture brings the add tile back: three children, two of them
        // pictures.
        click(tiles.getChildAt(1).findViewById(R.id.delete_img));
        layout(tiles);
        assertEquals(3, tiles.getChildCount());
        assertEquals(2, pictureTiles(tiles));
    }

    /** Follows: the two tabs list followed technicians and shops; each opens its detail screen. */
    @Test
    public void followsListTechniciansAndShopsAndOpenTheirScreens() {
        UserBean u = login("13916000021");
        follow(u, "favormechanic", "2001");
        follow(u, "favormechanic", "2003");
        follow(u, "favormerchant", "3002");
        FragmentActivity main = openMine("13916000021");
        click(mineView(main, R.id.follow_tv));
        MyFollowActivity follows = next(main, MyFollowActivity.class);
        assertTrue(texts(follows).contains("技师") && texts(follows).contains("店铺"));

        RecyclerView techs = list(follows, MyFollowTechnicianFragment.class);
        row(techs, "李师傅");
        // 2003 was followed after 2001, so 张师傅 (2003) comes first.
        assertEquals("newest follow first", List.of("张师傅", "李师傅"), rows(techs));
        click(row(techs, "张师傅"));
        Intent open = shadowOf(follows).peekNextStartedActivity();
        assertEquals("2003", open.getStringExtra("id"));
        Activity detail = next(follows, TechnicianDetails2Activity.class);
        // The detail screen must show the introduction held in the server's row for 2003.
        String intro = serverRows("mechanics", "id", "2003").get(0).get("introduction").getAsString();
        waitFor(() -> texts(detail).contains(intro));

        RecyclerView shops = list(follows, MyFollowStoreFragment.class);
        assertEquals(List.of("萝卜推拿(中关村店)"), List.of(texts(row(shops, "中关村")).trim()));
        click(row(shops, "中关村"));
        open = shadowOf(follows).peekNextStartedActivity();
        // Shop rows open their screen with the id under "mechantId", not "id".
        assertEquals("3002", open.getStringExtra("mechantId"));
        Activity shop = next(follows, TechnicianDetailsMechantActivity.class);
        waitFor(() -> texts(shop).contains("萝卜推拿(中关村店)"));
    }

    /** Follow list rules: pulling up asks for the next page and adds no copies; pulling down reloads the first page. */
    @Test
    public void followPagingAddsNoCopiesAndRefreshReloads() {
        UserBean u = login("13916000024");
        follow(u, "favormechanic", "2002");
        follow(u, "favormechanic", "2004");
        follow(u, "favormerchant", "3001");
        MyFollowActivity follows = Robolectric.buildActivity(MyFollowActivity.class).setup().get();
        RecyclerView techs = list(follows, MyFollowTechnicianFragment.class);
        RecyclerView shops = list(follows, MyFollowStoreFragment.class);
        row(techs, "王师傅");
        row(shops, "国贸店");

        // Dragging the list's parent from 1200 to 300 is a pull-up that asks for the next page.
        // There is none, so the two technicians, 赵师傅 (2004) and then 王师傅 (2002), must not be
        // repeated.
        drag((View) techs.getParent(), 1200, 300);
        runFor(500);
        assertEquals(List.of("赵师傅", "王师傅"), rows(techs));
        drag((View) shops.getParent(), 1200, 300);
        runFor(500);
        assertEquals(1, rows(shops).size());

        // Unfollows 2004 through the same endpoint with favor=false. The downward drag that
        // follows must reload page one without it.
        api(u.getToken(), "POST", "favormechanic", "id=2004&favor=false");
        drag((View) techs.getParent(), 300, 1200);
        waitFor(() -> rows(techs).equals(List.of("王师傅")));
    }

    /** MyInfoActivity and MyInfoEditActivity: shown from USERDETAIL, edited, saved through USERINFO, shown on Mine. */
    @Test
    public void profileEditedIsSavedAndShownOnMine() throws Exception {
        grantStorageAndCamera();
        UserBean u = login("13916000022");
        // Kept as a controller so the screen can be paused and resumed after the edit, which makes
        // it show the saved values.
        ActivityController<MyInfoActivity> infoScreen = Robolectric.buildActivity(MyInfoActivity.class).setup();
        MyInfoActivity info = infoScreen.get();
        waitFor(() -> "13916000022".equals(text(info, R.id.mobile_tv)));
        assertEquals(u.getNickname(), text(info, R.id.nike_et));

        click(info.findViewById(R.id.right_text));
        MyInfoEditActivity edit = next(info, MyInfoEditActivity.class);
        assertEquals("13916000022", text(edit, R.id.mobile_tv));
        assertEquals(u.getNickname(), text(edit, R.id.nike_et));

        type(edit, R.id.nike_et, "十六号");
        click(edit.findViewById(R.id.sex_rl));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("女"));
        ListView genders = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Item 1 of the gender list is 女.
        shadowOf(genders).performItemClick(1);
        assertEquals("女", text(edit, R.id.sex_tv));

        click(edit.findViewById(R.id.birthday_rl));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so updateDate(1992, 4, 9) is shown and saved as
        // "1992-05-09".
        date.getDatePicker().updateDate(1992, 4, 9);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("1992-05-09", text(edit, R.id.birthday_tv));

        // The address row edits the remarks: the text typed in its dialog is saved as the user's
        // "remarks".
        click(edit.findViewById(R.id.address_rl));
        Dialog remarks = ShadowDialog.getLatestDialog();
        find(remarks.getWindow().getDecorView(), EditText.class).setText("喜欢安静");
        click(((androidx.appcompat.app.AlertDialog) remarks).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("喜欢安静", text(edit, R.id.address_tv));

        click(edit.findViewById(R.id.photo_rl));
        ShadowActivity.IntentForResult ask = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, ask.intent.getAction());
        // Answers the picker with a file Uri as a gallery would. The screen then uploads it and
        // loads the returned address, which starts with UrlAddress.URL + "/upload/".
        shadowOf(edit).receiveResult(ask.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture(800, 800, Color.MAGENTA))));
        ImageView photo = edit.findViewById(R.id.photo_img);
        waitFor(() -> String.valueOf(glideModel(photo)).startsWith(UrlAddress.URL + "/upload/"));

        click(edit.findViewById(R.id.add_tv));
        waitFor(edit::isFinishing);
        assertEquals(string(R.string.screen_info_edit_saved), toast());
        JsonObject saved = serverUser(u);
        assertEquals("十六号", saved.get("nickname").getAsString());
        assertEquals("女", saved.get("gender").getAsString());
        assertEquals("1992-05-09", saved.get("birthday").getAsString());
        assertEquals("喜欢安静", saved.get("remarks").getAsString());
        String avatar = saved.get("avatar").getAsString();
        // The server keeps the avatar as a path, and the screen shows UrlAddress.URL followed by
        // that path.
        assertEquals(UrlAddress.URL + avatar, glideModel(photo));

        // Back on the profile, then on Mine, the new values show.
        infoScreen.pause().resume();
        waitFor(() -> "十六号".equals(text(info, R.id.nike_et)));
        assertEquals("女", text(info, R.id.sex_tv));
        assertEquals("1992-05-09", text(info, R.id.birthday_tv));
        assertEquals("喜欢安静", text(info, R.id.address_tv));
        FragmentActivity main = openMine("13916000022");
        assertEquals(UrlAddress.URL + avatar, glideModel((ImageView) mineView(main, R.id.photo_img)));
        // The new nickname is also written to preferences under the key "nikename".
        assertEquals("十六号", pref("nikename"));
    }

    /** MyInfoEditActivity started without the user (as the host would): it loads the user from USERDETAIL. */
    @Test
    public void profileEditorStartedAloneLoadsTheUser() {
        UserBean u = login("13916000025");
        // Gender and birthday are set on the server before the screen opens, so they can only
        // reach it through its own load.
        setUserField(u.getId(), "gender", "男");
        setUserField(u.getId(), "birthday", "1988-08-08");
        MyInfoEditActivity edit = Robolectric.buildActivity(MyInfoEditActivity.class).setup().get();
        waitFor(() -> "13916000025".equals(text(edit, R.id.mobile_tv)));
        assertEquals("男", text(edit, R.id.sex_tv));
        assertEquals("1988-08-08", text(edit, R.id.birthday_tv));
        // Saving unchanged keeps the user as it was.
        click(edit.findViewById(R.id.add_tv));
        waitFor(edit::isFinishing);
        assertEquals("男", serverUser(u).get("gender").getAsString());
        assertEquals(u.getNickname(), serverUser(u).get("nickname").getAsString());
    }

    // ---- helpers ----

    /** Taps the add tile, and hands the pictures back as the system picker would; returns the picker request. */
    private static Intent pickPictures(Activity screen, RecyclerView tiles, File... files) {
        // Laid out first so the children match the adapter's current items.
        layout(tiles);
        View addTile = tiles.getChildAt(tiles.getChildCount() - 1);
        // The add tile is the only one with its delete icon hidden. The assertion stops the helper
        // from tapping a picture by mistake.
        assertEquals("the last tile is not the add tile", View.GONE, addTile.findViewById(R.id.delete_img).getVisibility());
        click(addTile);
        ShadowActivity.IntentForResult ask = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("no picker opened", ask);
        assertEquals(Intent.ACTION_GET_CONTENT, ask.intent.getAction());
        Intent answer = new Intent();
        // One file goes back as the data Uri. Several go back as ClipData holding the first Uri,
        // with each further file added as an item.
        if (files.length == 1) {
            answer.setData(Uri.fromFile(files[0]));
        } else {
            ClipData clip = ClipData.newRawUri("pictures", Uri.fromFile(files[0]));
            for (int i = 1; i < files.length; i++) {
                clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
            }
            answer.setClipData(clip);
        }
        shadowOf(screen).receiveResult(ask.intent, Activity.RESULT_OK, answer);
        // Gives the screen time to handle the result before the tiles are laid out and read again.
        runFor(100);
        layout(tiles);
        return ask.intent;
    }

    /**
     * Counts the picture tiles: every tile but the add tile shows its delete icon.
     */
    private static int pictureTiles(RecyclerView tiles) {
        layout(tiles);
        int n = 0;
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (tiles.getChildAt(i).findViewById(R.id.delete_img).getVisibility() == View.VISIBLE) {
                n++;
            }
        }
        return n;
    }

    /**
     * Shared by every call in the run, it numbers the files IMG_16_1.png, IMG_16_2.png and so on,
     * so no picture overwrites another.
     */
    private static int pictures;

    /** A PNG picture file of the given size, as a gallery holds it. */
    private static File picture(int w, int h, int colour) throws IOException {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM");
        dir.mkdirs();
        File f = new File(dir, "IMG_16_" + (++pictures) + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private static void follow(UserBean u, String what, String id) {
        // Follows with favor=true and expects code 1. The same endpoint with favor=false
        // unfollows.
        assertEquals(1, api(u.getToken(), "POST", what, "id=" + id + "&favor=true").get("code").getAsInt());
    }

    private static RecyclerView list(FragmentActivity screen, Class<? extends Fragment> tab) {
        // Returns the recycler view of the first fragment of the given tab class. If no such tab
        // exists it fails with the class's name.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView().findViewById(R.id.recyclerview);
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }
}
