/*
 * Shows a single entry delivered by intent. It fetches nothing, so loadData is empty, and
 * onCreatePresenter returns null because no presenter is used.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import android.text.Html;
import android.widget.TextView;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.CzscBean;

/**
 * One "操作手册" entry, handed over by CzscActivity as the Serializable extra "czscBean": its name
 * as heading and its content (rich text allowed) below.
 */
public class CzscDetailsActivity extends BaseActivity {

    TextView nameTv;
    TextView contentTv;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_czsc_details;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, getResources().getString(R.string.screen_czsc_title));
        nameTv = findViewById(R.id.name_tv);
        contentTv = findViewById(R.id.content_tv);
        // If the extra is missing, both text views keep whatever the layout defines.
        CzscBean czscBean = (CzscBean) getIntent().getSerializableExtra("czscBean");
        if (czscBean != null) {
            nameTv.setText(czscBean.getName());
            String content = czscBean.getContent();
            // Null content becomes empty text, so Html.fromHtml only ever gets a real string;
            // markup in the content is rendered as styled text.
            contentTv.setText(content == null ? "" : Html.fromHtml(content));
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
