/*
 * Lets the user pick one start-hour slot from three days for the id passed in the "mechanicId"
 * extra, then hands that slot back to the caller. initViews asks the presenter for data, and
 * onSuccess turns the first three returned days into tab titles and slot lists. It then builds one
 * fragment per day and wires them into a ViewPager with a tab strip. The fragments share the
 * public selectTime field with this activity: a tap writes the field and calls two of setOne,
 * setTwo and setThree, so the other days drop their highlight.
 */
package com.lorbetro.tqtyh.businessmodel.home.select_time;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.CustomFragmentPagerAdapter;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.bean.SelectTimeBean;
import com.lorbetro.tqtyh.bean.TimesBean;
import com.lorbetro.tqtyh.businessmodel.contract.SelectTimeContract;
import com.lorbetro.tqtyh.businessmodel.presenter.SelectTimePresenter;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.lorbetro.tqtyh.utils.DateUtils;
import com.lorbetro.tqtyh.view.ModifyTabLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectTimeActivity extends BaseActivity<SelectTimePresenter> implements SelectTimeContract.selectTimeView {
    @BindView(R.id.modiftTabLayout)
    ModifyTabLayout tabLayout;
    @BindView(R.id.tran_vp)
    ViewPager tranVp;
    @BindView(R.id.sure_tv)
    TextView sureTv;
    SelectTimeOneFragment selectTimeOneFragment;
    SelectTimeTwoFragment selectTimeTwoFragment;
    SelectTimeThreeFragment selectTimeThreeFragment;
    MyPagerAdapter adapter;
    String mechanicId;
    private ArrayList<Fragment> mFagments = new ArrayList<>();
    /**
     * One title per day tab, filled by onSuccess in pager order.
     */
    private String[] mTitles = new String[3];

    /**
     * Holds the last tapped slot as the day's date, a space and the start hour; it stays null if
     * nothing was tapped, so confirming then returns a null "time" extra.
     */
    public String selectTime;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_select_time;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, mContext.getResources().getString(R.string.home_text07));
        // getStringExtra gives null when the caller sent no "mechanicId"; the value goes to the
        // presenter as it is.
        mechanicId = getIntent().getStringExtra("mechanicId");

        mPresenter.onGetData(mechanicId);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected SelectTimePresenter onCreatePresenter() {
        return new SelectTimePresenter(mContext);
    }

    /**
     * Needs at least three days, because indexes 0 to 2 are read directly; a shorter list throws
     * IndexOutOfBoundsException before any page is built.
     */
    @Override
    public void onSuccess(List<TimesBean> times) {
        mTitles[0] = times.get(0).getWeekLabel() + " " + DateUtils.StringToDate(times.get(0).getDate());
        mTitles[1] = times.get(1).getWeekLabel() + " " + DateUtils.StringToDate(times.get(1).getDate());
        mTitles[2] = times.get(2).getWeekLabel() + " " + DateUtils.StringToDate(times.get(2).getDate());

        List<SelectTimeBean> listTimes1 = new ArrayList<>();
        // Each start hour becomes one unselected bean with stateFlag 2, the only state the
        // fragments allow to be highlighted. A day with five hours gives beans at positions 0 to
        // 4, and a day with none shows its no-data panel.
        for (String startHour : times.get(0).getStartHour()) {
            SelectTimeBean selectTime = new SelectTimeBean();
            selectTime.setTime(startHour);
            selectTime.setSelectFlag(false);
            selectTime.setStateFlag(2);
            listTimes1.add(selectTime);
        }
        List<SelectTimeBean> listTimes2 = new ArrayList<>();
        for (String startHour : times.get(1).getStartHour()) {
            SelectTimeBean selectTime = new SelectTimeBean();
            selectTime.setTime(startHour);
            selectTime.setSelectFlag(false);
            selectTime.setStateFlag(2);
            listTimes2.add(selectTime);
        }
        List<SelectTimeBean> listTimes3 = new ArrayList<>();
        for (String startHour : times.get(2).getStartHour()) {
            SelectTimeBean selectTime = new SelectTimeBean();
            selectTime.setTime(startHour);
            selectTime.setSelectFlag(false);
            selectTime.setStateFlag(2);
            listTimes3.add(selectTime);
        }


        selectTimeOneFragment = SelectTimeOneFragment.newInstance(times.get(0).getDate(), listTimes1);
        selectTimeTwoFragment = SelectTimeTwoFragment.newInstance(times.get(1).getDate(), listTimes2);
        selectTimeThreeFragment = SelectTimeThreeFragment.newInstance(times.get(2).getDate(), listTimes3);

        // Reads selectTime when the button is tapped, not when the listener is set, so it returns
        // the slot tapped last across all three days.
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("time",selectTime);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        // Sizes are given in dp and converted to pixels for this screen.
        tabLayout.setViewHeight(CommonUtils.dp2px(45f, mContext));
        tabLayout.setBottomLineWidth(CommonUtils.dp2px(30f, mContext));
        tabLayout.setBottomLineHeight(CommonUtils.dp2px(3f, mContext));
        tabLayout.setBottomLineHeightBgResId(R.mipmap.icon_technician_bianqian);
        tabLayout.setmTextColorSelect(ContextCompat.getColor(mContext, R.color.text_color4));
        tabLayout.setmTextColorUnSelect(ContextCompat.getColor(mContext, R.color.text_color2));
        tabLayout.setTextSize(14f);
        int width = getResources().getDisplayMetrics().widthPixels;
        tabLayout.setNeedEqual(true, width);

        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager());

        adapter.addFrag(selectTimeOneFragment, mTitles[0]);
        adapter.addFrag(selectTimeTwoFragment, mTitles[1]);
        adapter.addFrag(selectTimeThreeFragment, mTitles[2]);

        tranVp.setAdapter(adapter);

        // Use the fragments the pager actually shows, which may be restored instances.
        adapter.startUpdate(tranVp);
        // The casts assume positions 0, 1 and 2 hold the One, Two and Three fragments in the order
        // they were added. setOne, setTwo and setThree act on these fields, so they must point at
        // the lists the pager actually shows.
        selectTimeOneFragment = (SelectTimeOneFragment) adapter.instantiateItem(tranVp, 0);
        selectTimeTwoFragment = (SelectTimeTwoFragment) adapter.instantiateItem(tranVp, 1);
        selectTimeThreeFragment = (SelectTimeThreeFragment) adapter.instantiateItem(tranVp, 2);
        adapter.finishUpdate(tranVp);

        // A limit equal to the page count, three here, keeps every day's fragment alive, so a tap
        // on one day can clear the other two even while they are off screen.
        tranVp.setOffscreenPageLimit(adapter.getCount());
        tabLayout.setupWithViewPager(tranVp);

    }

    @Override
    public void onFail() {

    }

    /**
     * Serves pages from mFagments and titles from mTitles by position.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        FragmentManager fm;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        @Override
        public int getCount() {
            return mFagments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFagments.get(position);
        }
    }

    /**
     * Called by the Two and Three fragments after a tap; it does nothing until onSuccess has
     * created the fragments.
     */
    public void setOne() {
        if(selectTimeOneFragment != null){
            selectTimeOneFragment.setSelectFalse();
        }
    }
    public void setTwo() {
        if(selectTimeTwoFragment != null){
            selectTimeTwoFragment.setSelectFalse();
        }
    }
    public void setThree() {
        if(selectTimeThreeFragment != null){
            selectTimeThreeFragment.setSelectFalse();
        }
    }
}
