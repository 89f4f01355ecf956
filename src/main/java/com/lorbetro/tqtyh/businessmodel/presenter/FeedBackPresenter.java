/*
 * Sends user feedback and uploads its images for a feedback screen, and reports each outcome to
 * the attached view. onUploadImage compresses up to three local images and posts them together in
 * one multipart OkGo request. onSubmit posts contact, content and an image list as JSON through
 * the Retrofit client. The two calls are independent, so onSubmit sends whatever image list its
 * caller passes in. Every callback checks mView for null before use, so a result that arrives
 * after the view is cleared is dropped. The view gets onFail(0) for a failed upload and onFail(1)
 * for a failed submission.
 */
package com.lorbetro.tqtyh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.FileBean;
import com.lorbetro.tqtyh.businessmodel.contract.FeedBackContract;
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
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedBackPresenter extends BasePresenter<FeedBackContract.feedbackView> implements FeedBackContract.feedbackPresenter {

    /**
     * Context shared by every request made here; it builds the Retrofit client and the subscribers
     * and is passed to FailMsg.showMsg.
     */
    Context mContext;

    public FeedBackPresenter(Context context) {
        this.mContext = context;
    }


    /**
     * 提交
     */
    @Override
    public void onSubmit(String name, String info, List<String> list) {
        // The map holds Object values because imgList is a list rather than a string. That is why
        // it goes through postJson and not the string-map post used elsewhere.
        Map<String, Object> maps = new HashMap<>();
        maps.put("contact", name);
        maps.put("content", info);
        maps.put("imgList", list);
        // Posts the map as a JSON body to UrlAddress.FEEDBACK, and the subscriber built with
        // mContext receives either the transport error or the server reply.
        RetrofitClient.getInstance(mContext).createBaseApi().postJson(UrlAddress.FEEDBACK, maps,
                new BaseSubscriber<BaseResponse>(mContext) {
                    // Network and conversion failures arrive here. The stack trace is printed only
                    // when an exception is given, and the view gets onFail(1), this presenter's
                    // code for a failed submission.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                        if (mView != null) {
                            mView.onFail(1);
                        }
                    }

                    // A delivered reply can still be a failure. FailMsg.showMsg judges its code
                    // and message, only a true result calls onSuccess, and anything else gives the
                    // same onFail(1) as a transport error.
                    @Override
                    public void onNext(BaseResponse responseBody) {
                        Gson gson = new Gson();
                        gson.toJson(responseBody.getData());
                        // Logs the whole response as JSON at error level under the tag "tag".
                        Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                        if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                            if (mView != null) {
                                mView.onSuccess();
                            }
                        } else {
                            if (mView != null) {
                                mView.onFail(1);
                            }
                        }
                    }
                });
    }


    /**
     * 上传图片
     *
     * @param list
     */
    @Override
    public void onUploadImage(List<String> list) {
        // Only list sizes 1, 2 and 3 are handled, each in its own branch. Any other size,
        // including an empty list, sends nothing and calls no view method. A null list throws
        // NullPointerException here.
        if (list.size() == 1) {
            String compressPath1 = "";
            // The image is compressed to a fixed file name chosen by its index (compressPic01.jpg
            // for the first, 02 and 03 for the next). The path that comes back is the one
            // uploaded, not the original.
            compressPath1 = BitmapCompressUtils.getCompressAddress(list.get(0), "compressPic01.jpg");
            File file1 = new File(compressPath1);
            // Multipart part names follow the same index as the compressed files: file1, file2,
            // file3.
            PostRequest<FileBean> request = OkGo.<FileBean>post(UrlAddress.UPLOAD)
                    .params("file1", file1);
            // tag(this) marks the request with this presenter, so OkGo can match it by tag.
            request.isMultipart(true).tag(this).execute(new JsonCallback<FileBean>() {
                @Override
                public void onSuccess(Response response) {
                    // The body is turned into a string and parsed again with Gson into FileBean.
                    // Its code and message then pass through FailMsg.showMsg as in onSubmit, and
                    // on true the view receives FileBean's data.
                    String s = response.body().toString();
                    Log.i("json", s + "***");
                    Gson gson = new Gson();
                    FileBean fileBean = gson.fromJson(s, FileBean.class);
                    if (FailMsg.showMsg(mContext, fileBean.getCode(), fileBean.getMessage())) {
                        if (mView != null) {
                            mView.onUploadImageSuccess(fileBean.getData());
                        }
                    } else {
                        if (mView != null) {
                            mView.onFail(0);
                        }
                    }
                }

                // HTTP and callback errors give onFail(0), which keeps upload failures apart from
                // submission failures (1).
                @Override
                public void onError(Response<FileBean> response) {
                    if (mView != null) {
                        mView.onFail(0);
                    }
                }
            });
        } else if (list.size() == 2) {
            String compressPath1 = "";
            String compressPath2 = "";
            compressPath1 = BitmapCompressUtils.getCompressAddress(list.get(0), "compressPic01.jpg");
            compressPath2 = BitmapCompressUtils.getCompressAddress(list.get(1), "compressPic02.jpg");
            File file1 = new File(compressPath1);
            File file2 = new File(compressPath2);
            PostRequest<FileBean> request = OkGo.<FileBean>post(UrlAddress.UPLOAD)
                    .params("file1", file1)
                    .params("file2", file2);
            request.isMultipart(true).tag(this).execute(new JsonCallback<FileBean>() {
                @Override
                public void onSuccess(Response response) {
                    String s = response.body().toString();
                    Log.i("json", s + "***");
                    Gson gson = new Gson();
                    FileBean fileBean = gson.fromJson(s, FileBean.class);
                    if (FailMsg.showMsg(mContext, fileBean.getCode(), fileBean.getMessage())) {
                        if (mView != null) {
                            mView.onUploadImageSuccess(fileBean.getData());
                        }
                    } else {
                        if (mView != null) {
                            mView.onFail(0);
                        }
                    }
                }

                @Override
                public void onError(Response<FileBean> response) {
                    if (mView != null) {
                        mView.onFail(0);
                    }
                }
            });
        } else if (list.size() == 3) {
            String compressPath1 = "";
            String compressPath2 = "";
            String compressPath3 = "";
            compressPath1 = BitmapCompressUtils.getCompressAddress(list.get(0), "compressPic01.jpg");
            compressPath2 = BitmapCompressUtils.getCompressAddress(list.get(1), "compressPic02.jpg");
            compressPath3 = BitmapCompressUtils.getCompressAddress(list.get(2), "compressPic03.jpg");
            File file1 = new File(compressPath1);
            File file2 = new File(compressPath2);
            File file3 = new File(compressPath3);
            PostRequest<FileBean> request = OkGo.<FileBean>post(UrlAddress.UPLOAD)
                    .params("file1", file1)
                    .params("file2", file2)
                    .params("file3", file3);
            request.isMultipart(true).tag(this).execute(new JsonCallback<FileBean>() {
                @Override
                public void onSuccess(Response response) {
                    String s = response.body().toString();
                    Log.i("json", s + "***");
                    Gson gson = new Gson();
                    FileBean fileBean = gson.fromJson(s, FileBean.class);
                    if (FailMsg.showMsg(mContext, fileBean.getCode(), fileBean.getMessage())) {
                        if (mView != null) {
                            mView.onUploadImageSuccess(fileBean.getData());
                        }
                    } else {
                        if (mView != null) {
                            mView.onFail(0);
                        }
                    }
                }

                @Override
                public void onError(Response<FileBean> response) {
                    if (mView != null) {
                        mView.onFail(0);
                    }
                }
            });
        }
    }

}
