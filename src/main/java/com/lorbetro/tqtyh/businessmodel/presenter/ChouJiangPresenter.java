/*
 * Drives a prize-draw screen through eight independent GET requests: prize list, bonus log, one
 * extra draw, remaining times, a bonus award, share image, used times and invite code. Each method
 * builds its own subscriber. Errors and rejected responses call onFail with an integer that tells
 * the view which request failed. Accepted responses are converted with Gson into the type that the
 * matching view callback expects. The requests share no state beyond mContext and mView, so the
 * methods can be called in any order.
 */
package com.lorbetro.tqtyh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.AwardBoundsLogBean;
import com.lorbetro.tqtyh.bean.AwardListBean;
import com.lorbetro.tqtyh.businessmodel.contract.ChouJiangContract;
import com.lorbetro.tqtyh.net.Netparameter;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;
import com.lorbetro.tqtyh.utils.MyToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChouJiangPresenter extends BasePresenter<ChouJiangContract.choujiangView> implements ChouJiangContract.choujiangPresenter {
    /**
     * The Context used to get the RetrofitClient instance, and passed to each subscriber and to
     * FailMsg.
     */
    Context mContext;

    public ChouJiangPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onGetAwardList() {
        // The map is empty, so this request carries no query parameters. The same holds for every
        // request in this class except the invite-code one.
        Map<String, String> maps = new HashMap<>();

        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.AWARDLIST, maps, new BaseSubscriber<BaseResponse>(mContext) {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // Failures reported by BaseSubscriber arrive here as a ResponeThrowable. It is
                // printed only when non-null, and the view is notified either way.
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    // Failure code 0 belongs to the prize-list request. The other codes are 1 for
                    // the bonus log, 2 for the extra draw and the remaining times, 3 for the bonus
                    // award, 4 for the share image, and 5 for the used times and the invite code.
                    mView.onFail(0);
                }

            }

            @Override
            public void onNext(BaseResponse responseBody) {


                // The data is turned back into JSON so it can be parsed into the typed
                // AwardListBean list. Each handler below uses the same round trip.
                String data = new Gson().toJson(responseBody.getData());
                // The full response is logged at error level before the code check, so rejected
                // responses also appear in the log.
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                // Only a true result from FailMsg.showMsg counts as success. Otherwise the view
                // gets onFail, even though the HTTP call itself completed.
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {

                    List<AwardListBean> awardListBeans = new Gson().fromJson(data, new TypeToken<List<AwardListBean>>() {
                    }.getType());
                    if(mView!=null){
                        mView.onAwardListSuccess(awardListBeans);
                    }

                }else{
                    if(mView!=null){
                        mView.onFail(0);
                    }
                }


            }

        });
    }

    @Override
    public void onGetBonusLog() {
        Map<String, String> maps = new HashMap<>();

        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.AWARDBONUSLOG, maps, new BaseSubscriber<BaseResponse>(mContext) {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    // Code 1 tells the view that the bonus-log request failed.
                    mView.onFail(1);
                }

            }

            @Override
            public void onNext(BaseResponse responseBody) {


                String data = new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {

                    // Bonus-log entries arrive as a JSON array and become a list of
                    // AwardBoundsLogBean, through the same round trip used for the prize list.
                    List<AwardBoundsLogBean> bonusLogBeans = new Gson().fromJson(data, new TypeToken<List<AwardBoundsLogBean>>() {
                    }.getType());
                    if(mView!=null){
                        mView.onBonusLogSuccess(bonusLogBeans);
                    }

                }else{
                    if(mView!=null){
                        mView.onFail(1);
                    }
                }


            }

        });
    }

    @Override
    public void onGetMoreOne() {
        Map<String, String> maps = new HashMap<>();

        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.AWARDMOREONE, maps, new BaseSubscriber<BaseResponse>(mContext) {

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


                String data = new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {

                    // Success carries no payload: the view is only told that the extra draw went
                    // through.
                    if(mView!=null){
                        mView.onMoreOneSuccess();
                    }

                }else{
                    // Only in this branch is the server message also passed to MyToast.s before
                    // failure code 2 is reported.
                    MyToast.s(responseBody.getMessage());
                    if(mView!=null){
                        mView.onFail(2);
                    }
                }


            }

        });
    }

    @Override
    public void onGetTimes() {
        Map<String, String> maps = new HashMap<>();

        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.AWARDTIMES, maps, new BaseSubscriber<BaseResponse>(mContext) {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    // This uses the same code 2 as onGetMoreOne, so the view cannot tell these two
                    // failures apart by the code alone.
                    mView.onFail(2);
                }

            }

            @Override
            public void onNext(BaseResponse responseBody) {


                String data = new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {

                    // The count arrives as a JSON number, is parsed as a Double and then unboxed,
                    // so a value of 3 in the response reaches onTimesSuccess as 3.0.
                    double times = new Gson().fromJson(data, new TypeToken<Double>() {
                    }.getType());
                    if(mView!=null){
                        mView.onTimesSuccess(times);
                    }

                }else{
                    if(mView!=null){
                        mView.onFail(2);
                    }
                }


            }

        });
    }

    @Override
    public void onGetAwardBonus() {
        Map<String, String> maps = new HashMap<>();

        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.AWARDBONUS, maps, new BaseSubscriber<BaseResponse>(mContext) {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    // Code 3 is reported both when the request fails and when FailMsg.isSuccess
                    // returns false.
                    mView.onFail(3);
                }

            }

            @Override
            public void onNext(BaseResponse responseBody) {


                String data = new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                // Unlike every other request here, the success check goes through
                // FailMsg.isSuccess.
                if (FailMsg.isSuccess(mContext, responseBody.getCode(), responseBody.getMessage())) {

                    // Here the data is a single object, so it is parsed as one AwardListBean
                    // rather than as a list.
                    AwardListBean awardListBean=new Gson().fromJson(data, new TypeToken<AwardListBean>() {
                    }.getType());
                    if(mView!=null){
                        mView.onGetAwardBonusSuccess(awardListBean);
                    }

                }else{
                    if(mView!=null){
                        mView.onFail(3);
                    }
                }


            }

        });
    }

    @Override
    public void onGetShareImg() {
        Map<String, String> maps = new HashMap<>();

        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.AWARDIMG, maps, new BaseSubscriber<BaseResponse>(mContext) {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    // Code 4 marks a failed share-image request.
                    mView.onFail(4);
                }

            }

            @Override
            public void onNext(BaseResponse responseBody) {


                String data = new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {

                    // Parsing the JSON text back to a String removes the quotes that toJson added,
                    // so a data value of abc comes back as abc.
                    String img=new Gson().fromJson(data, new TypeToken<String>() {
                    }.getType());
                    if(mView!=null){
                        mView.onGetShareImgSuccess(img);
                    }

                }else{
                    if(mView!=null){
                        mView.onFail(4);
                    }
                }


            }

        });
    }

    @Override
    public void onGetAlreadyTimes() {
        Map<String, String> maps = new HashMap<>();

        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.AWARDUSEDTIMES, maps, new BaseSubscriber<BaseResponse>(mContext) {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    mView.onFail(5);
                }

            }

            @Override
            public void onNext(BaseResponse responseBody) {


                String data = new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {

                    // This is parsed exactly as in onGetTimes: a JSON number becomes a Double and
                    // is unboxed to a double before onAlreadyTimesSuccess.
                    double times = new Gson().fromJson(data, new TypeToken<Double>() {
                    }.getType());
                    if(mView!=null){
                        mView.onAlreadyTimesSuccess(times);
                    }

                }else{
                    if(mView!=null){
                        mView.onFail(5);
                    }
                }


            }

        });
    }

    @Override
    public void onGetInviteCodeData() {

        // Unlike the other requests here, this one starts from the parameter map that
        // Netparameter.initParameter builds from the context.
        Map<String, String> maps = Netparameter.initParameter(mContext);
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.SHAREINVITECODE, maps, new BaseSubscriber<BaseResponse>(mContext) {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    mView.onFail(5);
                }

            }

            @Override
            public void onNext(BaseResponse responseBody) {


                String data = new Gson().toJson(responseBody.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(responseBody));
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())) {

                    // The data is expected to be a JSON string, which is passed unchanged to
                    // onGetInviteCodeSuccess.
                    String codeData = new Gson().fromJson(data, new TypeToken<String>() {
                    }.getType());
                    if (mView != null) {
                        mView.onGetInviteCodeSuccess(codeData);
                    }

                } else {
                    if (mView != null) {
                        mView.onFail(5);
                    }
                }


            }

        });
    }



}
