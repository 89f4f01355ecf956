/*
 * Subclasses supply four hooks and get a fixed start-up order from onCreate. The title-bar helpers
 * only act when the layout holds views with the back_img, title_tv and right_text ids. The
 * teardown in onDestroy reverses what onCreate set up.
 */
package com.lorbetro.tqtyh.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorbetro.tqtyh.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the screens: sets the layout, binds the views, creates and attaches the presenter
 * (which may be null), then calls initViews() and loadData().
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseContract.BaseView {

    /**
     * Static, so one value is shared by every screen for the life of the process; it starts false.
     */
    public static boolean ONLINE_SHOPING = false;

    protected Context mContext;
    protected T mPresenter;
    protected TextView rightText;
    private ImageView backImg;
    private TextView titleTv;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of 0 skips setContentView and leaves the three title-bar fields null, which
        // the null checks in initTitle tolerate.
        if (attachLayoutRes() != 0) {
            setContentView(attachLayoutRes());
            backImg = findViewById(R.id.back_img);
            titleTv = findViewById(R.id.title_tv);
            rightText = findViewById(R.id.right_text);
        }
        // Binding comes after setContentView so ButterKnife can find the annotated views in the
        // inflated layout.
        unbinder = ButterKnife.bind(this);
        mContext = this;
        // The presenter is attached before initViews() and loadData(), so both hooks can already
        // call it.
        mPresenter = onCreatePresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initViews();
        loadData();
    }

    /**
     * Title bar: back button (finishes the screen) and title.
     */
    protected void initTitle(boolean showBack, boolean showTitle, String title) {
        if (backImg != null) {
            backImg.setVisibility(showBack ? View.VISIBLE : View.GONE);
            backImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        if (titleTv != null) {
            titleTv.setVisibility(showTitle ? View.VISIBLE : View.GONE);
            titleTv.setText(title);
        }
    }

    /**
     * Title bar with a text on the right.
     */
    protected void initTitle(boolean showBack, boolean showTitle, String title, boolean showRight, String right) {
        initTitle(showBack, showTitle, title);
        if (rightText != null) {
            rightText.setVisibility(showRight ? View.VISIBLE : View.GONE);
            rightText.setText(right);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching clears the presenter's view reference, so later presenter callbacks see null
        // instead of a destroyed screen.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            // Nulling the field makes a repeated onDestroy skip the unbind.
            unbinder = null;
        }
    }

    protected abstract int attachLayoutRes();

    protected abstract T onCreatePresenter();

    protected abstract void initViews();

    protected abstract void loadData();
}
