/*
 * Loads the user's profile into the edit form and lets each row be changed in place. Photo,
 * gender, birthday and remarks rows open pickers or dialogs that write straight into the shown
 * views. Save sends those view texts plus the avatar field to the presenter. Results come back
 * through the view callbacks: onSuccess fills the form, onUploadImageSuccess swaps the avatar,
 * onGetDictListByTypeSuccess fills genderList and opens the gender sheet, onSetSuccess closes the
 * screen, and onFail reports upload errors. Until save, every edit lives only in the views and in
 * the avatar field.
 */
package com.lorbetro.tqtyh.businessmodel.mine;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.base.BaseActivity;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.bean.DictListByTypeBean;
import com.lorbetro.tqtyh.bean.UserBean;
import com.lorbetro.tqtyh.businessmodel.contract.MyInfoEditContract;
import com.lorbetro.tqtyh.businessmodel.presenter.MyInfoEditPresenter;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.lorbetro.tqtyh.utils.GlideEngine2;
import com.lorbetro.tqtyh.utils.ImageManager;
import com.lorbetro.tqtyh.utils.MyToast;
import com.lorbetro.tqtyh.view.CircleImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Edits the profile opened from MyInfoActivity: avatar (picked, then uploaded), nickname, gender
 * (from the dictionary GENDER_TYPE), birthday and the personal remarks shown on the address row.
 * add_tv saves everything through USERINFO and closes the screen; MyInfoActivity reloads on resume.
 */
public class MyInfoEditActivity extends BaseActivity<MyInfoEditPresenter> implements MyInfoEditContract.myInfoEditView {

    /**
     * The dictionary type of the gender choices.
     */
    public static final String GENDER_TYPE = "gender";
    /**
     * Ties the gallery request in onClick to its result in onActivityResult; both sides must use
     * the same code.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;

    @BindView(R.id.arr_right_img)
    ImageView arrRightImg;
    @BindView(R.id.photo_img)
    CircleImageView photoImg;
    @BindView(R.id.photo_rl)
    RelativeLayout photoRl;
    @BindView(R.id.mobile_tv)
    TextView mobileTv;
    @BindView(R.id.nike_et)
    EditText nikeEt;
    @BindView(R.id.sex_rl)
    RelativeLayout sexRl;
    @BindView(R.id.birthday_rl)
    RelativeLayout birthdayRl;
    @BindView(R.id.address_rl)
    RelativeLayout addressRl;
    @BindView(R.id.sex_tv)
    TextView sexTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.birthday_tv)
    TextView birthdayTv;

    /**
     * The avatar path sent on save: the user's current one, replaced by the path UPLOAD returns.
     */
    String avatar;
    /**
     * Gender choices, loaded on the first tap of the gender row.
     */
    List<DictListByTypeBean> genderList = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_info_edit;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, getResources().getString(R.string.screen_info_edit_title));
        // When the user was handed over it is shown at once. loadData checks the same extra and
        // fetches only when it is absent.
        UserBean user = getIntent().getParcelableExtra("userBean");
        if (user != null) {
            showUser(user);
        }
    }

    @Override
    protected void loadData() {
        // Without the user handed over, the profile is fetched.
        if (getIntent().getParcelableExtra("userBean") == null) {
            // Fetches with the user id stored in shared preferences, and onSuccess then fills the
            // form.
            mPresenter.onGetData(BaseApplication.mSharedPrefConfigUtil.getString("id ", ""));
        }
    }

    @Override
    protected MyInfoEditPresenter onCreatePresenter() {
        return new MyInfoEditPresenter(mContext);
    }

    /**
     * The avatar path is stored as well as shown, so it is the value that save sends back unless
     * an upload replaces it.
     */
    private void showUser(UserBean user) {
        avatar = user.getAvatar();
        showAvatar();
        mobileTv.setText(user.getMobile());
        nikeEt.setText(user.getNickname());
        sexTv.setText(user.getGender());
        birthdayTv.setText(user.getBirthday());
        addressTv.setText(user.getRemarks());
    }

    private void showAvatar() {
        if (CheckUtils.checkStringNoNull(avatar)) {
            // A relative path is joined to the server base, so "/upload/a.png" becomes
            // UrlAddress.URL + "/upload/a.png". Any value starting with "http", including https,
            // is used as is. A null or empty avatar leaves the current image untouched.
            String url = avatar.startsWith("http") ? avatar : UrlAddress.URL + avatar;
            ImageManager.getInstance().loadImage(mContext, url, photoImg, R.mipmap.icon_default_photo, R.mipmap.icon_default_photo);
        }
    }

    @OnClick({R.id.photo_rl, R.id.sex_rl, R.id.birthday_rl, R.id.address_rl, R.id.add_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.photo_rl:
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .compress(true)
                        .imageEngine(GlideEngine2.createGlideEngine())
                        .forResult(REQUEST_CODE_CHOOSE);
                break;
            case R.id.sex_rl:
                // The first tap fetches the choices, and onGetDictListByTypeSuccess opens the
                // sheet once they arrive. Later taps reuse the list. If the fetch returns nothing,
                // the list stays empty and the next tap fetches again.
                if (genderList.isEmpty()) {
                    mPresenter.onGetGender(GENDER_TYPE);
                } else {
                    selectGender();
                }
                break;
            case R.id.birthday_rl:
                selectBirthday();
                break;
            case R.id.address_rl:
                editRemarks();
                break;
            case R.id.add_tv:
                // Every value is read from the views at tap time, so what is sent is exactly what
                // is shown. If an avatar upload has not returned yet, the old avatar is sent.
                mPresenter.onUpdateInfo(nikeEt.getText().toString(), sexTv.getText().toString(),
                        birthdayTv.getText().toString(), addressTv.getText().toString(), avatar);
                break;
        }
    }

    private void selectGender() {
        // items follows genderList's order, so a sheet position maps straight to an array index.
        final String[] items = new String[genderList.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = genderList.get(i).getLabel();
        }
        final ActionSheetDialog dialog = new ActionSheetDialog(mContext, items, null);
        dialog.isTitleShow(false).itemTextColor(Color.parseColor("#000000")).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the label is kept, so save sends the label text as the gender.
                sexTv.setText(items[position]);
                dialog.dismiss();
            }
        });
    }

    private void selectBirthday() {
        Calendar calendar = Calendar.getInstance();
        // Starts from the birthday shown, when it reads yyyy-MM-dd.
        String[] parts = birthdayTv.getText().toString().split("-");
        // Text that does not split into three parts, such as an empty field (which splits to one),
        // leaves the picker on today's date.
        if (parts.length == 3) {
            try {
                // Calendar months count from 0, so "1990-05-17" sets 1990, month 4, day 17. The
                // default lenient Calendar rolls an impossible date forward: "1990-02-30" becomes
                // March 2. A part that is not a number is caught below and the picker keeps
                // today's date.
                calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
            } catch (NumberFormatException ignored) {
            }
        }
        new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month also counts from 0, so year 1990, month 4, day 7 is written
                // as "1990-05-07". The fixed locale keeps the digits the same whatever the device
                // locale is.
                birthdayTv.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Works on a copy of the remarks text. Cancel leaves addressTv as it was; only the positive
     * button writes back, and even that is not saved until add_tv.
     */
    private void editRemarks() {
        final EditText editText = new EditText(mContext);
        editText.setText(addressTv.getText());
        new AlertDialog.Builder(mContext)
                .setTitle(getResources().getString(R.string.screen_info_edit_remarks))
                .setView(editText)
                .setNegativeButton(getResources().getString(R.string.cancel), null)
                .setPositiveButton(getResources().getString(R.string.home_text06), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        addressTv.setText(editText.getText().toString());
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a result other than RESULT_OK and changes nothing.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                // Only the first selection is uploaded; maxSelectNum(1) allows just one. The
                // compressed path is used because compress(true) was requested.
                mPresenter.onUploadImage(selectList.get(0).getCompressPath());
            }
        }
    }

    @Override
    public void onSuccess(UserBean userBeanData) {
        // A null user keeps whatever the form already shows.
        if (userBeanData != null) {
            showUser(userBeanData);
        }
    }

    @Override
    public void onSetSuccess() {
        MyToast.s(getResources().getString(R.string.screen_info_edit_saved));
        // The screen closes only after the presenter reports that the save went through. The edits
        // are lost if it never does.
        finish();
    }

    @Override
    public void onFail(int code) {
        // Only code 1 shows a message, and the text is the upload-failure string; any other code
        // fails silently.
        if (code == 1) {
            MyToast.s(getResources().getString(R.string.screen_info_edit_upload_fail));
        }
    }

    @Override
    public void onUploadImageSuccess(List<String> listImageUrl) {
        if (listImageUrl != null && listImageUrl.size() > 0) {
            // The avatar is shown at once but stored on the server only when the user saves.
            avatar = listImageUrl.get(0);
            showAvatar();
        }
    }

    @Override
    public void onGetDictListByTypeSuccess(ArrayList<DictListByTypeBean> dictList) {
        // Clearing first keeps a repeated fetch from doubling the choices.
        genderList.clear();
        if (dictList != null) {
            genderList.addAll(dictList);
        }
        // An empty result opens no sheet, so the next tap on the row fetches again.
        if (!genderList.isEmpty()) {
            selectGender();
        }
    }
}
