/*
 * Shows the share-to-earn screen, with two money totals at the top and a four-tab pager of reward,
 * technician, customer and ranking fragments. initViews builds the pager and schedules onGetData,
 * whose single GET request fills the totals and hands the technician and customer counts to the
 * fragments held in fields. Those fields must point at the fragments the pager actually displays,
 * so they are re-fetched from the adapter after it is attached. The buttons open the invitation
 * poster in technician or customer mode, or the withdrawal screen.
 */
package com.lorbetro.tqtyh.businessmodel.mine;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.FanlizhongxinHomeBean;
import com.lorbetro.tqtyh.businessmodel.mine.count.RewardFragment;
import com.lorbetro.tqtyh.businessmodel.mine.count.ShareCustomFragment;
import com.lorbetro.tqtyh.businessmodel.mine.count.ShareRankingFragment;
import com.lorbetro.tqtyh.businessmodel.mine.count.ShareTechnicianFragment;
import com.lorbetro.tqtyh.businessmodel.mine.fanlizhongxin.AccountCashWithdrawalActivity;
import com.lorbetro.tqtyh.businessmodel.order.InvitationPosterActivity;
import com.lorbetro.tqtyh.net.Netparameter;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;

import java.util.ArrayList;
import java.util.Map;

//分享赚钱
public class ShareXcxActivity extends BaseActivity {

    //历史贡献
    @BindView(R.id.history_money_tv)
    TextView historyMoneyTv;
    //可提现
    @BindView(R.id.blance_money_tv)
    TextView blanceMoneyTv;

    @BindView(R.id.tablayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.tran_vp)
    ViewPager viewPager;
    String code = "";

    /**
     * Reassigned in initViews to the pager's own instances; onGetData writes counts into whichever
     * instances these fields hold when the response arrives.
     */
    ShareTechnicianFragment shareTechnicianFragment;
    ShareCustomFragment shareCustomFragment;
    private ArrayList<Fragment> mFagments = new ArrayList<Fragment>();
    /**
     * getPageTitle indexes these by pager position, so they must keep the same order and count as
     * the fragments added in initViews.
     */
    private String[] mTitles = {"奖励", "技师", "客户", "排名"};

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_share_xcx;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, "分享赚钱");
        // Its success callback writes into the technician and customer fragments' views, which
        // exist only once the pager below has laid out, so the request waits for that.
        viewPager.post(this::onGetData);

        shareTechnicianFragment = shareTechnicianFragment.newInstance();
        shareCustomFragment = shareCustomFragment.newInstance();
        // Insertion order fixes the tab positions: 0 reward, 1 technician, 2 customer, 3 ranking.
        // The instantiateItem calls below rely on positions 1 and 2.
        mFagments.add(RewardFragment.newInstance());
        mFagments.add(shareTechnicianFragment);
        mFagments.add(shareCustomFragment);
        mFagments.add(ShareRankingFragment.newInstance());


        MyPagerAdapter adapter = new ShareXcxActivity.MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Use the fragments the pager actually shows, which may be restored instances.
        adapter.startUpdate(viewPager);
        shareTechnicianFragment = (ShareTechnicianFragment) adapter.instantiateItem(viewPager, 1);
        shareCustomFragment = (ShareCustomFragment) adapter.instantiateItem(viewPager, 2);
        adapter.finishUpdate(viewPager);
        // With a limit of 4 and only 4 pages, every page stays within the offscreen range, so all
        // fragments keep their views while the user switches tabs.
        viewPager.setOffscreenPageLimit(mTitles.length);
        // The pager must already have its adapter here, since the tab layout builds its tabs from
        // the pager's page titles.
        slidingTabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @OnClick({R.id.yqsf_tv, R.id.yqkh_tv, R.id.tgsj_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yqsf_tv:
                //技师
                Intent intentSf = new Intent(mContext, InvitationPosterActivity.class);
                // selectType 1 opens the poster screen for a technician invite; the customer
                // button below passes 0.
                intentSf.putExtra("selectType", 1);
                startActivity(intentSf);
                break;
            case R.id.yqkh_tv:
                //客户
                Intent intentKf = new Intent(mContext, InvitationPosterActivity.class);
                intentKf.putExtra("selectType", 0);
                startActivity(intentKf);
                break;
            case R.id.tgsj_tv:
                //提现
                startActivity(new Intent(mContext, AccountCashWithdrawalActivity.class));
                break;
            default:
                break;
        }
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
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

    //奖励
    public void onGetData() {
        Map<String, String> maps = Netparameter.initParameter(mContext);
        // Request parameters come only from Netparameter.initParameter; this screen adds no values
        // of its own.
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.SHAREHOME, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // Failures are only printed, so the totals and fragment counts keep whatever they
                // showed before.
                if (e != null) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                // The payload is re-serialised to JSON and parsed again below, turning whatever
                // object getData returns into a typed FanlizhongxinHomeBean.
                String data = new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));

                // The views are filled only when FailMsg.showMsg returns true for this code and
                // message; otherwise nothing on screen changes.
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                    FanlizhongxinHomeBean fanlizhongxinHomeBeans = new Gson().fromJson(data, new TypeToken<FanlizhongxinHomeBean>() {
                    }.getType());
                    //历史贡献
                    historyMoneyTv.setText(fanlizhongxinHomeBeans.getShareReward() + "元");
                    //可提现
                    blanceMoneyTv.setText(fanlizhongxinHomeBeans.getShareBalance() + "元");
                    //人数
                    shareTechnicianFragment.setPeopleData(fanlizhongxinHomeBeans.getMechanicNumber());
                    //客户
                    shareCustomFragment.setPeopleData(fanlizhongxinHomeBeans.getCustomerNumber());
                }
            }
        });
    }

}
