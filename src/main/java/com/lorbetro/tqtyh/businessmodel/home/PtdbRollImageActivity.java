/*
 * Shows one image from the app's assets in a BigView: initViews opens ptdb_img.png, passes the
 * stream to BigView.setImage and closes it in the finally block, whether or not loading succeeded.
 * No presenter is created, and loadData does nothing.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.view.BigView;

import java.io.IOException;
import java.io.InputStream;

public class PtdbRollImageActivity extends BaseActivity {
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_ptdb_roll_img;
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        InputStream is = null;
        BigView bigView = findViewById(R.id.big_view);

        try {
            is = getAssets().open("ptdb_img.png");
            bigView.setImage(is);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void loadData() {

    }
}
