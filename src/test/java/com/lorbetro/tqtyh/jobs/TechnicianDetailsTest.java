/*
 * Robolectric tests for TechnicianDetailsActivity, started directly with the "id" extra. page
 * starts it and waits until the nickname is filled. projects finds the project list inside the
 * page's TechnicianDetailsProjectFragment. orderNumber reads the current count from the server,
 * because other test classes finish orders. The tests cover a logged-in user, a guest, and taps
 * made while the server is held back. In the last case the buttons must do nothing until the
 * technician's data has arrived.
 */
package com.lorbetro.tqtyh.jobs;

import android.content.Intent;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbetro.tqtyh.AppTest;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.HomeBean;
import com.lorbetro.tqtyh.bean.ProjectBean;
import com.lorbetro.tqtyh.bean.UserBean;
import com.lorbetro.tqtyh.businessmodel.home.PlaceOrderActivity;
import com.lorbetro.tqtyh.businessmodel.home.TechnicianDetailsActivity;
import com.lorbetro.tqtyh.businessmodel.home.TechnicianDetailsProjectFragment;
import com.lorbetro.tqtyh.businessmodel.home.shop_details.ShopDetailsActivity;
import com.lorbetro.tqtyh.businessmodel.home.shop_details.ShopDetailsAllProjectFragment;
import com.lorbetro.tqtyh.businessmodel.home.shop_details.ShopDetailsTechnicianFragment;
import com.lorbetro.tqtyh.businessmodel.home.project_details.ProjectDetailsActivity;
import com.lorbetro.tqtyh.businessmodel.login_register.LoginActivity;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older technician page (TechnicianDetailsActivity), started directly with
 * the "id" extra its code reads, since nothing in the app opens it.
 */
@Config(qualifiers = "h3000dp")
public class TechnicianDetailsTest extends AppTest {

    /**
     * The page of 李师傅 (2001): profile, projects, follow and unfollow, the share link, booking a
     * project, the shop's page (a technician picked there replaces the one shown) and the call.
     */
    @Test
    public void olderTechnicianPage() {
        UserBean user = login("13919000201");
        TechnicianDetailsActivity page = page("2001");
        assertEquals("李师傅", text(page, R.id.nike_tv));
        // The count is the server's order number followed by "单", e.g. 7 becomes "7单".
        assertEquals(orderNumber("2001") + "单", text(page, R.id.number_tv));
        RecyclerView projects = projects(page);
        waitFor(() -> names(projects).size() == 2);
        assertEquals(Arrays.asList("全身推拿", "精油SPA"), names(projects));

        // Each tap on the follow button switches the icon and changes the server's list of
        // followed technicians, first adding 2001 and then removing it.
        tap(page.findViewById(R.id.love_lv));
        waitFor(() -> iconOf(page.findViewById(R.id.love_img)) == R.mipmap.icon_shoucang_on);
        assertTrue(followedTechnicians(user).contains("2001"));
        tap(page.findViewById(R.id.love_lv));
        waitFor(() -> iconOf(page.findViewById(R.id.love_img)) == R.mipmap.icon_shoucang);
        assertFalse(followedTechnicians(user).contains("2001"));

        // SHARED is only appended to, so recording its size first lets the test pick out exactly
        // the share this tap created.
        int shared = ShareAction.SHARED.size();
        tap(page.findViewById(R.id.right_text));
        assertEquals(shared + 1, ShareAction.SHARED.size());
        ShareAction.Record share = ShareAction.SHARED.get(shared);
        assertEquals(SHARE_MEDIA.WEIXIN, share.platform);
        // The link is built from the base URL and the logged-in user's id, with the client and
        // device as fixed parameters.
        assertEquals(UrlAddress.URL + "/f/page/redirectDownload?uid=" + user.getId() + "&client=customer&device=android", share.link);

        // Booking from a project row sends both that project (4002) and this technician (2001) to
        // the order screen.
        tap(row(projects, "精油SPA").findViewById(R.id.yuyue_tv));
        Intent order = nextStarted(page, PlaceOrderActivity.class);
        assertEquals("4002", ((ProjectBean) order.getParcelableExtra("projectBean")).getId());
        assertEquals("2001", ((HomeBean.MechanicListBean) order.getParcelableExtra("mechanicBean")).getId());
        // The bottom order button, tapped while no project has been chosen on the page, only asks
        // for one with a toast.
        tap(page.findViewById(R.id.order_tv));
        assertEquals("请先选择服务项目", ShadowToast.getTextOfLatestToast());

        // The call button shows a popup with the phone number. Confirming starts the dialer with a
        // tel: URI for it.
        tap(page.findViewById(R.id.chat_tv));
        PopupWindow call = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(call.isShowing());
        assertTrue(texts(call.getContentView()).contains("010-85550001"));
        tap(call.getContentView().findViewById(R.id.sure_tv));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-85550001", dial.getDataString());

        // The shop button opens the shop page with the technician's merchant id as "merchantId".
        tap(page.findViewById(R.id.shop_tv));
        Intent shopIntent = nextStarted(page, ShopDetailsActivity.class);
        assertEquals("3001", shopIntent.getStringExtra("merchantId"));
        ShopDetailsActivity shop = start(shopIntent);
        RecyclerView technicians = shopTab(shop, ShopDetailsTechnicianFragment.class).findViewById(R.id.recyclerview);
        waitFor(() -> names(technicians).size() == 2);
        // Picking a technician on the shop page finishes the shop page, and the same technician
        // page now shows the one picked.
        tap(row(technicians, "王师傅"));
        assertTrue(shop.isFinishing());
        assertEquals("王师傅", text(page, R.id.nike_tv));
    }

    /**
     * A guest: ordering and booking ask for a login, following is refused by the server with its
     * message and leaves the icon; from the shop opened here, a project opens that project's page.
     */
    @Test
    public void guestAndShopProjects() {
        // As a guest, both the row's booking button and the bottom order button start
        // LoginActivity.
        TechnicianDetailsActivity page = page("2003");
        assertEquals(orderNumber("2003") + "单", text(page, R.id.number_tv));
        RecyclerView projects = projects(page);
        waitFor(() -> names(projects).size() == 2);
        assertEquals(Arrays.asList("肩颈调理", "中式推拿"), names(projects));

        tap(row(projects, "中式推拿").findViewById(R.id.yuyue_tv));
        nextStarted(page, LoginActivity.class);
        tap(page.findViewById(R.id.order_tv));
        nextStarted(page, LoginActivity.class);

        tap(page.findViewById(R.id.love_lv));
        // The toast text comes from the server's refusal, so it is waited for. The icon must stay
        // off.
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.icon_shoucang, iconOf(page.findViewById(R.id.love_img)));

        tap(page.findViewById(R.id.shop_tv));
        ShopDetailsActivity shop = start(nextStarted(page, ShopDetailsActivity.class));
        RecyclerView shopProjects = shopTab(shop, ShopDetailsAllProjectFragment.class).findViewById(R.id.project_rlv);
        waitFor(() -> names(shopProjects).size() == 2);
        // Tapping a project row on the shop page opens that project's page and, unlike picking a
        // technician, leaves the shop page open.
        tap(row(shopProjects, "肩颈调理"));
        assertFalse(shop.isFinishing());
        ProjectDetailsActivity project = start(nextStarted(shop, ProjectDetailsActivity.class));
        assertTrue(texts(project).contains("肩颈调理\n"));
    }

    /** Shop and follow tapped before the technician has come: nothing opens, nothing is followed. */
    @Test
    public void shopAndFollowTappedBeforeTheTechnicianArrivesDoNothing() {
        UserBean user = login("13919000202");
        TechnicianDetailsActivity page;
        // The server answers only once the taps below are done.
        synchronized (server) {
            // The page is created and both buttons are tapped while the server's reply is held, so
            // neither tap has a technician to act on.
            page = start(new Intent(RuntimeEnvironment.getApplication(), TechnicianDetailsActivity.class).putExtra("id", "2001"));
            tap(page.findViewById(R.id.shop_tv));
            tap(page.findViewById(R.id.love_lv));
        }
        // Once the name arrives, the checks show the early taps started nothing, followed nothing
        // and left the icon off.
        waitFor(() -> text(page, R.id.nike_tv).equals("李师傅"));
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        assertFalse(followedTechnicians(user).contains("2001"));
        assertEquals(R.mipmap.icon_shoucang, iconOf(page.findViewById(R.id.love_img)));
    }

    static TechnicianDetailsActivity page(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TechnicianDetailsActivity.class);
        intent.putExtra("id", id);
        TechnicianDetailsActivity page = start(intent);
        // The nickname field stays empty until the technician's details have loaded.
        waitFor(() -> text(page, R.id.nike_tv).length() > 0);
        return page;
    }

    /** The technician's order count as the server has it now (other classes finish orders). */
    static int orderNumber(String id) {
        // Reads the order count from the technician's detail, using no token.
        return api("userdetail", "{\"id\":\"" + id + "\"}", null).getAsJsonObject().get("orderNumber").getAsInt();
    }

    static RecyclerView projects(TechnicianDetailsActivity page) {
        // Returns the list inside the first project fragment found. It throws an AssertionError if
        // none exists, so a missing tab fails the test with a clear message.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof TechnicianDetailsProjectFragment) {
                return f.getView().findViewById(R.id.recyclerview);
            }
        }
        throw new AssertionError("no projects tab");
    }
}
