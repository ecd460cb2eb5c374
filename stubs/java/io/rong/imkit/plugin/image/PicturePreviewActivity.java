// Stand-in for the RongCloud IM SDK (io.rong): keeps state in memory; there is no IM cloud here.
package io.rong.imkit.plugin.image;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Shows the first picture of PictureSelectorActivity.PicItemHolder.itemList (a uri or a file path);
 * 发送 finishes with result code 1, the boolean extra "sendOrigin" (false) and the String extra
 * Intent.EXTRA_RETURN_RESULT = {"&lt;uri&gt;":1}.
 */
public class PicturePreviewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String uri = PictureSelectorActivity.PicItemHolder.itemList == null
                || PictureSelectorActivity.PicItemHolder.itemList.isEmpty()
                ? null : PictureSelectorActivity.PicItemHolder.itemList.get(0).uri;
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (uri != null) {
            Glide.with(this).load(uri.startsWith("/") ? Uri.fromFile(new File(uri)) : Uri.parse(uri)).into(image);
        }
        Button send = new Button(this);
        send.setText("发送");
        send.setEnabled(uri != null);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("sendOrigin", false);
                data.putExtra(Intent.EXTRA_RETURN_RESULT, PictureSelectorActivity.toReturnResult(uri));
                setResult(1, data);
                finish();
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }
}
