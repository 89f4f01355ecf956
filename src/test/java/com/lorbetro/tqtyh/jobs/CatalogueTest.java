package com.lorbetro.tqtyh.jobs;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorbetro.tqtyh.AppTest;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.bean.HomeBean;
import com.lorbetro.tqtyh.bean.ProjectBean;
import com.lorbetro.tqtyh.businessmodel.home.DoorServiceActivity;
import com.lorbetro.tqtyh.businessmodel.home.PlaceOrderActivity;
import com.lorbetro.tqtyh.businessmodel.home.TechnicianDetails2Activity;
import com.lorbetro.tqtyh.businessmodel.home.project_details.ProjectDetailsActivity;
import com.lorbetro.tqtyh.businessmodel.home.shop_details.ShopDetailsActivity;
import com.lorbetro.tqtyh.businessmodel.home.shop_details.ShopDetailsAboutMeFragment;
import com.lorbetro.tqtyh.businessmodel.home.shop_details.ShopDetailsAllProjectFragment;
import com.lorbetro.tqtyh.businessmodel.home.shop_details.ShopDetailsHomeFragment;
import com.lorbetro.tqtyh.businessmodel.home.shop_details.ShopDetailsTechnicianFragment;
import com.lorbetro.tqtyh.businessmodel.login_register.LoginActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The door-to-door catalogue (DoorServiceActivity), a project's page
 * (ProjectDetailsActivity) and a shop's page (ShopDetailsActivity), started directly as the host
 * would since nothing in the app opens the catalogue.
 */
// A tall screen so that every row of the short seed lists is laid out at once.
@Config(qualifiers = "h3000dp")
public class CatalogueTest extends AppTest {

    static final List<String> BEIJING = Arrays.asList("全身推拿", "精油SPA", "足底按摩", "肩颈调理", "中式推拿");

    // ---- the user's path ----

    /** Catalogue → a category → a project → its technician → order; the project's shop → another project. */
    @Test
    public void catalogueToProjectToOrderAndShop() {
        login("13919000101");
        setPref("CITY", "北京");
        DoorServiceActivity door = start(new Intent(app(), DoorServiceActivity.class));
        RecyclerView projects = projectList(door);
        waitFor(() -> names(projects).size() == 5);
        assertEquals(BEIJING, names(projects));
        RecyclerView categories = door.findViewById(R.id.recyclerview);
        assertEquals(Arrays.asList("全部项目", "推拿", "按摩", "足疗", "SPA"), column(categories, R.id.title_tv));

        tap(row(categories, "推拿"));
        waitFor(() -> names(projects).size() == 2);
        assertEquals(Arrays.asList("全身推拿", "中式推拿"), names(projects));

        tap(row(projects, "全身推拿"));
        ProjectDetailsActivity project = start(nextStarted(door, ProjectDetailsActivity.class));
        assertTrue(texts(project), texts(project).contains("全身推拿\n"));
        assertTrue(texts(project).contains("198.0元 / 次"));
        assertTrue(texts(project).contains("320人选择"));
        RecyclerView technicians = projectTechnicians(project);
        waitFor(() -> column(technicians, R.id.name_tv).size() == 2);
        assertEquals(Arrays.asList("李师傅", "王师傅"), sorted(column(technicians, R.id.name_tv)));

        tap(project.findViewById(R.id.order_tv));
        assertEquals("请先选择技师", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(project).getNextStartedActivity());

        tap(row(technicians, "王师傅"));
        tap(project.findViewById(R.id.order_tv));
        Intent order = nextStarted(project, PlaceOrderActivity.class);
        ProjectBean ordered = order.getParcelableExtra("projectBean");
        HomeBean.MechanicListBean mechanic = order.getParcelableExtra("mechanicBean");
        assertEquals("4001", ordered.getId());
        assertEquals("2002", mechanic.getId());

        tap(project.findViewById(R.id.shop_tv));
        Intent shopIntent = nextStarted(project, ShopDetailsActivity.class);
        assertEquals("3001", shopIntent.getStringExtra("merchantId"));
        ShopDetailsActivity shop = start(shopIntent);
        View home = shopTab(shop, ShopDetailsHomeFragment.class);
        waitFor(() -> findText(home, "足底按摩") != null);
        tap(row(home.findViewById(R.id.project_rlv), "足底按摩"));
        assertTrue(shop.isFinishing());
        waitFor(() -> texts(project).contains("足底按摩\n"));
        assertTrue(texts(project).contains("128.0元 / 次"));
    }

    /**
     * The catalogue's filters: shops of the city (the picked city wins over the located one),
     * several shops at once, reset, sort by sales at once, a category and shop with nothing to
     * show, and the shop filter kept when the category changes.
     */
    @Test
    public void catalogueFiltersByShopCategoryAndSort() {
        setPref("CITY", "北京");
        DoorServiceActivity door = start(new Intent(app(), DoorServiceActivity.class));
        RecyclerView projects = projectList(door);
        View menu = door.findViewById(R.id.dropDownMenu);
        waitFor(() -> names(projects).size() == 5);

        tap(findText(menu, "全部门店"));
        RecyclerView shops = menu.findViewById(R.id.in_detaile_popup).findViewById(R.id.recyclerview);
        assertEquals(Arrays.asList("萝卜养生馆(国贸店)", "萝卜推拿(中关村店)"), names(shops));
        tap(row(shops, "萝卜推拿(中关村店)"));
        assertEquals(BEIJING, names(projects));
        tap(findText(menu, "确定"));
        waitFor(() -> names(projects).size() == 2);
        assertEquals(Arrays.asList("肩颈调理", "中式推拿"), names(projects));

        // Both shops, then sales first at once, without confirming.
        tap(findText(menu, "全部门店"));
        tap(row(shops, "萝卜养生馆(国贸店)"));
        tap(findText(menu, "确定"));
        waitFor(() -> names(projects).size() == 5);
        tap(findText(menu, "系统推荐"));
        tap(row(menu, "销量最高"));
        waitFor(() -> names(projects).get(0).equals("肩颈调理"));
        assertEquals(Arrays.asList("肩颈调理", "全身推拿", "足底按摩", "中式推拿", "精油SPA"), names(projects));

        // Reset clears the shops at once; then one shop, and a category it has nothing of.
        tap(findText(menu, "全部门店"));
        tap(findText(menu, "重置"));
        tap(findText(menu, "全部门店"));
        tap(row(shops, "萝卜推拿(中关村店)"));
        tap(findText(menu, "确定"));
        waitFor(() -> names(projects).size() == 2);
        tap(row(door.findViewById(R.id.recyclerview), "SPA"));
        View noData = menu.findViewById(R.id.no_data);
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, menu.findViewById(R.id.refresh).getVisibility());
        tap(row(door.findViewById(R.id.recyclerview), "推拿"));
        waitFor(() -> noData.getVisibility() == View.GONE);
        assertEquals(Arrays.asList("中式推拿"), names(projects));

        // A picked city wins over the located one.
        setPref("SELECT_CITY", "上海");
        DoorServiceActivity shanghai = start(new Intent(app(), DoorServiceActivity.class));
        RecyclerView there = projectList(shanghai);
        waitFor(() -> names(there).size() == 1);
        assertEquals(Arrays.asList("足浴套餐"), names(there));
        tap(findText(shanghai.findViewById(R.id.dropDownMenu), "全部门店"));
        assertEquals(Arrays.asList("萝卜足道(静安店)"),
                names(shanghai.findViewById(R.id.in_detaile_popup).findViewById(R.id.recyclerview)));
    }

    /**
     * A project's page: its technicians come from the project (and show when it has none), order
     * asks a guest to log in, and a page opened from a shop's list (typeFlag "1") goes back to
     * that shop instead of opening it again.
     */
    @Test
    public void projectPageRules() {
        ProjectDetailsActivity project = projectPage("4004", null);
        RecyclerView technicians = projectTechnicians(project);
        waitFor(() -> column(technicians, R.id.name_tv).size() == 2);
        assertEquals(Arrays.asList("张师傅", "赵师傅"), sorted(column(technicians, R.id.name_tv)));
        tap(row(technicians, "张师傅"));
        tap(project.findViewById(R.id.order_tv));
        nextStarted(project, LoginActivity.class);

        ProjectDetailsActivity fromShop = projectPage("4002", "1");
        tap(fromShop.findViewById(R.id.shop_tv));
        assertTrue(fromShop.isFinishing());
        assertNull(shadowOf(fromShop).getNextStartedActivity());
    }

    /**
     * A shop's page and its four tabs: home (technicians and projects of the shop), technicians
     * (MECHANICLIST), all projects (MESSAGEITEMLIST) and about; "see all" goes to the technicians
     * tab. Opened as the technician page opens it (type 1), a project opens its page for that shop
     * and a technician is handed back; opened from a project page (type 2), a technician opens
     * the technician's page.
     */
    @Test
    public void shopTabsAndWhereTheirTapsLead() {
        ShopDetailsActivity shop = shopPage("3002", 1);
        View about = shopTab(shop, ShopDetailsAboutMeFragment.class);
        assertEquals("萝卜推拿(中关村店)", ((TextView) about.findViewById(R.id.shop_name_tv)).getText().toString());
        assertEquals("营业时间：10:00-23:00", ((TextView) about.findViewById(R.id.shop_time_tv)).getText().toString());
        View home = shopTab(shop, ShopDetailsHomeFragment.class);
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertEquals(Arrays.asList("肩颈调理", "中式推拿"), names(home.findViewById(R.id.project_rlv)));
        RecyclerView technicians = shopTab(shop, ShopDetailsTechnicianFragment.class).findViewById(R.id.recyclerview);
        waitFor(() -> names(technicians).size() == 2);
        assertEquals(Arrays.asList("张师傅", "赵师傅"), sorted(names(technicians)));
        RecyclerView projects = shopTab(shop, ShopDetailsAllProjectFragment.class).findViewById(R.id.project_rlv);
        waitFor(() -> names(projects).size() == 2);
        assertEquals(Arrays.asList("肩颈调理", "中式推拿"), names(projects));
        ViewPager pager = shop.findViewById(R.id.tran_vp);
        tap(home.findViewById(R.id.select_all_tv));
        assertEquals(1, pager.getCurrentItem());

        tap(row(projects, "中式推拿"));
        Intent projectIntent = nextStarted(shop, ProjectDetailsActivity.class);
        assertEquals("1", projectIntent.getStringExtra("typeFlag"));
        assertEquals("4005", ((ProjectBean) projectIntent.getParcelableExtra("projectBean")).getId());
        tap(row(technicians, "赵师傅"));
        assertTrue(shop.isFinishing());

        ShopDetailsActivity fromProject = shopPage("3002", 2);
        RecyclerView list = shopTab(fromProject, ShopDetailsTechnicianFragment.class).findViewById(R.id.recyclerview);
        waitFor(() -> names(list).size() == 2);
        tap(row(list, "赵师傅"));
        Intent technician = nextStarted(fromProject, TechnicianDetails2Activity.class);
        assertFalse(fromProject.isFinishing());
        TechnicianDetails2Activity page = start(technician);
        TextView nickname = page.findViewById(R.id.nike_tv);
        waitFor(() -> "赵师傅".contentEquals(nickname.getText()));
    }

    static ProjectDetailsActivity projectPage(String id, String typeFlag) {
        ProjectBean bean = null;
        for (ProjectBean p : projectsOfCity("北京")) {
            if (p.getId().equals(id)) {
                bean = p;
            }
        }
        Intent intent = new Intent(app(), ProjectDetailsActivity.class);
        intent.putExtra("projectBean", bean);
        if (typeFlag != null) {
            intent.putExtra("typeFlag", typeFlag);
        }
        return start(intent);
    }

    /** The projects of a city as the catalogue receives them (MESSAGEITEMLIST). */
    static List<ProjectBean> projectsOfCity(String city) {
        String json = "{\"city\":\"" + city + "\",\"size\":\"-1\"}";
        return new com.google.gson.Gson().fromJson(api("messageitemlist", json, null),
                new com.google.gson.reflect.TypeToken<List<ProjectBean>>() {
                }.getType());
    }

    static ShopDetailsActivity shopPage(String merchantId, int type) {
        Intent intent = new Intent(app(), ShopDetailsActivity.class);
        intent.putExtra("merchantId", merchantId);
        intent.putExtra("shopTechType", type);
        return start(intent);
    }

    // ---- helpers ----

    static List<String> sorted(List<String> in) {
        List<String> out = new ArrayList<>(in);
        java.util.Collections.sort(out);
        return out;
    }

    /** The catalogue's project list (inside the drop-down menu's content). */
    static RecyclerView projectList(DoorServiceActivity door) {
        return door.findViewById(R.id.dropDownMenu).findViewById(R.id.refresh).findViewById(R.id.recyclerview);
    }

    /** The technicians tab of a project page. */
    static RecyclerView projectTechnicians(ProjectDetailsActivity project) {
        for (Fragment f : project.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals("SelectTechnicianFragment")) {
                return f.getView().findViewById(R.id.recyclerview);
            }
        }
        throw new AssertionError("no technician tab");
    }
}
