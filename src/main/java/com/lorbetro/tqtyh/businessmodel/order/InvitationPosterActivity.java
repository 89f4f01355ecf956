/*
 * Picks one of two poster images from the "selectType" extra, then fetches the user's invite code
 * with a GET request. On success the code is kept in codeStr and shown under the poster. Until
 * then, or if the request fails, the copy button does nothing. The screen has no presenter and
 * makes the request itself in loadData.
 */
package com.lorbetro.tqtyh.businessmodel.order;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.net.Netparameter;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.lorbetro.tqtyh.utils.MyToast;

import java.util.Map;

/**
 * The invitation poster. "selectType" 1 shows the technician poster, 0 (or absent) the customer
 * one; below it the user's invite code from SHAREINVITECODE, which the button copies.
 */
public class InvitationPosterActivity extends BaseActivity {

    ImageView posterImg;
    TextView posterCodeTv;
    /**
     * Null until the code request succeeds.
     */
    String codeStr;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_invitation_poster;
    }

    @Override
    protected void initViews() {
        // The extra defaults to 0 when absent. Only exactly 1 picks the technician poster, so a
        // value such as 2 also shows the customer one.
        int selectType = getIntent().getIntExtra("selectType", 0);
        posterImg = findViewById(R.id.poster_img);
        posterCodeTv = findViewById(R.id.poster_code_tv);
        if (selectType == 1) {
            initTitle(true, true, getResources().getString(R.string.screen_poster_title_technician));
            posterImg.setImageResource(R.mipmap.invite_haibao_jishi);
        } else {
            initTitle(true, true, getResources().getString(R.string.screen_poster_title_customer));
            posterImg.setImageResource(R.mipmap.invite_haibao);
        }
        findViewById(R.id.poster_copy_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check keeps copying a no-op until the code has arrived.
                if (codeStr != null) {
                    CommonUtils.copyClipboard(mContext, codeStr);
                    MyToast.s(getResources().getString(R.string.screen_poster_copied));
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // The request sends only the map built by initParameter, with no fields of its own.
        Map<String, String> maps = Netparameter.initParameter(mContext);
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.SHAREINVITECODE, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // Errors are only printed. The code text keeps its layout value and codeStr stays
                // null.
                if (e != null) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                // data is turned back into JSON here and parsed as a String below, so a quoted
                // value such as "ABC" ends up as ABC.
                String data = new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                // codeStr and the text are set only when FailMsg.showMsg returns true for this
                // response's code and message.
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                    codeStr = new Gson().fromJson(data, new TypeToken<String>() {
                    }.getType());
                    // The code is formatted into the screen_poster_code string resource.
                    posterCodeTv.setText(getResources().getString(R.string.screen_poster_code, codeStr));
                }
            }
        });
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        // No presenter is made. The request runs straight from loadData, so this screen must not
        // rely on one.
        return null;
    }
}
