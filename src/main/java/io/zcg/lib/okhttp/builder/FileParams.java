/*
 * Builds a multipart/form-data request body through one MultipartBody.Builder kept for the
 * object's whole life. Callers add text fields, files and the shared device fields in any order,
 * then call build() to get the RequestBody. Parts appear in the body in the order they were added.
 */
package io.zcg.lib.okhttp.builder;

import io.zcg.lib.base.BaseAppInfo;

import java.io.File;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传文件参数
 */
public class FileParams {

    private MultipartBody.Builder builder;

    public FileParams() {
        // Every body built by this object uses this same fixed boundary string between its parts.
        builder = new MultipartBody.Builder("AaB03x");
        builder.setType(MultipartBody.FORM);
    }


    /**
     * 添加参数
     */
    public void addParam(String paramName, String paramValue) {
        // A null name or value throws at once, so no part is added.
        if (paramName == null || paramValue == null) {
            throw new RuntimeException("param is not null");
        }
        //添加我们的普通参数
        builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + paramName + "\""),
                RequestBody.create(null, paramValue));
    }


    public void addFile(String paramName, File file) {
        if (paramName == null || file == null || !file.exists()) {
            throw new RuntimeException("fileParam is not null");
        }
        // The filename in the header repeats the field name, not the file's own name. The part is
        // typed image/png whatever the file holds. A missing file is rejected before any part is
        // added.
        builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + paramName + "\"; filename=\"" + paramName + "\""),
                RequestBody.create(MediaType.parse("image/png"), file));
    }


    public void addCommonParams() {
        builder.addFormDataPart("os", "android");
        // Concatenating with "" turns each value into text, so a null reference would be sent as
        // the word "null".
        builder.addFormDataPart("imei", BaseAppInfo.getInstance().getImei() + "");
        builder.addFormDataPart("version_code", BaseAppInfo.getInstance().getVersionCode() + "");
        builder.addFormDataPart("version_name", BaseAppInfo.getInstance().getVersionName() + "");
        builder.addFormDataPart("package_name", BaseAppInfo.getInstance().getPackageName() + "");
        builder.addFormDataPart("language", BaseAppInfo.getInstance().getLanguage() + "");
    }

    public RequestBody build() {
        return builder.build();
    }


}
