/*
 * Builds a refund request screen for one order. The launching Intent supplies the order id and the
 * display fields, a dictionary request fills the list of refund reasons, and a three-slot grid
 * collects images. On submit, the screen checks that a reason and a description are present and
 * shows a loading dialog. It then either uploads the images through the presenter, whose
 * onUploadImageSuccess callback carries on to onRefundInterface, or calls onRefundInterface at
 * once with an empty picture list. listImg holds chosen image paths plus at most one trailing
 * "add" placeholder, and the dialog field is dismissed by onFail and by both callbacks of the
 * refund request.
 */
package com.lorbetro.tqtyh.businessmodel.order;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.FeedBackImageAdapter;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.bean.DictListByTypeBean;
import com.lorbetro.tqtyh.businessmodel.contract.FeedBackContract;
import com.lorbetro.tqtyh.businessmodel.presenter.FeedBackPresenter;
import com.lorbetro.tqtyh.img_browse.ImagePagerActivity;
import com.lorbetro.tqtyh.net.Netparameter;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.lorbetro.tqtyh.utils.GlideEngine2;
import com.lorbetro.tqtyh.utils.ImageManager;
import com.lorbetro.tqtyh.utils.MyToast;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zyao89.view.zloading.ZLoadingDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderRefundActivity extends BaseActivity<FeedBackPresenter> implements FeedBackContract.feedbackView {

    @BindView(R.id.faceImg)
    RoundedImageView faceImg;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.desc_tv)
    TextView descTv;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.length_tv)
    TextView lengthTv;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.refund_money_tv)
    TextView refundMoneyTv;
    @BindView(R.id.refund_reason_tv)
    TextView refundReasonTv;
    @BindView(R.id.reason_des_et)
    EditText reasonDesEt;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.sub_btn)
    Button subBtn;

    private String faceImgStr;
    private String name;
    private String desc;
    private int time;
    private double money;
    private double status;
    /**
     * Upper bound on listImg entries, placeholder included, so up to three images can be attached;
     * once three real images are present the "add" entry is dropped.
     */
    int max_size = 3;
    /**
     * Request code passed to PictureSelector and matched again in onActivityResult.
     */
    int REQUEST_CODE_CHOOSE = 1;
    /**
     * Backing list shared with feedBackImageAdapter: compressed local image paths, followed by an
     * "add" entry while fewer than max_size images are chosen, which the click handlers here treat
     * as the pick-image cell.
     */
    List<String> listImg = new ArrayList<>();
    FeedBackImageAdapter feedBackImageAdapter;
    /**
     * Read from the Intent and sent as the "id" field of the refund request.
     */
    private String orderId;
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_order_refund;
    }

    @Override
    protected void initViews() {
        initTitle(true,true,"申请退款");
        // Missing numeric extras default to 0, so a missing status takes the first branch of the
        // status check below.
        orderId = getIntent().getStringExtra("orderId");
        faceImgStr = getIntent().getStringExtra("faceImg");
        name = getIntent().getStringExtra("name");
        desc = getIntent().getStringExtra("desc");
        time = getIntent().getIntExtra("time",0);
        money = getIntent().getDoubleExtra("money",0);
        status = getIntent().getDoubleExtra("status",0);
        // Starts fetching refund reasons now so stringItems is usually filled before the reason
        // sheet is opened; selectType fetches again if it is not.
        onGetProjectType();
        // faceImgStr is appended to the server base address, so it is expected to be a path
        // relative to UrlAddress.URL.
        ImageManager.getInstance().loadImage(mContext,UrlAddress.URL+faceImgStr,faceImg);
        nameTv.setText(name);
        descTv.setText(desc);
        // money is a double, so 50 is shown as "¥50.0"; the refund amount shown is the full order
        // amount.
        moneyTv.setText("¥"+money);
        refundMoneyTv.setText("¥"+money);
        lengthTv.setText(time+"分钟");
        // status is a double so the codes 2.5 and 2.6 can be matched exactly; a value with no
        // branch leaves statusTv unchanged.
        if(status==0){
            statusTv.setText(mContext.getResources().getString(R.string.order_text32));
        }else if (status==1){
            statusTv.setText(mContext.getResources().getString(R.string.order_text33));
        }else if (status==4){
            statusTv.setText(mContext.getResources().getString(R.string.order_text34));
        }else if (status==-2){
            statusTv.setText(mContext.getResources().getString(R.string.order_text31));
        }else if (status==3){
            statusTv.setText("服务中");
        }else if (status==2){
            statusTv.setText(mContext.getResources().getString(R.string.order_text39));
        }else if (status==2.5){
            statusTv.setText(mContext.getResources().getString(R.string.order_text44));
        }else if (status==2.6){
            statusTv.setText(mContext.getResources().getString(R.string.order_text45));
        }
        // The grid starts with only the placeholder, so a single add cell is shown.
        listImg.add("add");
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        feedBackImageAdapter = new FeedBackImageAdapter(listImg, mContext);
        recyclerView.setAdapter(feedBackImageAdapter);
        feedBackImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                switch (id) {
                    case R.id.delete_img:
                        // A full list holds either two images plus "add" (just remove) or three
                        // images (remove, then append "add" so another can be picked); below
                        // max_size the placeholder is already last, so a removal is enough.
                        // Example: [a, b, c], delete b, gives [a, c, add].
                        if (listImg.size() == max_size) {
                            boolean flag = false;
                            for (String str : listImg) {
                                if (str.equals("add")) {
                                    flag = true;
                                }
                            }
                            if (flag) {
                                listImg.remove(position);
                            } else {
                                listImg.remove(position);
                                listImg.add("add");
                            }
                        } else {
                            listImg.remove(position);
                        }
                        // Full refresh, because positions shift and an item may have been
                        // appended.
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        feedBackImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The placeholder cell starts the permission request and then the picker; any
                // other cell opens the preview.
                if (listImg.get(position).equals("add")) {
                    getPermission();
                } else {
                    // The preview gets only real paths; because "add" is always last, position is
                    // also the tapped image's index in urls.
                    ArrayList<String> urls = new ArrayList<String>();
                    for (int i = 0; i < listImg.size(); i++) {
                        if (!listImg.get(i).equals("add")) {
                            urls.add(listImg.get(i));
                        }
                    }
                    Intent intent = new Intent(OrderRefundActivity.this.mContext, ImagePagerActivity.class);
                    intent.putExtra("image_urls", urls);
                    intent.putExtra("image_index", position);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected FeedBackPresenter onCreatePresenter() {
        return new FeedBackPresenter(this);
    }

    private void getPermission(){
        // RxPermissions emits a single true only when all three permissions are granted; otherwise
        // a toast is shown and no picker opens.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            pickImage();
                        } else {
                            Toast.makeText(OrderRefundActivity.this, "请打开相机权限", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    void pickImage() {
        // Free slots, counting the placeholder that is in the list whenever this runs: with [a,
        // add], 3 - 2 + 1 = 2 more images may be chosen.
        int size = max_size - listImg.size() + 1;
        // Images only, compressed at quality 60; the result comes back to onActivityResult under
        // REQUEST_CODE_CHOOSE.
        PictureSelector.create( this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(size)

                .cutOutQuality(100)// 裁剪输出质量
                .compress(true)
                .compressQuality(60)
                .withAspectRatio(1, 1)


                .setPictureUIStyle(PictureSelectorUIStyle.ofSelectTotalStyle())
                .imageEngine(GlideEngine2.createGlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // The placeholder is removed before appending, so new paths follow the existing ones;
            // the list holds at most one "add".
            for (int m = 0; m < listImg.size(); m++) {
                if (listImg.get(m).equals("add")) {
                    listImg.remove(m);
                }
            }
            for (LocalMedia localMedia : selectList) {
                // The compressed path is stored because compress(true) was requested, and these
                // local paths are what is later uploaded.
                listImg.add(localMedia.getCompressPath());
            }

            // The placeholder returns only if room remains: two old images plus one new one gives
            // three and no add cell.
            if (listImg.size() < max_size) {
                listImg.add("add");
            }

            feedBackImageAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFail(int code) {
        // An upload failure closes the loading dialog that was opened on submit, so the user can
        // try again.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Second step of a submit with images: the presenter's result list becomes pictureList, and
     * the reason and description are read again from the views at this point.
     */
    @Override
    public void onUploadImageSuccess(List<String> list) {
        String reaseonDesc = reasonDesEt.getText().toString();
        String reason = refundReasonTv.getText().toString();

        onRefundInterface(orderId,list,reason,reaseonDesc);
    }

    /**
     * A single handler for the submit button and the reason row; the binding class routes both
     * clicks here.
     */
    @OnClick({R.id.sub_btn, R.id.refund_reason_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sub_btn:
                String reaseonDesc = reasonDesEt.getText().toString();
                String reason = refundReasonTv.getText().toString();
                // The reason is checked before the description, and either check stops before any
                // dialog or request is made.
                if(!CheckUtils.checkStringNoNull(reason)){
                    MyToast.s("请选择退款原因");
                    return;
                }
                if(!CheckUtils.checkStringNoNull(reaseonDesc)){
                    MyToast.s("请输入退款说明");
                    return;
                }
                // Only real paths are sent; the placeholder is skipped.
                List<String> albumList = new ArrayList<>();
                for (String s : listImg) {
                    if (!s.equals("add")) {
                        albumList.add(s);
                    }
                }

                // The dialog is stored in the field so that onFail and the refund callbacks can
                // dismiss it later.
                dialog = CommonUtils.getDialog(mContext,getResources().getString(R.string.login_text10));
                // With images, the refund waits for onUploadImageSuccess; without them, it is
                // posted at once with an empty list.
                if(albumList.size()>0){
                    mPresenter.onUploadImage(albumList);
                }else{
                    onRefundInterface(orderId,new ArrayList<>(),reason,reaseonDesc);
                }



                break;
            case R.id.refund_reason_rl:
                selectType();
                break;
        }
    }

    private void selectType(){
        // The reasons have not arrived yet (still pending or failed): another fetch starts and no
        // sheet is shown, so the row must be tapped again.
        if (stringItems == null) {
            onGetProjectType();
            return;
        }
        // This local dialog shadows the ZLoadingDialog field, so dismiss in the listener closes
        // the action sheet.
        ActionSheetDialog dialog = new ActionSheetDialog(mContext, stringItems, null);
        dialog.isTitleShow(false).itemTextColor(Color.parseColor("#000000"))
                .show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the label text is kept; submit reads it back from refundReasonTv.
                refundReasonTv.setText(stringItems[position]);
                dialog.dismiss();
            }
        });
    }
    /**
     * Posts the refund as JSON to CANCEL_REQUEST with the keys id, pictureList, reason and
     * remarks; the string values are concatenated onto "" before they are put in the map.
     */
    public void onRefundInterface(String id,List<String> pictureList,String reason,String remarks) {

        Map<String, Object> maps = new HashMap<>();

        maps.put("id", ""+id);
        maps.put("pictureList", pictureList);
        maps.put("reason", ""+reason);
        maps.put("remarks", ""+remarks);

        RetrofitClient.getInstance(mContext).createBaseApi().postJson(UrlAddress.CANCEL_REQUEST,
                maps, new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        if (e != null) {
                            e.printStackTrace();
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse responseBody) {

                        String data = new Gson().toJson(responseBody.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                        // The submission counts as accepted only when FailMsg.showMsg returns
                        // true: a toast is shown and the screen finishes. The dialog is closed in
                        // either case.
                        if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {

                            MyToast.s("提交成功,请等待");
                            finish();

                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Stays null until the first successful reasons response; selectType uses null as its
     * not-loaded marker.
     */
    private String [] stringItems;
    /**
     * Loading dialog shared by the submit flow.
     */
    ZLoadingDialog dialog;
    public void onGetProjectType() {
        // Base parameters from Netparameter plus type=refund_reason select the refund reason
        // dictionary.
        Map<String, String> maps = Netparameter.initParameter(mContext);
        maps.put("type","refund_reason");

        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.GETDICTLISTBYTYPE,
                maps, new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        // On error, stringItems keeps its previous value, so the next tap on the
                        // reason row retries.
                        if (e != null) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse responseBody) {

                        String data = new Gson().toJson(responseBody.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                        if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {

                            // The data is serialized back to JSON and parsed into beans; labels
                            // keep the server's order, so a sheet position indexes stringItems
                            // directly.
                            List<DictListByTypeBean> dictItems = new Gson().fromJson(data,
                                    new TypeToken<List<DictListByTypeBean>>() {
                                    }.getType());

                            stringItems = new String[dictItems.size()];

                            for(int i = 0;i<dictItems.size();i++){
                                DictListByTypeBean dictListByTypeBean = dictItems.get(i);
                                stringItems[i]=dictListByTypeBean.getLabel();
                            }
                        }
                    }
                });
    }
}
