/*
 * Shows a consent dialog whose body text embeds two tappable links. Each link opens
 * ServiceAgreementActivity with a title and a URL, one for the service agreement and one for the
 * privacy policy. The constructor calls initDialog, which sets the layout, binds the views, builds
 * the text and wires the buttons. Cancel dismisses the dialog and then calls
 * BaseApplication.removeActivity. Confirm calls the subInface callback if one is set, unless
 * setSumitListener has replaced that handler. Confirm does not close the dialog by itself; closing
 * is left to the callback or to onCloseDiglog.
 */
package com.lorbetro.tqtyh.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.businessmodel.mine.ServiceAgreementActivity;
import com.lorbetro.tqtyh.net.UrlAddress;

public class WelcomeDialog extends Dialog {

    private View rootRv;
    private TextView cancelTv;  //取消
    private TextView sureTv; //确定
    private TextView contentTv; //内容
    private View leftView;

    private RecyclerView recyclerView;
    /**
     * Read at click time, so it can be set before or after construction. When it is null, confirm
     * does nothing.
     */
    public subInface subinface;
    Context context;

    public WelcomeDialog(Context  context) {
        // Uses the TransparentDialog style and builds all content at once, so every view exists
        // before show is called.
        super(context, R.style.TransparentDialog);
        this.context=context;
        initDialog();
    }


    protected void initDialog() {
        setContentView(R.layout.welcome_popup_dialog);
        this.rootRv = findViewById(R.id.root_lv);
        this.cancelTv = findViewById(R.id.cancel_tv);
        this.sureTv = findViewById(R.id.sure_tv);
        this.contentTv=findViewById(R.id.content_tv);
        this.leftView = findViewById(R.id.left_view);

        String con1="请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向你提供即时通讯、内容分享等服务 ，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。\n你可阅读";
        String con2="了解详细信息。如你同意，请点击“同意”开始接受我们的服务。";

        // Link text for the service agreement. The ClickableSpan opens the agreement screen and
        // the ForegroundColorSpan colors the text, both covering the whole string from 0 to its
        // length.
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
                // The override never calls super, so ClickableSpan's default link color and
                // underline are not applied. The color comes only from the separate
                // ForegroundColorSpan.
                ds.setUnderlineText(false);   //去掉下划线
            }
        }, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan((new ForegroundColorSpan(0xFF1888FB)), 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);   //设置颜色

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

        // setText followed by append joins the text in this order: con1, the agreement link, the
        // joining character, the privacy link, then con2. append keeps each piece's spans.
        contentTv.setText(con1);
        contentTv.append(spanString);
        contentTv.append("和");
        contentTv.append(spanString2);
        contentTv.append(con2);

        // Without LinkMovementMethod, taps on the text never reach the ClickableSpans, so neither
        // link would open.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance()); //不要忘记, 一定要设置textview里面的MovementMethod属性。

        this.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //**退出APP**
                dismiss();
                // Runs after the dismiss above, so the dialog is already closing when
                // removeActivity is called.
                BaseApplication.removeActivity();
            }
        });

        this.sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check lets the dialog work with no callback set; confirm then does
                // nothing and the dialog stays open.
                if(subinface!=null){
                    subinface.onSure();
                }
            }
        });
    }

    /**
     * Thin wrapper around show.
     */
    public void onStartDiglog(){
        show();
    }

    /**
     * Thin wrapper around dismiss.
     */
    public void onCloseDiglog(){
        dismiss();
    }
    /**
     * Replaces the confirm listener set in initDialog, so subinface is no longer called once a
     * non-null listener is passed. A null listener, or a null sureTv, leaves the current handler
     * in place.
     */
    public void setSumitListener(View.OnClickListener onClickListener){
        if(sureTv!=null&&onClickListener!=null){
            sureTv.setOnClickListener(onClickListener);
        }
    }


    public subInface getSubinface() {
        return subinface;
    }

    public void setSubinface(subInface subinface) {
        this.subinface = subinface;
    }

    /**
     * Callback run by the default confirm handler.
     */
    public interface subInface {
        void onSure();
    }
}
