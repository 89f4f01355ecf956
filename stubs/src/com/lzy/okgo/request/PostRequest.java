// Stand-in for the OkGo library (com.lzy.okgo, not served): only the members this app calls.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A POST of the added file parts as multipart/form-data (each part named by its key, with the
 * file's name and guessed type).
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    private final Map<String, File> files = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> params(String key, File file) {
        files.put(key, file);
        return this;
    }

    /**
     * Files always go as multipart/form-data, so this changes nothing.
     */
    public PostRequest<T> isMultipart(boolean isMultipart) {
        return this;
    }

    @Override
    protected okhttp3.Request.Builder build() {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, File> part : files.entrySet()) {
            File file = part.getValue();
            String type = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
            body.addFormDataPart(part.getKey(), file.getName(), RequestBody.create(mediaType, file));
        }
        return new okhttp3.Request.Builder().post(body.build());
    }
}
