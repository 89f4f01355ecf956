/*
 * Shows one user's share figures and the list of share users. initViews connects the RecyclerView
 * to an adapter over shareUserListBeanList and asks the presenter for data. It also fills the
 * mobile number and avatar from shared preferences. The presenter answers through onSuccess, which
 * keeps the bean, writes the totals, percent, amount and rank into the text views, appends the
 * returned users to the list and notifies the adapter. The rank button only opens
 * TuiGuangPaiMingActivity once onSuccess has stored a bean.
 */
package com.lorbetro.tqtyh.businessmodel.mine.fanlizhongxin;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.MyTuiGuangItemAdapter;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.bean.FanlizhongxinMyTuiguangBean;
import com.lorbetro.tqtyh.businessmodel.contract.FanlizhongxinMyTuiguangContract;
import com.lorbetro.tqtyh.businessmodel.presenter.FanlizhongxinMyTuiguangPresenter;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.utils.ImageManager;
import com.lorbetro.tqtyh.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MyTuiGuangActivity extends BaseActivity<FanlizhongxinMyTuiguangPresenter> implements FanlizhongxinMyTuiguangContract.fanlizhongxinMyTuiguangView {

    @BindView(R.id.photo_img)
    CircleImageView photoImg;
    @BindView(R.id.mobile_tv)
    TextView mobileTv;
    @BindView(R.id.total_nums_tv)
    TextView totalNumsTv;
    @BindView(R.id.yx_nums_tv)
    TextView yxNumsTv;
    @BindView(R.id.paiming_tv)
    TextView paimingTv;
    @BindView(R.id.yxtgl_tv)
    TextView yxtglTv;
    @BindView(R.id.tgzsy_tv)
    TextView tgzsyTv;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.paiming_click_tv)
    TextView paimingClickTv;
    /**
     * Given to the adapter in initViews. onSuccess fills it and then notifies the adapter, so the
     * list must not be swapped for a new one.
     */
    List<FanlizhongxinMyTuiguangBean.ShareUserListBean> shareUserListBeanList = new ArrayList<>();
    MyTuiGuangItemAdapter myTuiGuangItemAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_tuiguang;
    }

    @Override
    protected void initViews() {
        initTitle(true,true,"我的推广");
        // The adapter is built before mPresenter.onMyShareData runs because onSuccess calls
        // notifyDataSetChanged on myTuiGuangItemAdapter.
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        myTuiGuangItemAdapter = new MyTuiGuangItemAdapter(shareUserListBeanList,mContext);
        recyclerview.setAdapter(myTuiGuangItemAdapter);
        mPresenter.onMyShareData();
        // Both values default to an empty string when missing. The photo value is appended to
        // UrlAddress.URL to form the image address, and icon_default_photo is passed for both
        // drawable arguments.
        String mobile = BaseApplication.mSharedPrefConfigUtil.getString("mobile", "");
        String photo = BaseApplication.mSharedPrefConfigUtil.getString("photo", "");
        mobileTv.setText(mobile);
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL+photo,photoImg,R.mipmap.icon_default_photo,R.mipmap.icon_default_photo);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Holds the last bean received by onSuccess. It is null until then, and onClick uses that to
     * ignore taps before data arrives.
     */
    FanlizhongxinMyTuiguangBean myTuiguangBean;


    @Override
    protected FanlizhongxinMyTuiguangPresenter onCreatePresenter() {
        return new FanlizhongxinMyTuiguangPresenter(mContext);
    }

    @Override
    public void onSuccess(FanlizhongxinMyTuiguangBean fanlizhongxinMyTuiguangBean) {
        myTuiguangBean = fanlizhongxinMyTuiguangBean;
        totalNumsTv.setText("推广总次数："+fanlizhongxinMyTuiguangBean.getAllNumber());
        yxNumsTv.setText("有效推广次数："+fanlizhongxinMyTuiguangBean.getValidNumber());
        // Concatenating with an empty string makes the value a String, so setText shows it as text
        // whatever its type.
        yxtglTv.setText(fanlizhongxinMyTuiguangBean.getValidPercent()+"");
        tgzsyTv.setText("¥"+fanlizhongxinMyTuiguangBean.getAmountAll()+"元");
        paimingTv.setText(""+fanlizhongxinMyTuiguangBean.getRank());
        // Appends rather than replaces, so a second onSuccess call lists the new users after the
        // earlier ones.
        shareUserListBeanList.addAll(fanlizhongxinMyTuiguangBean.getShareUserList());
        myTuiGuangItemAdapter.notifyDataSetChanged();
    }

    /**
     * A failure leaves the views and the list as they were.
     */
    @Override
    public void onFail() {

    }


    @OnClick(R.id.paiming_click_tv)
    public void onClick() {
        // Taps before the first onSuccess do nothing. Afterwards the stored rank travels as the
        // "rank" extra.
        if (myTuiguangBean!=null){
            Intent intent = new Intent(mContext,TuiGuangPaiMingActivity.class);
            intent.putExtra("rank",myTuiguangBean.getRank());
            startActivity(intent);
        }
    }
}
