/*
 * Connects MyInfoEditActivity's fields and its onClick method to the views of its layout. The
 * constructor finds each view by id, checks its type and assigns it to the target. photo_rl,
 * sex_rl, birthday_rl, address_rl and add_tv also get a DebouncingOnClickListener that calls
 * target.onClick, so that one method handles all five taps and must tell them apart by view id.
 * unbind nulls all eleven fields, removes the five listeners and throws if it is called twice.
 */
package com.lorbetro.tqtyh.businessmodel.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.view.CircleImageView;

public class MyInfoEditActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; set to null in unbind so a second unbind is caught.
     */
    private MyInfoEditActivity target;

    /**
     * The five clickable views, kept only so unbind can remove their listeners.
     */
    private View view7f090293;
    private View view7f090326;
    private View view7f09009d;
    private View view7f090069;
    private View view7f090065;

    public MyInfoEditActivity_ViewBinding(MyInfoEditActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    public MyInfoEditActivity_ViewBinding(final MyInfoEditActivity target, View source) {
        this.target = target;

        View view;
        target.arrRightImg = Utils.findRequiredViewAsType(source, R.id.arr_right_img, "field 'arrRightImg'", ImageView.class);
        // photo_img is bound only as a field; the tappable view for the photo row is photo_rl.
        target.photoImg = Utils.findRequiredViewAsType(source, R.id.photo_img, "field 'photoImg'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.photo_rl, "field 'photoRl' and method 'onClick'");
        // castView checks that the found view is a RelativeLayout and fails with the given
        // description if it is not.
        target.photoRl = Utils.castView(view, R.id.photo_rl, "field 'photoRl'", RelativeLayout.class);
        view7f090293 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobileTv'", TextView.class);
        // Bound as an EditText so the nickname can be typed on this screen.
        target.nikeEt = Utils.findRequiredViewAsType(source, R.id.nike_et, "field 'nikeEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.sex_rl, "field 'sexRl' and method 'onClick'");
        target.sexRl = Utils.castView(view, R.id.sex_rl, "field 'sexRl'", RelativeLayout.class);
        view7f090326 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.birthday_rl, "field 'birthdayRl' and method 'onClick'");
        target.birthdayRl = Utils.castView(view, R.id.birthday_rl, "field 'birthdayRl'", RelativeLayout.class);
        view7f09009d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.address_rl, "field 'addressRl' and method 'onClick'");
        target.addressRl = Utils.castView(view, R.id.address_rl, "field 'addressRl'", RelativeLayout.class);
        view7f090069 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
        target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'birthdayTv'", TextView.class);
        // add_tv has no field in the activity; the view is looked up only to attach the click
        // listener.
        view = Utils.findRequiredView(source, R.id.add_tv, "method 'onClick'");
        view7f090065 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyInfoEditActivity target = this.target;
        // Guards against releasing the same binding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.arrRightImg = null;
        target.photoImg = null;
        target.photoRl = null;
        target.mobileTv = null;
        target.nikeEt = null;
        target.sexRl = null;
        target.birthdayRl = null;
        target.addressRl = null;
        target.sexTv = null;
        target.addressTv = null;
        target.birthdayTv = null;

        // Clearing each listener before dropping the view removes the listener's reference to the
        // activity.
        view7f090293.setOnClickListener(null);
        view7f090293 = null;
        view7f090326.setOnClickListener(null);
        view7f090326 = null;
        view7f09009d.setOnClickListener(null);
        view7f09009d = null;
        view7f090069.setOnClickListener(null);
        view7f090069 = null;
        view7f090065.setOnClickListener(null);
        view7f090065 = null;
    }
}
