// Stand-in for the RongCloud IM SDK (io.rong): keeps state in memory; there is no IM cloud here.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:ImgMsg", flag = 3)
public class ImageMessage extends MessageContent {
    /**
     * Only a local URI and a full-image flag are kept; the SDK's image message also has a
     * thumbnail URI and a remote URI, which it encodes too.
     */
    private Uri localUri;
    private boolean full;

    public static ImageMessage obtain(Uri localUri, boolean isFull) {
        ImageMessage message = new ImageMessage();
        message.localUri = localUri;
        message.full = isFull;
        return message;
    }

    public ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            String uri = json.optString("localUri", null);
            localUri = uri == null ? null : Uri.parse(uri);
            full = json.optBoolean("full");
        } catch (JSONException e) {
            localUri = null;
        }
    }

    public ImageMessage(Parcel in) {
        String uri = ParcelUtils.readFromParcel(in);
        localUri = uri == null ? null : Uri.parse(uri);
        full = "1".equals(ParcelUtils.readFromParcel(in));
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public boolean isFull() {
        return full;
    }

    @Override
    public byte[] encode() {
        try {
            JSONObject json = new JSONObject().put("full", full);
            if (localUri != null) {
                json.put("localUri", localUri.toString());
            }
            return json.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, localUri == null ? null : localUri.toString());
        ParcelUtils.writeToParcel(dest, full ? "1" : "0");
    }

    public static final Parcelable.Creator<ImageMessage> CREATOR = new Parcelable.Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel source) {
            return new ImageMessage(source);
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}
