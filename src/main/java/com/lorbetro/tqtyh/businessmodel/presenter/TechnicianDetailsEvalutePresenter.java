/*
 * Loads the evaluations for a technician or a shop: a page of comment entries and a summary of
 * comment counts. Both request methods choose between mechanicId and officeId by whether officeId
 * is empty and send the request through the shared Retrofit client. Each subscriber turns the
 * response data back into JSON before binding it with Gson. onGetData posts to
 * UrlAddress.COMMENTLIST and returns a list of CommentContentBean. onGetComment reads
 * UrlAddress.COMMENTGAIKUANG and returns a CommentNumsDataBean together with a name and count list
 * built from the items object in the data. Every failure, whether a rejected reply or a transport
 * error, goes to the same onFail.
 */
package com.lorbetro.tqtyh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tqtyh.base.BasePresenter;
import com.lorbetro.tqtyh.bean.AddEvaluateBean;
import com.lorbetro.tqtyh.bean.CommentContentBean;
import com.lorbetro.tqtyh.bean.CommentNumsDataBean;
import com.lorbetro.tqtyh.businessmodel.contract.TechnicianDetailsEvaluteContract;
import com.lorbetro.tqtyh.net.UrlAddress;
import com.lorbetro.tqtyh.net.util.BaseResponse;
import com.lorbetro.tqtyh.net.util.BaseSubscriber;
import com.lorbetro.tqtyh.net.util.ExceptionHandle;
import com.lorbetro.tqtyh.net.util.FailMsg;
import com.lorbetro.tqtyh.net.util.RetrofitClient;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.lorbetro.tqtyh.utils.MyLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TechnicianDetailsEvalutePresenter extends BasePresenter<TechnicianDetailsEvaluteContract.evaluteListView> implements TechnicianDetailsEvaluteContract.evaluteListPresenter {


    /**
     * Context used for the Retrofit client, each subscriber and the FailMsg check.
     */
    Context mContext;
    public TechnicianDetailsEvalutePresenter(Context context) {

        this.mContext = context;
    }

    /**
     * Every value, including size and skip, is sent as a decimal string; for example, size 10 and
     * skip 20 become "10" and "20".
     */
    @Override
    public void onGetData(String commentType, String label, String mechanicId, String officeId, int size, int skip) {

        Map<String, String> maps = new HashMap<>();
        // Concatenating with "" turns each value into a string, so a null commentType or label is
        // sent as the text "null".
        maps.put("emmm", ""+ commentType);
        maps.put("label", ""+ label);
        // Only one id is sent. An empty officeId sends mechanicId; any other officeId is sent
        // instead of mechanicId. For example, officeId "" with mechanicId "m1" gives
        // mechanicId=m1.
        if (officeId.equals("")) {

            maps.put("mechanicId", ""+ mechanicId);
        } else {

            maps.put("officeId", ""+ officeId);
        }

        maps.put("size", ""+ size);
        maps.put("skip", ""+ skip);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.COMMENTLIST, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

                if (e!=null)
                    e.printStackTrace();
                if (mView != null) {
                    mView.onFail();
                }
            }
            @Override
            public void onNext(BaseResponse responseBody) {
                String data = new Gson().toJson(responseBody.getData());
                Log.e("tag","成功*********" + new Gson().toJson(responseBody));
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())){

                    // The data must be a JSON array; the TypeToken keeps the generic element type
                    // that a plain class literal would lose.
                    List<CommentContentBean> commentContentBeans = new Gson().fromJson(data, new TypeToken<List<CommentContentBean>>(){}.getType());
                    if (mView != null) {
                        mView.onSuccess(commentContentBeans);
                    }

                } else {

                    if (mView != null) {
                        mView.onFail();
                    }
                }
            }
        });

    }
    /**
     * Uses the same id choice as onGetData, but puts the ids into the map unconverted.
     */
    @Override
    public void onGetComment(String mechanicId, String officeId) {

        Map<String, String> maps = new HashMap<>();
        if (officeId.equals("")) {

            maps.put("mechanicId", mechanicId);
        } else {

            maps.put("officeId", officeId);
        }

        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.COMMENTGAIKUANG, maps, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

                if (e!=null)
                    e.printStackTrace();
                if (mView != null) {
                    mView.onFail();
                }
            }
            @Override
            public void onNext(BaseResponse responseBody) {
                String data = new Gson().toJson(responseBody.getData());
                Log.e("tag","成功*********" + new Gson().toJson(responseBody));
                if (FailMsg.showMsg(mContext, responseBody.getCode(), responseBody.getMessage())){

                    // The same JSON text is parsed twice: once into the summary bean, and again
                    // below as a raw tree to read the items object.
                    CommentNumsDataBean commentNumsConDataBean = new Gson().fromJson(data, new TypeToken<CommentNumsDataBean>(){}.getType());
                    List<AddEvaluateBean> commentNumsConDataBeanList = new ArrayList<>();
                    // When CheckUtils.checkStringNoNull rejects the JSON text, the list stays
                    // empty but is still passed to the view.
                    if (CheckUtils.checkStringNoNull(data)) {
                        JsonParser jsonParser = new JsonParser();
                        // getAsJsonObject("items") returns null when the key is missing, which the
                        // next check catches; in that case the list stays empty.
                        JsonObject dataJson = jsonParser.parse(data).getAsJsonObject().getAsJsonObject("items") ;

                        if (dataJson != null) {
                            Set<Map.Entry<String, JsonElement>> entrySet = dataJson.entrySet();//通过dataJson.entrySet()获取键值对的值，返回一个set，set属于java中的集合框架
                            for (Map.Entry<String, JsonElement> entry : entrySet) {
                                String key = entry.getKey();//键
                                JsonElement jsonElement = entry.getValue();//值
                                // Each entry becomes one AddEvaluateBean with the key as name and
                                // the value as text, so items {"good":5} gives name "good" and
                                // nums "5"; the list follows the object's entry order.
                                String jsonValue =  jsonElement.getAsString();
                                MyLog.e("registerfirst",key + "********"+ jsonValue);
                                AddEvaluateBean questionBean = new AddEvaluateBean();
                                questionBean.setName(key);
                                questionBean.setNums(jsonValue);
                                commentNumsConDataBeanList.add(questionBean);
                            }
                        }
                    }

                    // The summary bean and the derived list reach the view together in one
                    // callback.
                    if (mView != null) {
                        mView.onCommentSuccess(commentNumsConDataBean, commentNumsConDataBeanList);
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
