/*
 * Puts a verification-code check in front of a merchant's qualification screen. On start it reads
 * the qualification path, number and merchant id from the intent. It then asks the presenter for a
 * verification image and also posts a shop-details request that fills merchantName and
 * merchantImg. On confirm, the typed code and the current challenge id go to the presenter, and
 * onVerificationResultSuccess reports the outcome. A true result forwards all five values to
 * ZizhiSelectActivity and closes this screen, while tapping the image asks for a new challenge.
 */
package com.lorbetro.tqtyh.businessmodel.home;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.bean.ShopContentBean;
import com.lorbetro.tqtyh.bean.ZiZhiSelectCheckBean;
import com.lorbetro.tqtyh.businessmodel.contract.ZizhiRenzhengContract;
import com.lorbetro.tqtyh.businessmodel.presenter.ZizhiRenzhengPresenter;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.lorbetro.tqtyh.utils.ImageManager;
import com.lorbetro.tqtyh.utils.MyToast;

import java.util.HashMap;
import java.util.Map;

public class ZizhiSelectCheckActivity extends BaseActivity<ZizhiRenzhengPresenter> implements ZizhiRenzhengContract.zizhirenzhengView {


    @BindView(R.id.code_img)
    ImageView codeImg;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.sure_tv)
    TextView sureTv;

    /**
     * Last challenge received from the presenter, stored by onVerificationSuccess; its id is sent
     * with the typed code, so a check always refers to the most recent challenge. It stays null
     * until the first one arrives.
     */
    ZiZhiSelectCheckBean ziZhiCheckBean;
    String zizhiPath;
    String noStr;
    String merchantId;
    /**
     * merchantName and merchantImg are filled only by the shop-details response; if it has not
     * arrived or has failed when the check succeeds, they are forwarded as null.
     */
    String merchantName;
    String merchantImg;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_zizhiselect_check;
    }

    @Override
    protected void initViews() {
        zizhiPath = getIntent().getStringExtra("zizhiPath");
        noStr = getIntent().getStringExtra("noStr");
        merchantId = getIntent().getStringExtra("merchantId");
        initTitle(true, true, "资质查看");
        // Requests the first image; the result comes back through onVerificationSuccess, while the
        // shop-details request below runs independently.
        mPresenter.onVerfication();

        onGetShopDetails(merchantId);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected ZizhiRenzhengPresenter onCreatePresenter() {
        return new ZizhiRenzhengPresenter(mContext);
    }

    @OnClick({R.id.code_img, R.id.sure_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code_img:
                mPresenter.onVerfication();
                break;
            case R.id.sure_tv:
                String code = codeEt.getText().toString();
                // Empty input shows a prompt toast and sends nothing. Without a stored challenge
                // there is no id to check against, so a confirm tap then only requests an image.
                if (CheckUtils.checkStringNoNull(code)) {
                    if (ziZhiCheckBean == null) {
                        mPresenter.onVerfication();
                    } else {
                        mPresenter.onResult(ziZhiCheckBean.getId(), code);
                    }
                } else {
                    MyToast.s("请输入校验码");
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onVerificationSuccess(ZiZhiSelectCheckBean ziZhiSelectCheckBean) {
        ziZhiCheckBean=ziZhiSelectCheckBean;
        ImageManager.getInstance().loadImage(mContext,
                UrlAddress.URL + ziZhiSelectCheckBean.getUrl(), codeImg);
    }

    @Override
    public void onVerificationResultSuccess(Boolean checkFlag) {
        // On false the user stays on this screen with the same image and can retry or tap the
        // image for a new one.
        if (checkFlag) {
            Intent intent = new Intent(mContext, ZizhiSelectActivity.class);
            intent.putExtra("zizhiPath", zizhiPath);
            intent.putExtra("merchantId", merchantId);
            intent.putExtra("noStr", noStr);
            intent.putExtra("merchantName", merchantName);
            intent.putExtra("merchantImg", merchantImg);
            startActivity(intent);
            finish();
        }else{
            MyToast.s("验证码输入有误");
        }

    }

    @Override
    public void onFail() {

    }


    public void onGetShopDetails(String id) {
        // Position comes from the stored "lnglat" preference and is sent as an empty string when
        // none was saved.
        String lnglat = BaseApplication.mSharedPrefConfigUtil.getString("lnglat", "");
        Map<String, String> maps = new HashMap<>();
        maps.put("id", id);
        maps.put("userPosition", lnglat);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.GETDETAILS, maps, new BaseSubscriber<BaseResponse>(mContext) {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // Errors are only printed, so the merchant fields keep whatever values they had.
                if (e != null) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                // The generic data payload is serialized back to JSON so it can be parsed again as
                // a typed ShopContentBean.
                String data = new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));

                // Fields are read only when FailMsg.showMsg returns true for the response code and
                // message. The licence path is made absolute by prefixing UrlAddress.URL: a
                // licence of "img/1.jpg" becomes UrlAddress.URL + "img/1.jpg". An empty licence
                // leaves merchantImg unchanged.
                if (FailMsg.showMsg(ZizhiSelectCheckActivity.this.mContext, responseBody.getCode(), responseBody.getMessage())) {
                    ShopContentBean shopContent = new Gson().fromJson(data, new TypeToken<ShopContentBean>() {
                    }.getType());
                    merchantName = shopContent.getName();
                    if (CheckUtils.checkStringNoNull(shopContent.getLicence())) {
                        merchantImg = UrlAddress.URL + shopContent.getLicence();
                    }
                }
            }
        });
    }
}
