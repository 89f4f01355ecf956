/*
 * Drives the profile-edit screen's network calls: compressing and uploading an avatar image,
 * saving profile fields, loading a dictionary list chosen by a type string, and loading a user's
 * details by id. Each public method builds its parameters, fires one asynchronous request and
 * reports back through mView. It calls the success method when FailMsg.showMsg returns true for
 * the response code and message, and calls onFail with a number otherwise or on a transport error.
 * The numbers are 1 for the upload, 2 for the dictionary list, and 3 for both the profile save and
 * the details load. No state is kept between calls except mContext and mView.
 */
package com.lorbetro.tqtyh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.DictListByTypeBean;
import com.lorbetro.tqtyh.bean.FileBean;
import com.lorbetro.tqtyh.bean.UserBean;
import com.lorbetro.tqtyh.businessmodel.contract.MyInfoEditContract;
import com.lorbetro.tqtyh.net.Netparameter;
import com.lorbetro.tqtyh.net.OkGoUtil.JsonCallback;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;
import com.lorbetro.tqtyh.utils.BitmapCompressUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyInfoEditPresenter extends BasePresenter<MyInfoEditContract.myInfoEditView> implements MyInfoEditContract.myInfoEditPresenter {
    /**
     * Held for the presenter's lifetime and passed to FailMsg, Netparameter, RetrofitClient and
     * every BaseSubscriber created here.
     */
    Context mContext;

    public MyInfoEditPresenter(Context mContext) {
        this.mContext = mContext;
    }


    @Override
    public void onUploadImage(String imgPath) {
        // Keeps the folder part of the path including its trailing slash, e.g. /sdcard/DCIM/a.jpg
        // gives /sdcard/DCIM/ and so /sdcard/DCIM/compressPic.jpg; a path with no slash makes
        // lastIndexOf return -1, so the prefix is empty and the target is the bare name
        // compressPic.jpg.
        String oldPath1 = imgPath.substring(0, imgPath.lastIndexOf("/") + 1);
        // Every call writes to the same file name beside the source image, so a second upload from
        // that folder replaces the previous compressed copy.
        String compress1 = oldPath1 + "compressPic.jpg";
        Log.e("tag", "压缩图片路径=====" + compress1);
        // The upload uses the path returned here rather than compress1, so whatever file
        // compressImage reports is the one sent; 50 is passed through as its third argument.
        String compressPath1 = BitmapCompressUtils.compressImage(imgPath, compress1, 50);

        File file1 = new File(compressPath1);
        // Sent as the multipart form field file1; the result arrives asynchronously in one of the
        // two callbacks below.
        OkGo.<FileBean>post(UrlAddress.UPLOAD)
                .params("file1", file1)
                .isMultipart(true)       // 强制使用 multipart/form-data 表单上传
                .tag(this)                        // 设置请求的 tag, 用于取消请求
                .execute(new JsonCallback<FileBean>() {
                    @Override
                    public void onSuccess(Response response) {
                        // The body's toString() text is parsed again with Gson into FileBean, so
                        // the code and message checked below come from that reparse.
                        String json = response.body().toString();
                        Log.i("json", json + "***");
                        Gson g = new Gson();
                        FileBean fileBean = g.fromJson(json, FileBean.class);
                        if (FailMsg.showMsg(mContext, fileBean.getCode(), fileBean.getMessage())) {
                            if (mView != null) {
                                // Only the data part of FileBean is handed to the view, not the
                                // code or message.
                                mView.onUploadImageSuccess(fileBean.getData());
                            }
                        } else {
                            if (mView != null) {
                                mView.onFail(1);
                            }
                        }

                    }

                    @Override
                    public void onError(Response<FileBean> response) {
                        if (mView != null) {
                            mView.onFail(1);
                        }
                    }
                });
    }

    @Override
    public void onUpdateInfo(String nickname, String gender, String birthday, String remarks, String avatar) {
        // Starts from the common parameter map built by Netparameter, and the five profile fields
        // are added on top of it.
        Map<String, String> maps = Netparameter.initParameter(mContext);
        maps.put("nickname", nickname);
        maps.put("gender", gender);
        maps.put("birthday", birthday);
        maps.put("remarks", remarks);
        maps.put("avatar", avatar);
        // Posted to USERINFO; success only triggers onSetSuccess, and nothing from the response
        // data is passed on.
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.USERINFO, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    mView.onFail(3);
                }
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                // The code and message decide the branch; a false result from showMsg sends
                // onFail(3), the same code used by onGetData.
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                    if (mView != null) {
                        mView.onSetSuccess();
                    }
                } else {
                    if (mView != null) {
                        mView.onFail(3);
                    }
                }
            }
        });

    }

    /**
     * Loads dictionary entries for the given type by a GET to GETDICTLISTBYTYPE, sending the
     * common Netparameter fields plus type.
     */
    @Override
    public void onGetGender(String type) {
        Map<String, String> maps = Netparameter.initParameter(mContext);
        maps.put("type", type);
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.GETDICTLISTBYTYPE, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    mView.onFail(2);
                }
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                // getData() is serialized back to JSON text so that Gson can rebuild it as a typed
                // list below; this happens before the code check.
                String resultString = new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                    // The TypeToken asks for List<DictListByTypeBean>, and the assignment to
                    // ArrayList holds because Gson builds an ArrayList for a List type; if data is
                    // null the text is "null", so null reaches the view as is.
                    ArrayList<DictListByTypeBean> beans = new Gson().fromJson(resultString, new TypeToken<List<DictListByTypeBean>>() {
                    }.getType());
                    if (mView != null) {
                        mView.onGetDictListByTypeSuccess(beans);
                    }

                } else {
                    if (mView != null) {
                        mView.onFail(2);
                    }
                }
            }
        });

    }

    @Override
    public void onGetData(String id) {
        // Unlike the other two requests here, this map starts empty, so only id is sent, without
        // the Netparameter fields.
        Map<String, String> maps = new HashMap<>();
        maps.put("id", id);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.USERDETAIL, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    mView.onFail(3);
                }
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                String resultString = new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                    // UserBean is rebuilt from the re-serialized data and goes to onSuccess, while
                    // both failure paths report 3.
                    UserBean bean = new Gson().fromJson(resultString, new TypeToken<UserBean>() {
                    }.getType());
                    if (mView != null) {
                        mView.onSuccess(bean);
                    }
                } else {
                    if (mView != null) {
                        mView.onFail(3);
                    }
                }
            }
        });
    }
}
