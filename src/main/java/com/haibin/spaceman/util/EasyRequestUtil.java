/*
 * Wraps EasyHttp so each public method sends one kind of request: it builds an EasyRequest from a
 * URL, parameters or a prebuilt body, the fixed tag "testTag" and some headers, then attaches the
 * caller's callbacks and hands it to EasyHttp's download, upload, post or get. Results reach the
 * caller only through those callbacks, so every method returns void. Most methods read the saved
 * "Authorization" value from SpUtil on each call and send it as x-token, so a token saved later is
 * used by the next request. download, the fingerprint-only requestBodyData, requestPost,
 * requestBodyNoHeaderData and the signed form request leave that header out. T only types the
 * success callback.
 */
package com.haibin.spaceman.util;

import com.haibin.spaceman.MyApplication;
import com.liwy.easyhttp.EasyHttp;
import com.liwy.easyhttp.callback.OnDownloadCallback;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;
import com.liwy.easyhttp.common.EasyFile;
import com.liwy.easyhttp.common.EasyRequest;
import com.liwy.easyhttp.common.ProcessUtils;

import java.io.File;
import java.security.MessageDigest;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EasyRequestUtil<T> {

    /**
     * 文件下载
     *
     * @param url      下载路径
     * @param savePath 下载保存路径
     */
    public void download(String url, String savePath, String fileName, OnDownloadCallback<File> onDownloadCallback) {
        // Only a download callback is set, with no error callback and no x-token header; the file
        // lands in savePath under fileName.
        EasyRequest request = EasyHttp.getBuilder()
                .setUrl(url)//设置url
                .setSaveDir(savePath)//设置文件保存目录
                .setFileName(fileName)//指定文件名
                .setOnDownloadCallback(onDownloadCallback)//设置请求回调接口
                .build();
        EasyHttp.getInstance().download(request);
    }

    /**
     * 上传文件带参数
     *
     * @param url                请求接口路径
     * @param parameter          上传请求参数
     * @param easyFile           文件
     * @param onSuccessCallback  成功结果回调方法
     * @param onErrorCallback    错误结果回调方法
     */
    public void upload(String url, Map<String,Object> parameter, EasyFile easyFile, OnSuccessCallback<T> onSuccessCallback, OnErrorCallback onErrorCallback) {
        // Map parameters and the file travel in one upload request; when no token is saved the
        // default empty string is sent as x-token.
        EasyRequest request = EasyHttp.getBuilder()
                .setUrl(url)//设置url
                .setParams(parameter)//增加请求参数
                .addUploadFile(easyFile)//设置上传文件
                .setTag("testTag")//设置tag
                .addHeader("x-token", SpUtil.getInstance(MyApplication.getApplication()).getSpString("Authorization", ""))//增加header
                .setOnSuccessCallback(onSuccessCallback)//设置请求回调接口
                .setOnErrorCallback(onErrorCallback)//设置请求回调接口
                .build();
        EasyHttp.getInstance().upload(request);
    }

    /**
     * 上传文件不带参数
     *
     * @param url                请求接口路径
     * @param filePath           文件物理路径
     * @param onSuccessCallback  成功结果回调方法
     * @param onErrorCallback    错误结果回调方法
     */
    public void upload(String url, String filePath, OnSuccessCallback<T> onSuccessCallback, OnErrorCallback onErrorCallback) {
        // Every call through this overload builds the EasyFile from the same fixed values
        // "avatar", "image" and "image/png", whatever the file at filePath holds; new File only
        // wraps the path and does not check that it exists.
        EasyFile easyFile = new EasyFile("avatar", "image", "image/png", new File(filePath));

        EasyRequest request = EasyHttp.getBuilder()
                .setUrl(url)//设置url
                .addUploadFile(easyFile)//设置上传文件
                .setTag("testTag")//设置tag
                .addHeader("x-token", SpUtil.getInstance(MyApplication.getApplication()).getSpString("Authorization", ""))//增加header
                .setOnSuccessCallback(onSuccessCallback)//设置请求回调接口
                .setOnErrorCallback(onErrorCallback)//设置请求回调接口
                .build();
        EasyHttp.getInstance().upload(request);
    }

    /**
     * 请求body介入方式2
     *
     * @param url                请求接口路径
     * @param parameter          post请求参数
     * @param p                  请求参数指纹
     * @param onSuccessCallback  成功结果回调方法
     * @param onErrorCallback    错误结果回调方法
     */
    public void requestBodyData2(String url, Map<String,Object> parameter, String p,  OnSuccessCallback<T> onSuccessCallback, OnErrorCallback onErrorCallback) {
        //当前使用MediaType.parse("application/json;charset=utf-8")
        String mapJson = ProcessUtils.map2json(parameter);
        // The map is turned into JSON by ProcessUtils.map2json and wrapped as a UTF-8 JSON body,
        // so parameters go in the body and not through setParams.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), mapJson);
        // Sends both x-token and the fingerprint p; this is the only difference from the other
        // requestBodyData overload that takes p.
        EasyRequest request = EasyHttp.getBuilder()
                .setUrl(url)//设置url
                .requestBody(body)//上传RequestBody格式请求参数
                .setMediaType("json")//设置请求媒体格式
                .setTag("testTag")//设置tag
                .addHeader("x-token", SpUtil.getInstance(MyApplication.getApplication()).getSpString("Authorization", ""))//增加header
                .addHeader("x-params-fp", p)//增加header 参数指纹，
                .setOnSuccessCallback(onSuccessCallback)//设置请求回调接口
                .setOnErrorCallback(onErrorCallback)//设置请求回调接口
                .build();
        EasyHttp.getInstance().post(request);
    }

    /**
     * 请求body介入方式
     *
     * @param url                请求接口路径
     * @param parameter          post请求参数
     * @param p                  请求参数指纹
     * @param onSuccessCallback  成功结果回调方法
     * @param onErrorCallback    错误结果回调方法
     */
    public void requestBodyData(String url, Map<String,Object> parameter, String p,  OnSuccessCallback<T> onSuccessCallback, OnErrorCallback onErrorCallback) {
        //当前使用MediaType.parse("application/json;charset=utf-8")
        String mapJson = ProcessUtils.map2json(parameter);
        // Same JSON body as requestBodyData2, but only the fingerprint header is added and no
        // x-token.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), mapJson);
        EasyRequest request = EasyHttp.getBuilder()
                .setUrl(url)//设置url
                .requestBody(body)//上传RequestBody格式请求参数
                .setMediaType("json")//设置请求媒体格式
                .setTag("testTag")//设置tag
                .addHeader("x-params-fp", p)//增加header 参数指纹，
                .setOnSuccessCallback(onSuccessCallback)//设置请求回调接口
                .setOnErrorCallback(onErrorCallback)//设置请求回调接口
                .build();
        EasyHttp.getInstance().post(request);
    }

    /**
     * 请求form介入方式
     *
     * @param url                请求接口路径
     * @param parameter          post请求参数
     * @param onSuccessCallback  成功结果回调方法
     * @param onErrorCallback    错误结果回调方法
     */
    public void requestBodyDataForm(String url, Map<String,Object> parameter,  OnSuccessCallback<T> onSuccessCallback, OnErrorCallback onErrorCallback) {
        // Parameters are form-encoded by ProcessUtils.map2form rather than serialized as JSON, and
        // no media type is set on the builder.
        EasyRequest request = EasyHttp.getBuilder()
                .setUrl(url)//设置url
                .requestBody(ProcessUtils.map2form(parameter))//上传form格式请求参数
                .setTag("testTag")//设置tag
                .addHeader("x-token", SpUtil.getInstance(MyApplication.getApplication()).getSpString("Authorization", ""))//增加header
                .setOnSuccessCallback(onSuccessCallback)//设置请求回调接口
                .setOnErrorCallback(onErrorCallback)//设置请求回调接口
                .build();
        EasyHttp.getInstance().post(request);
    }

    /**
     * 请求body介入方式,headers带token
     *
     * @param url                请求接口路径
     * @param parameter          post请求参数
     * @param onSuccessCallback  成功结果回调方法
     * @param onErrorCallback    错误结果回调方法
     */
    public void requestBodyData(String url, Map<String,Object> parameter, OnSuccessCallback<T> onSuccessCallback, OnErrorCallback onErrorCallback) {
        //当前使用MediaType.parse("application/json;charset=utf-8")
        String mapJson = ProcessUtils.map2json(parameter);
        // JSON body with x-token but without the x-params-fp fingerprint header.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), mapJson);
        EasyRequest request = EasyHttp.getBuilder()
                .setUrl(url)//设置url
                .requestBody(body)//上传RequestBody格式请求参数
                .setMediaType("json")//设置请求媒体格式
                .setTag("testTag")//设置tag
                .addHeader("x-token", SpUtil.getInstance(MyApplication.getApplication()).getSpString("Authorization", ""))//增加header
                .setOnSuccessCallback(onSuccessCallback)//设置请求回调接口
                .setOnErrorCallback(onErrorCallback)//设置请求回调接口
                .build();
        EasyHttp.getInstance().post(request);
    }

    /**
     * 融云im token
     *
     * @param url                请求接口路径
     * @param parameter          post请求参数
     * @param onSuccessCallback    成功结果回调方法
     * @param onErrorCallback    错误结果回调方法
     */
    public void requestRongYunBodyData(String url, Map<String,Object> parameter, OnSuccessCallback<T> onSuccessCallback, OnErrorCallback onErrorCallback) {

        // Timestamp in whole seconds: integer division drops the milliseconds, e.g. 12345678 ms
        // gives "12345".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // Math.floor returns a double, so the nonce string keeps a ".0", e.g. random 0.4567891
        // gives 456789.1, floored to 456789.0, sent as "456789.0"; the same string feeds both the
        // signature and the Nonce header.
        String nonce = String.valueOf(Math.floor(Math.random()*(1000000)));
        // 签名 = SHA1(App Secret + Nonce + Timestamp)
        String sign = "YOUR_IM_APP_SECRET" + nonce + timestamp;
        // The signature is the hex SHA-1 of secret, then nonce, then timestamp in that order; the
        // header values below must be exactly the strings hashed here, or the signature will not
        // match them.
        String signature = sha1(sign);

        // Form-encoded body authenticated only by App-Key, Nonce, Timestamp and Signature headers;
        // no x-token or tag is set.
        EasyRequest request = EasyHttp.getBuilder()
                .setUrl(url)//设置url
                .requestBody(ProcessUtils.map2form(parameter))
                .addHeader("App-Key", "YOUR_IM_APP_KEY")//增加header
                .addHeader("Nonce", nonce)//增加header
                .addHeader("Timestamp", timestamp)//增加header
                .addHeader("Signature", signature)//增加header
                .setOnSuccessCallback(onSuccessCallback)//设置请求回调接口
                .setOnErrorCallback(onErrorCallback)//设置请求回调接口
                .build();
        EasyHttp.getInstance().post(request);

    }

    //SHA1摘要，返回十六进制字符串
    private static String sha1(String val) {
        // Hashes the string's bytes in the platform default charset and builds a lowercase hex
        // string, two characters per digest byte, so a 20-byte SHA-1 digest gives 40 characters.
        StringBuffer hexValue = new StringBuffer();
        try {
            MessageDigest md5 = MessageDigest.getInstance("SHA1");
            md5.update(val.getBytes());
            byte[] md5Bytes = md5.digest();
            int val2 = 0;
            for (int i = 0; i < md5Bytes.length; i++) {
                // Masking with 0xff maps a signed byte to 0..255 so negatives are not
                // sign-extended, e.g. byte -1 becomes 255 and prints "ff".
                val2 = ((int) md5Bytes[i]) & 0xff;
                // Values below 16 would print as one hex digit, so a leading "0" keeps the width
                // fixed, e.g. 10 becomes "0a".
                if (val2 < 0x10) {
                    hexValue.append("0");
                }
                hexValue.append(Integer.toHexString(val2));
            }
        } catch (Exception e) {
        }
        return hexValue.toString();
    }


    //get请求,带header
    public void requestGETData(String url,  OnSuccessCallback<T> onSuccessCallback, OnErrorCallback onErrorCallback) {

        // GET with no parameters and media type "form"; any query must already be part of url.
        EasyRequest request = EasyHttp.getBuilder()
                .setUrl(url)//设置url
                .setMediaType("form")//设置请求媒体格式
                .setTag("testTag")//设置tag
                .addHeader("x-token", SpUtil.getInstance(MyApplication.getApplication()).getSpString("Authorization", ""))//增加header
                .setOnSuccessCallback(onSuccessCallback)//设置请求回调接口
                .setOnErrorCallback(onErrorCallback)//设置请求回调接口
                .build();
        EasyHttp.getInstance().get(request);
    }

    //get请求,带header，参数
    public void requestGETData(String url, Map<String,Object> parameter, OnSuccessCallback<T> onSuccessCallback, OnErrorCallback onErrorCallback) {

        // GET whose map goes through setParams with media type "json"; how EasyHttp places these
        // on a GET is up to the library.
        EasyRequest request = EasyHttp.getBuilder()
                .setUrl(url)//设置url
                .setParams(parameter)//增加请求参数
                .setMediaType("json")//设置请求媒体格式
                .setTag("testTag")//设置tag
                .addHeader("x-token", SpUtil.getInstance(MyApplication.getApplication()).getSpString("Authorization", ""))//增加header
                .setOnSuccessCallback(onSuccessCallback)//设置请求回调接口
                .setOnErrorCallback(onErrorCallback)//设置请求回调接口
                .build();
        EasyHttp.getInstance().get(request);
    }

    /**
     * 请求body介入方式,headers没有带token,指纹
     *
     * @param url                请求接口路径
     * @param parameter          post请求参数
     * @param onSuccessCallback  成功结果回调方法
     * @param onErrorCallback    错误结果回调方法
     */
    public void requestPost(String url, Map<String,Object> parameter, OnSuccessCallback<T> onSuccessCallback, OnErrorCallback onErrorCallback) {
        // Unlike the requestBodyData methods, parameters go through setParams rather than a
        // prebuilt RequestBody, and no x-token or fingerprint header is sent.
        EasyRequest request = EasyHttp.getBuilder()
                .setUrl(url)//设置url
                .setParams(parameter)//增加请求参数
                .setMediaType("json")//设置请求媒体格式
                .setTag("testTag")//设置tag
                .setOnSuccessCallback(onSuccessCallback)//设置请求回调接口
                .setOnErrorCallback(onErrorCallback)//设置请求回调接口
                .build();
        EasyHttp.getInstance().post(request);
    }

    /**
     * 请求body介入方式,headers不带token,指纹
     *
     * @param url                请求接口路径
     * @param parameter          post请求参数
     * @param onSuccessCallback  成功结果回调方法
     * @param onErrorCallback    错误结果回调方法
     */
    public void requestBodyNoHeaderData(String url, Map<String,Object> parameter, OnSuccessCallback<T> onSuccessCallback, OnErrorCallback onErrorCallback) {
        //当前使用MediaType.parse("application/json;charset=utf-8")
        String mapJson = ProcessUtils.map2json(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), mapJson);
        // JSON body built as in requestBodyData, but with no x-token or fingerprint header.
        EasyRequest request = EasyHttp.getBuilder()
                .setUrl(url)//设置url
                .requestBody(body)//上传RequestBody格式请求参数
                .setMediaType("json")//设置请求媒体格式
                .setTag("testTag")//设置tag
                .setOnSuccessCallback(onSuccessCallback)//设置请求回调接口
                .setOnErrorCallback(onErrorCallback)//设置请求回调接口
                .build();
        EasyHttp.getInstance().post(request);
    }

}
