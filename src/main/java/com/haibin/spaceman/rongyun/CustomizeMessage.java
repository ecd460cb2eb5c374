/*
 * Defines a chat message content type that carries four strings: content, avatar, id and username.
 * It converts them between three forms: fields set through obtain or the setters, UTF-8 JSON bytes
 * through encode and the byte[] constructor, and an Android Parcel through writeToParcel and the
 * Parcel constructor that CREATOR calls. Each writer must keep its JSON keys or its Parcel field
 * order matched with its reader.
 */
package com.haibin.spaceman.rongyun;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag string identifies this content type when it is sent and received, so both sides must
 * register the same value.
 */
@MessageTag(value = "app:custom",flag = 3)
public class CustomizeMessage extends MessageContent {

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    private String avatar;
    private String id;
    private String username;
    private String content;//消息的内容。


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    /**
     * 产生自定义（自定义消息）消息实例
     * @param content 文本内容
     * @param username 用户名
     * @param id id
     * @param avatar 头像
     */
    public static CustomizeMessage obtain(String content,String username,String id,String  avatar) {
        // Factory used instead of the protected no-arg constructor. Its parameters come in the
        // order content, username, id, avatar, which differs from the order the fields are
        // declared in.
        CustomizeMessage customizeMessage = new CustomizeMessage();
        customizeMessage.setContent(content);
        customizeMessage.setAvatar(avatar);
        customizeMessage.setId(id);
        customizeMessage.setUsername(username);
        return customizeMessage;
    }

    /**
     * 构造函数（自定义消息）
     */
    protected CustomizeMessage() {
    }

    /**
     * 将消息内容（自定义消息）编码为 UTF-8 的 JSON 字节
     */
    public byte[] encode() {

        // With org.json, putting a null value removes the key. A null field is therefore simply
        // absent from the JSON, and the byte[] constructor leaves it null again.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("avatar", avatar);
            jsonObj.put("content", content);
            jsonObj.put("id", id);
            jsonObj.put("username", username);
        } catch (JSONException e) {
            // If a put fails, the keys added before it are still serialised below.
            Log.e("JSONException", e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when UTF-8 encoding is unsupported, so the caller receives null instead of
        // bytes.
        return null;
    }



    /**
     * 初始化构造函数（自定义消息）
     */
    public CustomizeMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // Checking has() before optString keeps an absent key as null rather than the empty
            // string optString would return.
            if (jsonObj.has("content"))
                this.content = jsonObj.optString("content");
            if (jsonObj.has("avatar"))
                this.avatar = jsonObj.optString("avatar");
            if (jsonObj.has("id"))
                this.id = jsonObj.optString("id");
            if (jsonObj.has("username"))
                this.username = jsonObj.optString("username");
        } catch (JSONException e) {
        }

    }

    /**
     * 给消息赋值（自定义消息）
     */
    public CustomizeMessage(Parcel in) {

        // Reads in the same order that writeToParcel writes: content, avatar, id, username.
        // Reordering either side would swap values between fields.
        content = ParcelUtils.readFromParcel(in);
        avatar = ParcelUtils.readFromParcel(in);
        id = ParcelUtils.readFromParcel(in);
        username = ParcelUtils.readFromParcel(in);
    }

    /**
     * 描述了包含在 Parcelable 对象排列信息中的特殊对象的类型
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 将类的数据写入外部提供的 Parcel 中
     *
     * @param dest  对象被写入的 Parcel
     * @param flags 对象如何被写入的额外的标志
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, avatar);
        ParcelUtils.writeToParcel(dest, id);
        ParcelUtils.writeToParcel(dest, username);
    }

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。
     */
    public static final Parcelable.Creator<CustomizeMessage> CREATOR = new Parcelable.Creator<CustomizeMessage>() {

        @Override
        public CustomizeMessage createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads the four strings in write order.
            return new CustomizeMessage(source);
        }

        @Override
        public CustomizeMessage[] newArray(int size) {
            return new CustomizeMessage[size];
        }
    };

}
