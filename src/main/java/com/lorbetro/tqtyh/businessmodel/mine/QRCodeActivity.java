/*
 * Shows a QR code built from an address returned by MainPresenter. initViews asks the presenter
 * about the app's channel. When the presenter answers through onGetAddressSuccess, the address is
 * drawn as a 600-by-600 black-on-white bitmap in qrCodeImg. The other MainContract callbacks do
 * nothing, so a failure leaves the image empty.
 */
package com.lorbetro.tqtyh.businessmodel.mine;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import butterknife.BindView;

import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.businessmodel.contract.MainContract;
import com.lorbetro.tqtyh.businessmodel.presenter.MainPresenter;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.lorbetro.tqtyh.utils.ZXingUtils;

public class QRCodeActivity extends BaseActivity<MainPresenter> implements MainContract.mainView {

    @BindView(R.id.qr_code_img)
    ImageView qrCodeImg;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected void initViews() {
        initTitle(true, true,mContext.getResources().getString(R.string.mine_balance_text10));
        // The request goes out as soon as the title is set; the screen shows no code until the
        // address callback arrives.
        mPresenter.onGetChannel(CommonUtils.getChannel(mContext));
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected MainPresenter onCreatePresenter() {
        return new MainPresenter(mContext);
    }

    @Override
    public void onChannelSuccess() {

    }

    @Override
    public void onGetAddressSuccess(String qrAddress) {
        // The bitmap is 600 by 600 pixels whatever the ImageView's size; the string arguments are
        // passed to ZXingUtils as given.
        Bitmap qrcodeBitmap = ZXingUtils.createQRCodeBitmap(qrAddress, 600, 600, "UTF-8",
                "H", "1", Color.BLACK, Color.WHITE);
        qrCodeImg.setImageBitmap(qrcodeBitmap);
    }

    @Override
    public void onFail(int type) {

    }
}
