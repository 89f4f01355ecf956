/*
 * Connects the home fragment to its layout. It stores eight views on the fragment, among them a
 * banner, a refresh layout, a view pager with its tab layout and an animation view. It also hooks
 * seven clickable views to the fragment's onClick(View). All seven share that one handler, which
 * receives the tapped view and so has to dispatch on its id. unbind nulls the eight fields, then
 * removes the seven listeners, and throws if the binding was already cleared.
 */
package com.lorbetro.tqtyh.businessmodel.main_fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.viewpager.widget.ViewPager;
import com.airbnb.lottie.LottieAnimationView;
import com.flyco.tablayout.SlidingScaleTabLayout;
import com.lorbetro.tqtyh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selnoto.lbanners.LMBanners;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Views that carry a listener. Only locationTv is also stored on the fragment; the other six are
   * kept here alone so that unbind can detach them.
   */
  private View locationTvView;
  private View kefuImgView;
  private View rechargeImgView;
  private View openTvView;
  private View zmhhrImgView;
  private View jishiAddTvView;
  private View weathTvView;

  /**
   * source is the fragment's root view, so this runs after that view is inflated. Every lookup is
   * required and throws IllegalStateException naming the field or method when its id is absent.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // location_tv is both a field and a click target, so it is found once, cast to TextView, and
    // that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.location_tv, "field 'locationTv' and method 'onClick'");
    target.locationTv = Utils.castView(view, R.id.location_tv, "field 'locationTv'", TextView.class);
    locationTvView = view;
    // The debouncing listener filters rapid repeated taps, so a double tap does not run onClick
    // twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.locationRefuseRl = Utils.findRequiredViewAsType(source, R.id.location_refuse_rl, "field 'locationRefuseRl'", RelativeLayout.class);
    target.banners = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'banners'", LMBanners.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingScaleTabLayout.class);
    target.rootLv = Utils.findRequiredViewAsType(source, R.id.root_lv, "field 'rootLv'", RelativeLayout.class);
    // Cast to LottieAnimationView; a different widget at choujiang_img makes the binding throw.
    target.choujiangimg = Utils.findRequiredViewAsType(source, R.id.choujiang_img, "field 'choujiangimg'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.kefu_img, "method 'onClick'");
    kefuImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_img, "method 'onClick'");
    rechargeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_tv, "method 'onClick'");
    openTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zmhhr_img, "method 'onClick'");
    zmhhrImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jishi_add_tv, "method 'onClick'");
    jishiAddTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weath_tv, "method 'onClick'");
    weathTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationTv = null;
    target.locationRefuseRl = null;
    target.banners = null;
    target.refresh = null;
    target.viewPager = null;
    target.tablayout = null;
    target.rootLv = null;
    target.choujiangimg = null;

    // Removing listeners matters because each anonymous listener captured the fragment; a view
    // that outlives unbind would otherwise keep the fragment reachable.
    locationTvView.setOnClickListener(null);
    locationTvView = null;
    kefuImgView.setOnClickListener(null);
    kefuImgView = null;
    rechargeImgView.setOnClickListener(null);
    rechargeImgView = null;
    openTvView.setOnClickListener(null);
    openTvView = null;
    zmhhrImgView.setOnClickListener(null);
    zmhhrImgView = null;
    jishiAddTvView.setOnClickListener(null);
    jishiAddTvView = null;
    weathTvView.setOnClickListener(null);
    weathTvView = null;
  }
}
