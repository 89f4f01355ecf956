/*
 * Loads the data for a sharing and rebate screen through five independent requests. Each request
 * starts from the common parameters built by Netparameter and reports to the attached view. Every
 * subscriber follows one pattern: a network error or a response rejected by FailMsg.showMsg calls
 * onFail. An accepted response has its data re-serialized with Gson and parsed into the type that
 * the matching view callback expects. The requests share nothing but the context and the view, so
 * they can be issued in any order. Because they all share onFail, the view cannot tell which
 * request failed.
 */
package com.lorbetro.tqtyh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.FanlizhongxinHomeBean;
import com.lorbetro.tqtyh.bean.FanlizhongxinRankBean;
import com.lorbetro.tqtyh.businessmodel.contract.FanlizhongxinHomeContract;
import com.lorbetro.tqtyh.net.Netparameter;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;

import java.util.List;
import java.util.Map;

public class FanlizhongxinHomePresenter extends BasePresenter<FanlizhongxinHomeContract.fanlizhongxinView> implements FanlizhongxinHomeContract.fanlizhongxinPresenter {
    /**
     * The context is used to build the common parameters, to get the Retrofit client and to create
     * each subscriber in all five requests.
     */
    Context mContext;

    public FanlizhongxinHomePresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onGetData() {
        // The home summary request carries only the common parameters, with no extra fields.
        Map<String, String> maps = Netparameter.initParameter(mContext);
        RetrofitClient.getInstance(mContext).createBaseApi().get((UrlAddress.SHAREHOME), maps,
                new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                        if (mView != null) {
                            mView.onFail();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse responseBody) {
                        // getData() arrives as a loosely typed object, so it is turned back into
                        // JSON text here and parsed into the concrete bean below. A null data
                        // field becomes the text null, which parses to a null bean.
                        String data = new Gson().toJson(responseBody.getData());
                        // The whole response is logged, not only its data.
                        Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                        // When showMsg returns false, the data is never parsed and the view gets
                        // onFail instead.
                        if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                            // An anonymous TypeToken subclass carries the bean type to Gson. The
                            // result goes to onSuccess even when it is null.
                            FanlizhongxinHomeBean fanlizhongxinHomeBeans = new Gson().fromJson(data, new TypeToken<FanlizhongxinHomeBean>() {
                            }.getType());
                            // mView may be null by the time the response arrives, so every
                            // callback to the view is guarded this way.
                            if (mView != null) {
                                mView.onSuccess(fanlizhongxinHomeBeans);
                            }
                        } else {
                            if (mView != null) {
                                mView.onFail();
                            }
                        }
                    }
                });
    }

    @Override
    public void onGetRankData() {
        Map<String, String> maps = Netparameter.initParameter(mContext);

        // Of the five requests here, only the rank list is sent by POST.
        // FanlizhongxinRankPresenter sends the same request to the same address.
        RetrofitClient.getInstance(mContext).createBaseApi().post((UrlAddress.SHARERANK), maps,
                new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                        if (mView != null) {
                            mView.onFail();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse responseBody) {
                        String data = new Gson().toJson(responseBody.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                        if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                            // A TypeToken with the generic List keeps the element type, so Gson
                            // builds FanlizhongxinRankBean objects rather than plain maps. For
                            // example, data [{…},{…}] yields a two-element list.
                            List<FanlizhongxinRankBean> rankBeans = new Gson().fromJson(data,
                                    new TypeToken<List<FanlizhongxinRankBean>>() {
                                    }.getType());
                            if (mView != null) {
                                mView.onRankSuccess(rankBeans);
                            }
                        } else {
                            if (mView != null) {
                                mView.onFail();
                            }
                        }
                    }
                });
    }

    @Override
    public void onGetShareUserData() {
        Map<String, String> maps = Netparameter.initParameter(mContext);
        // The share user list reuses FanlizhongxinRankBean as its element type. It is reported
        // through onShareUserListSuccess, not onRankSuccess.
        RetrofitClient.getInstance(mContext).createBaseApi().get((UrlAddress.SHAREUSERLIST), maps,
                new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                        if (mView != null) {
                            mView.onFail();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse responseBody) {
                        String data = new Gson().toJson(responseBody.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                        if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                            List<FanlizhongxinRankBean> rankBeans = new Gson().fromJson(data,
                                    new TypeToken<List<FanlizhongxinRankBean>>() {
                                    }.getType());
                            if (mView != null) {
                                mView.onShareUserListSuccess(rankBeans);
                            }
                        } else {
                            if (mView != null) {
                                mView.onFail();
                            }
                        }
                    }
                });
    }

    @Override
    public void onGetInviteCodeData() {
        Map<String, String> maps = Netparameter.initParameter(mContext);
        // This is the same SHAREINVITECODE address that EnterInvitationCodePresenter POSTs a code
        // to, read here with GET.
        RetrofitClient.getInstance(mContext).createBaseApi().get((UrlAddress.SHAREINVITECODE), maps,
                new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                        if (mView != null) {
                            mView.onFail();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse responseBody) {
                        String data = new Gson().toJson(responseBody.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                        if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                            // Parsing with TypeToken<String> unwraps a JSON string. For example,
                            // the data text "\"A1B2\"" becomes A1B2 without quotes, while the
                            // re-serialized text used as is would keep the quotes.
                            String codeData = new Gson().fromJson(data,
                                    new TypeToken<String>() {
                                    }.getType());
                            if (mView != null) {
                                mView.onGetInviteCodeSuccess(codeData);
                            }
                        } else {
                            if (mView != null) {
                                mView.onFail();
                            }
                        }
                    }
                });
    }

    @Override
    public void onGetShareRules() {
        Map<String, String> maps = Netparameter.initParameter(mContext);
        // The sharing rules come from YAOGUIZE as one JSON string. They are unwrapped the same way
        // as the invite code and passed to onGetShareRules.
        RetrofitClient.getInstance(mContext).createBaseApi().get((UrlAddress.YAOGUIZE), maps,
                new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                        if (mView != null) {
                            mView.onFail();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse responseBody) {
                        String data = new Gson().toJson(responseBody.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                        if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {
                            String codeData = new Gson().fromJson(data,
                                    new TypeToken<String>() {
                                    }.getType());
                            if (mView != null) {
                                mView.onGetShareRules(codeData);
                            }
                        } else {
                            if (mView != null) {
                                mView.onFail();
                            }
                        }
                    }
                });
    }
}
