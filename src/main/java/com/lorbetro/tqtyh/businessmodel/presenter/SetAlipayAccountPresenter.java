/*
 * Manages a user's payout accounts: saving an account or a bank card, sending a verification code,
 * listing saved accounts and fetching dictionary entries by type. Each method builds a parameter
 * map, sends one request and reports back through the inherited mView, parsing the data only for
 * the calls that return something. Every failure, whether a network error or a code FailMsg
 * rejects, goes to onFail with a number naming the call: 0 account save, 1 code send, 2 bank save,
 * 3 account list, 4 dictionary list. onSendCodeSuccess receives a validCodeId, the same field both
 * save calls send together with validCode.
 */
package com.lorbetro.tqtyh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.AccountBankBean;
import com.lorbetro.tqtyh.bean.CaptchaverificationBean;
import com.lorbetro.tqtyh.bean.DictListByTypeBean;
import com.lorbetro.tqtyh.businessmodel.contract.SetAlipayAccountContract;
import com.lorbetro.tqtyh.net.Netparameter;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SetAlipayAccountPresenter extends BasePresenter<SetAlipayAccountContract.setAlipayAccountView>
        implements SetAlipayAccountContract.setAlipayAccountPresenter {
    /**
     * Context reused for the parameter map, the Retrofit client and each BaseSubscriber.
     */
    Context mContext;

    public SetAlipayAccountPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * 保存账户
     *
     * @param account     账号
     * @param id          保存id
     * @param mobile      手机号
     * @param name        账户人
     * @param type        账户类型
     * @param validCode   验证码
     * @param validCodeId 验证码id
     */
    @Override
    public void onSetAccount(String account,String id, String mobile, String name, int type, String validCode, String validCodeId) {
        // Starts from the map Netparameter builds for this context and adds the account fields on
        // top.
        Map<String, String> maps = Netparameter.initParameter(mContext);
        // account goes in as is, so a null account stays null, while the fields below are prefixed
        // with "" and a null becomes the text "null".
        maps.put("account", account);
        maps.put("id", "" + id);
        maps.put("mobile", "" + mobile);
        maps.put("name", "" + name);
        // type is an int here, so "" + type turns 1 into "1"; the bank save below takes type
        // already as a String.
        maps.put("type", "" + type);
        maps.put("validCode", "" + validCode);
        maps.put("validCodeId", "" + validCodeId);
        // Same address as onSetBankAccount; the two differ only in which fields they send and in
        // the failure number, 0 here.
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.ACCOUNTSAVE, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if(mView!=null){
                    // 0 tells the view the account save failed, not one of the other four calls.
                    mView.onFail(0);
                }
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                boolean isSuccess = FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage());
                // Nothing is parsed on success; the view gets onSuccess with no data.
                if (isSuccess) {
                    if (mView != null) {
                        mView.onSuccess();
                    }
                } else {
                    if (mView != null) {
                        mView.onFail(0);
                    }
                }
            }
        });
    }

    /**
     * 发送验证码
     * @param captchaVO 验证密令
     * @param phone 手机
     */
    @Override
    public void onSendCode(String captchaVO, String phone) {
        CaptchaverificationBean bean=new CaptchaverificationBean();
        // The captcha value is wrapped in a bean so it goes under captchaVO as a nested JSON
        // object rather than plain text.
        bean.setCaptchaVerification(captchaVO);
        // The map holds Object values because of that bean, and it goes through postJson rather than
        // post.
        Map<String, Object> maps = Netparameter.initParameter(mContext);
        maps.put("captchaVO",bean);
        maps.put("mobile", phone);
        RetrofitClient.getInstance(mContext).createBaseApi().postJson(UrlAddress.SENDVALIDCODE, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if(mView!=null){
                    mView.onFail(1);
                }
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                String listString = new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                boolean isSuccess = FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage());
                if (isSuccess) {
                    // The data is read as a single JSON string, so response data of "abc" yields a
                    // validCodeId of abc.
                    String validCodeId = new Gson().fromJson(listString, new TypeToken<String>() {
                    }.getType());
                    if (mView != null) {
                        mView.onSendCodeSuccess(validCodeId);
                    }
                } else {
                    if (mView != null) {
                        // 1 marks a failed code send.
                        mView.onFail(1);
                    }
                }
            }
        });
    }

    /**
     * 保存银行卡
     * @param account 卡号
     * @param bank 银行名称
     * @param branchBank 支行
     * @param city 城市
     * @param id id
     * @param mobile 预留手机号
     * @param name 持卡人姓名
     * @param province 省份
     * @param type 类型
     * @param validCode 验证码
     * @param validCodeId 验证码发送的id
     */
    @Override
    public void onSetBankAccount(String account, String bank, String branchBank, String city, String id, String mobile, String name, String province, String type, String validCode, String validCodeId) {
        // Same shared parameter map as onSetAccount, with bank, branch, city and province added.
        Map<String, String> maps = Netparameter.initParameter(mContext);
        maps.put("account", account);
        maps.put("bank", ""+bank);
        maps.put("branchBank", ""+branchBank);
        maps.put("city", ""+city);
        maps.put("id", "" + id);
        maps.put("mobile", "" + mobile);
        maps.put("name", "" + name);
        maps.put("province", ""+province);
        maps.put("type", "" + type);
        maps.put("validCode", "" + validCode);
        maps.put("validCodeId", "" + validCodeId);
        // Posts to the same save address as onSetAccount; failures report 2 so the view can tell
        // this call apart.
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.ACCOUNTSAVE, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if(mView!=null){
                    mView.onFail(2);
                }
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                boolean isSuccess = FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage());
                if (isSuccess) {
                    if (mView != null) {
                        // Success here calls onSetBankSuccess rather than onSuccess, so the view
                        // learns which save finished.
                        mView.onSetBankSuccess();
                    }
                } else {
                    if (mView != null) {
                        mView.onFail(2);
                    }
                }
            }
        });
    }

    /**
     * 获取账户列表
     */
    @Override
    public void onSelectAccount() {
        // Only the shared parameters are sent; the list needs no other input.
        Map<String, String> maps = Netparameter.initParameter(mContext);
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.ACCOUNTLIST, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if(mView!=null){
                    mView.onFail(3);
                }
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                String listString = new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                boolean isSuccess = FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage());
                if (isSuccess) {
                    // A data array parses to a list of AccountBankBean; an empty array yields an
                    // empty list.
                    List<AccountBankBean> list = new Gson().fromJson(listString, new TypeToken<List<AccountBankBean>>() {
                    }.getType());
                    if (mView != null) {
                        mView.onGetAccountSuccess(list);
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
     * 按类型获取字典列表
     * @param type 字典类型
     */
    @Override
    public void onGetDictList(String type) {
        Map<String, String> maps = Netparameter.initParameter(mContext);
        // type picks which dictionary is returned.
        maps.put("type",type);
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.GETDICTLISTBYTYPE, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if(mView!=null){
                    mView.onFail(4);
                }
            }

            @Override
            public void onNext(BaseResponse responseBody) {
                String listString = new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                boolean isSuccess = FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage());
                if (isSuccess) {
                    // Gson builds an ArrayList for a List type, which lets the result be held as
                    // an ArrayList here.
                    ArrayList<DictListByTypeBean> list= new Gson().fromJson(listString, new TypeToken<List<DictListByTypeBean>>() {
                    }.getType());
                    if (mView != null) {
                        mView.onGetDictListBodySuccess(list);
                    }
                } else {
                    if (mView != null) {
                        // 4 marks a failed dictionary fetch.
                        mView.onFail(4);
                    }
                }
            }
        });
    }
}
