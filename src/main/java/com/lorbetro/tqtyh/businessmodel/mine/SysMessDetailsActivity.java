/*
 * Shows one system message passed in through the "messageBean" parcelable extra, filling its title
 * and date, and rendering its content from HTML markup into styled text.
 */
package com.lorbetro.tqtyh.businessmodel.mine;

import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.MessageBean;

//系统消息
public class SysMessDetailsActivity extends BaseActivity {

    @BindView(R.id.message_title_tv)
    TextView titleTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.date_tv)
    TextView dateTv;

    MessageBean messageBean;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_sys_message_details;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, mContext.getResources().getString(R.string.mine_message_text02));

        messageBean = getIntent().getParcelableExtra("messageBean");
        // Without the extra, the three text views keep whatever the layout gives them.
        if (messageBean != null) {
            titleTv.setText(messageBean.getTitle());
            contentTv.setText(Html.fromHtml(messageBean.getContent()));
            dateTv.setText(messageBean.getCreateDate());
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }
}
