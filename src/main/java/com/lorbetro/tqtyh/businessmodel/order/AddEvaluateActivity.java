/*
 * initViews reads the order from the intent, fills the header and sets up the label grid and
 * submit button. loadData then asks the presenter for labels, which come back in
 * onGetDictListByTypeSuccess. submit checks the stars, joins the selected labels, shows a loading
 * dialog and hands everything to the presenter. The result returns through onSubmitSuccess or
 * onFail, and both dismiss that dialog. labelList is shared by the adapter, the tap handler and
 * submit; dialog is shared by submit and the two result callbacks.
 */
package com.lorbetro.tqtyh.businessmodel.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.AddEvaluateItemAdapter;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.bean.DictListByTypeBean;
import com.lorbetro.tqtyh.bean.OrderListBean;
import com.lorbetro.tqtyh.bean.eventbus.OrderSucessEventBus;
import com.lorbetro.tqtyh.businessmodel.contract.AddEvaluteContract;
import com.lorbetro.tqtyh.businessmodel.presenter.AddEvalutePresenter;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.lorbetro.tqtyh.utils.ImageManager;
import com.lorbetro.tqtyh.utils.MyToast;
import com.zyao89.view.zloading.ZLoadingDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Rates a finished order: stars, label chips (dictionary LABEL_TYPE), text and an anonymous
 * switch. The order comes as the Parcelable "mechanicInfo" (id, technician name and avatar). On
 * success the order lists are told to refresh and the screen closes.
 */
public class AddEvaluateActivity extends BaseActivity<AddEvalutePresenter> implements AddEvaluteContract.addEvaluteView {

    /**
     * The dictionary type of the evaluation labels.
     */
    public static final String LABEL_TYPE = "comment_label";

    ImageView photoImg;
    TextView nameTv;
    RatingBar ratingBar;
    RecyclerView labelRlv;
    EditText contentEt;
    CheckBox anonymousCb;
    /**
     * Null when the intent has no "mechanicInfo". The header then keeps its layout defaults and
     * submit sends a null order id.
     */
    OrderListBean orderBean;
    /**
     * The adapter's own list: filled in place, never replaced.
     */
    List<DictListByTypeBean> labelList = new ArrayList<>();
    AddEvaluateItemAdapter labelAdapter;
    /**
     * Null until the first submit, which is why both result callbacks check it before dismissing.
     */
    ZLoadingDialog dialog;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_evaluate;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, getResources().getString(R.string.screen_evaluate_title));
        photoImg = findViewById(R.id.photo_img);
        nameTv = findViewById(R.id.name_tv);
        ratingBar = findViewById(R.id.rating_bar);
        labelRlv = findViewById(R.id.label_rlv);
        contentEt = findViewById(R.id.content_et);
        anonymousCb = findViewById(R.id.anonymous_cb);

        orderBean = getIntent().getParcelableExtra("mechanicInfo");
        if (orderBean != null) {
            nameTv.setText(orderBean.getMechanicName());
            // The avatar is a relative path appended to UrlAddress.URL. It is loaded only when
            // checkStringNoNull accepts it, otherwise the layout's image stays.
            if (CheckUtils.checkStringNoNull(orderBean.getMechanicAvatar())) {
                ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + orderBean.getMechanicAvatar(), photoImg,
                        R.mipmap.icon_default_photo, R.mipmap.icon_default_photo);
            }
        }

        labelRlv.setLayoutManager(new GridLayoutManager(mContext, 3));
        labelAdapter = new AddEvaluateItemAdapter(labelList, mContext);
        labelRlv.setAdapter(labelAdapter);
        // A tap toggles the label.
        labelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes labelList directly, so the adapter must show this list in the
                // same order with no header rows before it.
                DictListByTypeBean bean = labelList.get(position);
                bean.setSelectFlag(!bean.isSelectFlag());
                // The whole grid is redrawn so the tapped cell's look follows its new selectFlag.
                labelAdapter.notifyDataSetChanged();
            }
        });

        findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    @Override
    protected void loadData() {
        // The labels arrive later through onGetDictListByTypeSuccess. Until then the grid is
        // empty, and submitting sends no labels.
        mPresenter.onGetBiaoQian(LABEL_TYPE);
    }

    @Override
    protected AddEvalutePresenter onCreatePresenter() {
        return new AddEvalutePresenter(mContext);
    }

    private void submit() {
        // getRating is a float and the cast truncates, so 3.5 stars is sent as "3" and half a star
        // becomes 0, which is then rejected.
        int star = (int) ratingBar.getRating();
        if (star <= 0) {
            MyToast.s(getResources().getString(R.string.screen_evaluate_no_star));
            return;
        }
        // The chosen labels, as shown, joined with commas.
        StringBuilder label = new StringBuilder();
        // For labels A (selected), B and C (selected) this gives "A,C". With none selected the
        // empty string is still submitted.
        for (DictListByTypeBean bean : labelList) {
            if (bean.isSelectFlag()) {
                if (label.length() > 0) {
                    label.append(",");
                }
                label.append(bean.getValue());
            }
        }
        // Without an order the request still goes out, with a null order id.
        String orderId = orderBean != null ? orderBean.getId() : null;
        // The dialog is shown before the request and only the result callbacks dismiss it.
        dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.login_text10));
        // The presenter takes the anonymous flag, text, labels, order id and the star count as a
        // string, in that order.
        mPresenter.onSubmit(anonymousCb.isChecked(), contentEt.getText().toString(), label.toString(), orderId, star + "");
    }

    @Override
    public void onGetDictListByTypeSuccess(ArrayList<DictListByTypeBean> dictList) {
        // Clearing first makes a repeated load replace the labels, not append them. A null result
        // leaves the grid empty.
        labelList.clear();
        if (dictList != null) {
            labelList.addAll(dictList);
        }
        labelAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSubmitSuccess() {
        if (dialog != null) {
            dialog.dismiss();
        }
        MyToast.s(getResources().getString(R.string.screen_evaluate_success));
        // The posted event carries only the success flag, not the order id, and the screen
        // finishes right after posting it.
        OrderSucessEventBus orderSucessEventBus = new OrderSucessEventBus();
        orderSucessEventBus.setSucess(true);
        EventBus.getDefault().post(orderSucessEventBus);
        finish();
    }

    @Override
    public void onFail() {
        // Only the dialog is closed; the stars, labels and text stay as entered so the user can
        // submit again.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
