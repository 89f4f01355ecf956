/*
 * Lets the user fill in two text fields and attach up to three photos, then sends everything
 * through the presenter. The photo grid is backed by listImg, a list of local paths that ends with
 * the literal "add" tile whenever fewer than three photos are chosen. Tapping that tile asks for
 * permissions and opens the picker, and onActivityResult merges the picked photos back into the
 * list. Submitting checks both fields and shows a loading dialog. If there are photos, it uploads
 * them first and submits from onUploadImageSuccess; otherwise it submits at once with an empty
 * list. onSuccess and onFail both dismiss the dialog.
 */
package com.lorbetro.tqtyh.businessmodel.mine;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.FeedBackImageAdapter;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.businessmodel.contract.FeedBackContract;
import com.lorbetro.tqtyh.businessmodel.presenter.FeedBackPresenter;
import com.lorbetro.tqtyh.img_browse.ImagePagerActivity;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.lorbetro.tqtyh.utils.GlideEngine2;
import com.lorbetro.tqtyh.utils.MyToast;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zyao89.view.zloading.ZLoadingDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivity<FeedBackPresenter> implements FeedBackContract.feedbackView {


    @BindView(R.id.image)
    ImageView imageBtn;
    @BindView(R.id.sub_btn)
    Button subBtn;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.contract_et)
    EditText contractEt;
    @BindView(R.id.content_tv)
    EditText contentEt;

    private String title;

    /**
     * The adapter gets this same instance, so every change here must be followed by a notify call
     * to redraw the grid. It holds photo paths plus at most one "add" sentinel, and never more
     * than three entries in total.
     */
    List<String> listImg = new ArrayList<>();
    FeedBackImageAdapter feedBackImageAdapter;

    /**
     * Matched in onActivityResult to recognise the picker's result.
     */
    int REQUEST_CODE_CHOOSE = 1;

    /**
     * Created on each submit and dismissed by onSuccess or onFail; it stays null until the first
     * submit.
     */
    ZLoadingDialog dialog;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initViews() {
        // A "title" extra switches the screen to a generic titled form with matching hints.
        // Without it, a fixed default title is used and the layout's own hints stay.
        title = getIntent().getStringExtra("title");
        if (title != null) {
            initTitle(true, true, title);
            contractEt.setHint("请输入标题");
            contentEt.setHint("请输入内容");
        } else {
            initTitle(true, true, "申请退款");
        }
        // The grid starts with just the add tile, so it is never empty.
        listImg.add("add");

        // Three columns match the three-entry limit, so a full set fits in one row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        feedBackImageAdapter = new FeedBackImageAdapter(listImg, mContext);
        recyclerView.setAdapter(feedBackImageAdapter);

        feedBackImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.delete_img:
                        // Three entries with no "add" means all three slots hold photos, so after
                        // removing one the add tile comes back. For example, [a,b,c] minus b gives
                        // [a,c,"add"], while [a,b,"add"] minus a just drops that entry.
                        if (listImg.size() == 3) {
                            boolean flag = false;
                            for (String str : listImg) {
                                if (str.equals("add")) {
                                    flag = true;
                                }
                            }
                            if (!flag) { // 不存在add字符串
                                listImg.remove(position);
                                listImg.add("add");
                            } else {
                                listImg.remove(position);
                            }
                        } else {
                            listImg.remove(position);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        feedBackImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The add tile opens the picker, and any other tile opens the pager on the chosen
                // photos.
                if (listImg.get(position).equals("add")) {
                    getPermission();
                } else {
                    // Because "add" is always last, a photo's position in listImg equals its index
                    // in urls, so image_index points at the tapped photo.
                    ArrayList<String> urls = new ArrayList<>();
                    for (int i = 0; i < listImg.size(); i++) {
                        if (!listImg.get(i).equals("add")) {
                            urls.add(listImg.get(i));
                        }
                    }

                    Intent intent = new Intent(mContext, ImagePagerActivity.class);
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
        return new FeedBackPresenter(mContext);
    }

    /**
     * RxPermissions emits a single true only when all three permissions are granted; any denial
     * shows the toast instead.
     */
    private void getPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        )
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            pickImage();
                        } else {
                            Toast.makeText(FeedBackActivity.this, "请打开相机权限", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }


    void pickImage() {
        // The list still holds the add tile when this runs, so 4 minus size equals 3 minus the
        // photo count. For example, [a,"add"] gives 2.
        int count = 4 - listImg.size();
        // Photos are cropped square and compressed at quality 60, and onActivityResult stores the
        // compressed path.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(count)
                .cutOutQuality(100)
                .compress(true)
                .compressQuality(60)
                .withAspectRatio(1, 1)//裁剪比例
                .setPictureUIStyle(PictureSelectorUIStyle.ofSelectTotalStyle())//样式
                .imageEngine(GlideEngine2.createGlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @OnClick({R.id.image, R.id.sub_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sub_btn:
                String contract = contractEt.getText().toString();
                String content = contentEt.getText().toString();
                // Both fields are required; each empty field shows its own message and stops
                // before any dialog or request.
                if(!CheckUtils.checkStringNoNull(contract)){
                    MyToast.s(mContext.getResources().getString( R.string.mine_address_text30));
                    return;
                }
                if(!CheckUtils.checkStringNoNull(content)){
                    MyToast.s(mContext.getResources().getString( R.string.mine_address_text31));
                    return;
                }
                //选择的图片
                List<String> albumList = new ArrayList<>();
                // Skip the sentinel so only real paths are uploaded.
                for (String str : listImg) {
                    if (!str.equals("add")) {
                        albumList.add(str);
                    }
                }
                // The dialog is shown before the request, so it covers both the upload and the
                // submit.
                dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.login_text10));
                //判断要不要上传图片
                if (albumList.size() > 0) {
                    // The text is not sent here; onUploadImageSuccess reads both fields again and
                    // submits them with the list it receives.
                    mPresenter.onUploadImage(albumList);
                } else {
                    List<String> list = new ArrayList<>();
                    mPresenter.onSubmit(contract, content, list);
                }

                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes leave the list untouched.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Drop the sentinel before appending, so new photos stay ahead of it.
            for (int m = 0; m < listImg.size(); m++) {
                if (listImg.get(m).equals("add")) {
                    listImg.remove(m);
                }
            }

            for (LocalMedia localMedia : selectList) {
                listImg.add(localMedia.getCompressPath());
            }
            // Re-add the tile only while below three entries. For example, [a,"add"] plus two
            // picks gives [a,p,q] with no tile.
            if (listImg.size() < 3) {
                listImg.add("add");
            }
            feedBackImageAdapter.notifyDataSetChanged();
        }
    }




    @Override
    public void onUploadImageSuccess(List<String> list) {
        // The fields are read at callback time, so edits made during the upload are what get
        // submitted.
        String contract = contractEt.getText().toString();
        String content = contentEt.getText().toString();
        mPresenter.onSubmit(contract, content, list);

    }

    @Override
    public void onSuccess() {
        if (dialog != null) {
            dialog.dismiss();
        }
        MyToast.s(mContext.getResources().getString( R.string.mine_address_text25));
        // The screen closes after a successful submit.
        finish();
    }

    @Override
    public void onFail(int errcode) {
        // A failure only hides the dialog, so the entered text and photos stay for another try.
        if (dialog != null) {
            dialog.dismiss();
        }

    }
}
