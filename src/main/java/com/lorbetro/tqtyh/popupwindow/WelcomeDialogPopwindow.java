/*
 * Shows the same consent text and links as a PopupWindow over an Activity, dimming that window
 * while it is open. Confirm stores true under XIEYIFLAG in BaseApplication's shared preference
 * config, commits it, and dismisses. Cancel only calls BaseApplication.removeActivity. The dismiss
 * listener restores full window alpha. The popup is neither focusable nor outside-touchable, so
 * taps outside it do not dismiss it.
 */
package com.lorbetro.tqtyh.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.businessmodel.mine.ServiceAgreementActivity;
import com.lorbetro.tqtyh.net.UrlAddress;

public class WelcomeDialogPopwindow extends PopupWindow {

    private View mMenuView;
    /**
     * Used both to start the link screens and to reach the window whose alpha and dim flag change.
     */
    Activity context;

    private View rootRv;
    private TextView cancelTv;  //取消
    private TextView sureTv; //确定
    private TextView contentTv; //内容
    private View leftView;

    private RecyclerView recyclerView;


    /**
     * Everything is built here: inflation, view binding, link text, button handlers, window flags
     * and dimming.
     */
    public WelcomeDialogPopwindow(Activity context) {
        super(context);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.welcome_popup_dialog, null);

        this.rootRv = mMenuView.findViewById(R.id.root_lv);
        this.cancelTv = mMenuView.findViewById(R.id.cancel_tv);
        this.sureTv = mMenuView.findViewById(R.id.sure_tv);
        this.contentTv=mMenuView.findViewById(R.id.content_tv);
        this.leftView = mMenuView.findViewById(R.id.left_view);

        String con1="请你务必审慎阅读、充值理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向你提供即时通讯、内容分享等服务 ，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。\n你可阅读";
        String con2="了解详细信息。如你同意，请点击“同意”开始接受我们的服务。";

        // Agreement link. The ClickableSpan opens ServiceAgreementActivity with a title and
        // UrlAddress.FUWUXIEYI, and the color span covers the same full range.
        SpannableStringBuilder spanString = new SpannableStringBuilder("《服务协议》");

        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(context, ServiceAgreementActivity.class);
                intent.putExtra("title", "服务协议");
                intent.putExtra("url", UrlAddress.FUWUXIEYI);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // No super call, so the default link color and underline are skipped. Color comes
                // only from the ForegroundColorSpan.
                ds.setUnderlineText(false);   //去掉下划线
            }
        }, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan((new ForegroundColorSpan(0xFF1888FB)), 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);   //设置颜色

        // Privacy link, built like the agreement link but passing UrlAddress.YINSIZHENGCE.
        SpannableString spanString2 = new SpannableString("《隐私政策》");

        spanString2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(context, ServiceAgreementActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", UrlAddress.YINSIZHENGCE);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);   //去掉下划线
            }
        }, 0, spanString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString2.setSpan((new ForegroundColorSpan(0xFF1888FB)), 0, spanString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);   //设置颜色

        // The text is built in this order: con1, agreement link, joining character, privacy link,
        // con2. append keeps each piece's spans.
        contentTv.setText(con1);
        contentTv.append(spanString);
        contentTv.append("和");
        contentTv.append(spanString2);
        contentTv.append(con2);

        // Taps reach the ClickableSpans only with LinkMovementMethod set. Without it, neither link
        // opens.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance()); //不要忘记, 一定要设置textview里面的MovementMethod属性。

        this.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //**退出APP**
                BaseApplication.removeActivity();
            }
        });

        this.sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // commit is called on the stored flag before dismiss, so it is saved before the
                // dismiss listener restores the window.
                BaseApplication.mSharedPrefConfigUtil.putBoolean("XIEYIFLAG",true);
                BaseApplication.mSharedPrefConfigUtil.commit();
                dismiss();
            }
        });

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // An empty BitmapDrawable gives the popup a non-null background.
        this.setBackgroundDrawable(new BitmapDrawable());
        // 弹出窗体不可点击外部关闭
        this.setFocusable(false);
        this.setOutsideTouchable(false);

        // 设置弹出窗体的View
        this.setContentView(mMenuView);

        // Reads context.getWindow(), so it depends on context being assigned at the top of the
        // constructor. Alpha stays at 0.5 until the popup is dismissed.
        setBackgroundAlpha(0.5f);// 设置屏幕透明度

        // Registered last. Every dismiss, including the one on confirm, then resets alpha to 1.
        this.setOnDismissListener(new poponDismissListener());
    }

    /**
     * Writes bgAlpha into the activity window's attributes. Exactly 1 clears FLAG_DIM_BEHIND, and
     * any other value, such as the 0.5 used at construction, adds it.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        if (bgAlpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }

    /**
     * Restores the window after dismissal by calling setBackgroundAlpha(1), which sets alpha to 1
     * and clears the dim flag.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setBackgroundAlpha(1);
        }
    }


}
