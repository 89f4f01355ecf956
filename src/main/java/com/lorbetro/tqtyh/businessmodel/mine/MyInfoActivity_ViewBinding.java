/*
 * Connects MyInfoActivity's annotated fields and its click method to the views of its layout. The
 * constructor looks up each view by id, checks its type and assigns it to the target. The four
 * clickable views (photo_img, quit_tv, zhuxiao_tv, right_text) each get a
 * DebouncingOnClickListener that forwards to onViewClicked. Those four views are kept in fields so
 * unbind can remove their listeners. unbind also nulls every bound field, and a second call
 * throws.
 */
package com.lorbetro.tqtyh.businessmodel.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.view.CircleImageView;

public class MyInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it becomes null in unbind, which is how a repeated unbind is
     * detected.
     */
    private MyInfoActivity target;

    /**
     * The four clickable views, held only so unbind can clear their listeners.
     */
    private View view7f090291;
    private View view7f0902b7;
    private View view7f090464;
    private View view7f0902e2;

    public MyInfoActivity_ViewBinding(MyInfoActivity target) {
        // Binds against the window's decor view so ids anywhere in the activity's content are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is not in the layout,
        // rather than leaving the field null.
        view = Utils.findRequiredView(source, R.id.photo_img, "field 'photoImg' and method 'onViewClicked'");
        target.photoImg = Utils.castView(view, R.id.photo_img, "field 'photoImg'", CircleImageView.class);
        view7f090291 = view;
        // The debouncing listener filters rapid repeat taps before doClick passes the view on to
        // the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobileTv'", TextView.class);
        target.nikeEt = Utils.findRequiredViewAsType(source, R.id.nike_et, "field 'nikeEt'", TextView.class);
        target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
        target.sexRl = Utils.findRequiredViewAsType(source, R.id.sex_rl, "field 'sexRl'", RelativeLayout.class);
        target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'birthdayTv'", TextView.class);
        target.birthdayRl = Utils.findRequiredViewAsType(source, R.id.birthday_rl, "field 'birthdayRl'", RelativeLayout.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
        target.addressRl = Utils.findRequiredViewAsType(source, R.id.address_rl, "field 'addressRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.quit_tv, "field 'quitTv' and method 'onViewClicked'");
        target.quitTv = Utils.castView(view, R.id.quit_tv, "field 'quitTv'", TextView.class);
        view7f0902b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rootLv = Utils.findRequiredViewAsType(source, R.id.root_lv, "field 'rootLv'", LinearLayout.class);
        // zhuxiao_tv and right_text have no field in the activity, only a click method, so each
        // view is kept here just for its listener.
        view = Utils.findRequiredView(source, R.id.zhuxiao_tv, "method 'onViewClicked'");
        view7f090464 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_text, "method 'onViewClicked'");
        view7f0902e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyInfoActivity target = this.target;
        // The binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoImg = null;
        target.mobileTv = null;
        target.nikeEt = null;
        target.sexTv = null;
        target.sexRl = null;
        target.birthdayTv = null;
        target.birthdayRl = null;
        target.addressTv = null;
        target.addressRl = null;
        target.quitTv = null;
        target.rootLv = null;

        // Removing the listeners drops the references they hold to the activity.
        view7f090291.setOnClickListener(null);
        view7f090291 = null;
        view7f0902b7.setOnClickListener(null);
        view7f0902b7 = null;
        view7f090464.setOnClickListener(null);
        view7f090464 = null;
        view7f0902e2.setOnClickListener(null);
        view7f0902e2 = null;
    }
}
