/*
 * Wraps one lazily built Retrofit service behind three call styles that follow the same path. The
 * map is copied without null entries, the request runs on an I/O thread, and the decoded
 * BaseResponse or the failure goes to the subscriber on the main thread. An interceptor on the
 * single OkHttp client reads the saved token anew for every request, so a login or logout applies
 * without rebuilding the client.
 */
package com.lorbetro.tqtyh.net.util;

import android.content.Context;

import com.google.gson.Gson;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.net.UrlAddress;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The backend client: get sends the map as a query string, post as a form, postJson as a JSON body.
 * Null values are left out. The saved login token goes in the "token" header. The answer reaches
 * the subscriber on the main thread.
 */
public class RetrofitClient {

    private static RetrofitClient instance;

    private final BaseApiService apiService;

    interface BaseApiService {
        @GET
        Observable<BaseResponse> get(@Url String url, @QueryMap Map<String, String> maps);

        @FormUrlEncoded
        @POST
        Observable<BaseResponse> post(@Url String url, @FieldMap Map<String, String> maps);

        @POST
        Observable<BaseResponse> postBody(@Url String url, @Body RequestBody body);
    }

    private RetrofitClient() {
        // Both timeouts are 15 seconds. Running out gives a SocketTimeoutException, which
        // ExceptionHandle reports as code 1003 through BaseSubscriber.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        // Without the preferences store, or with an empty token, the request goes
                        // out with no token header at all rather than an empty one.
                        String token = BaseApplication.mSharedPrefConfigUtil == null ? ""
                                : BaseApplication.mSharedPrefConfigUtil.getString("token", "");
                        if (token != null && !token.isEmpty()) {
                            builder.header("token", token);
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        // Retrofit needs a base URL that ends in a slash, hence the added one. The base matters
        // only for relative addresses.
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(UrlAddress.URL + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiService = retrofit.create(BaseApiService.class);
    }

    /**
     * The context is not used. synchronized keeps two threads from building two clients.
     */
    public static synchronized RetrofitClient getInstance(Context context) {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    /**
     * Returns the same client, so calls chain as getInstance(...).createBaseApi().post(...).
     */
    public RetrofitClient createBaseApi() {
        return this;
    }

    public void get(String url, Map<String, String> maps, BaseSubscriber<BaseResponse> subscriber) {
        apiService.get(url, withoutNulls(maps))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void post(String url, Map<String, String> maps, BaseSubscriber<BaseResponse> subscriber) {
        apiService.post(url, withoutNulls(maps))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void postJson(String url, Map<String, Object> maps, BaseSubscriber<BaseResponse> subscriber) {
        // The body is the filtered map as JSON: for {page=1, city=null} it is {"page":1}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(withoutNulls(maps)));
        apiService.postBody(url, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Builds a new map and leaves the caller's map untouched, and a null map gives an empty one.
     * Example: {"page"="1", "city"=null} yields {"page"="1"}, so only page=1 is sent.
     */
    private static <V> Map<String, V> withoutNulls(Map<String, V> maps) {
        Map<String, V> result = new HashMap<>();
        if (maps != null) {
            for (Map.Entry<String, V> entry : maps.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    result.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return result;
    }
}
