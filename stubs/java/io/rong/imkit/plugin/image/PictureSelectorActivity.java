// Stand-in for the RongCloud IM SDK (io.rong): keeps state in memory; there is no IM cloud here.
package io.rong.imkit.plugin.image;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A grid of the device's images (MediaStore). Tapping one selects it; 发送 finishes with RESULT_OK,
 * the boolean extra "sendOrigin" and the String extra Intent.EXTRA_RETURN_RESULT = {"&lt;uri&gt;":1}.
 */
public class PictureSelectorActivity extends Activity {
    private MediaItem mSelected;
    private CheckBox mOrigin;
    private Button mSend;

    public static class MediaItem {
        public String uri;
        public int mediaType;

        public MediaItem() {
        }
    }

    public static class PicItemHolder {
        public static List<MediaItem> itemList;
        public static List<MediaItem> itemSelectedList;
    }

    /** The EXTRA_RETURN_RESULT value for one image: {"&lt;uri&gt;":1}. */
    public static String toReturnResult(String uri) {
        return "{\"" + uri + "\":1}";
    }

    /** The uri inside an EXTRA_RETURN_RESULT value, or null. */
    public static String parseReturnResult(String result) {
        return result == null || result.length() < 6 ? null : result.substring(2, result.length() - 4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<MediaItem> items = loadImages();
        PicItemHolder.itemList = items;
        PicItemHolder.itemSelectedList = new ArrayList<>();
        final int size = getResources().getDisplayMetrics().widthPixels / 3;

        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = convertView != null ? (ImageView) convertView : new ImageView(PictureSelectorActivity.this);
                image.setLayoutParams(new AbsListView.LayoutParams(size, size));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setAlpha(items.get(position) == mSelected ? 0.4f : 1f);
                Glide.with(PictureSelectorActivity.this).load(Uri.parse(items.get(position).uri)).into(image);
                return image;
            }
        };
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only one image can be selected, and tapping another replaces it. The SDK's
                // picker lets several images be checked before sending.
                mSelected = items.get(position);
                mSend.setEnabled(true);
                adapter.notifyDataSetChanged();
            }
        });

        mOrigin = new CheckBox(this);
        mOrigin.setText("原图");
        mSend = new Button(this);
        mSend.setText("发送");
        mSend.setEnabled(false);
        mSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PicItemHolder.itemSelectedList = new ArrayList<>(Collections.singletonList(mSelected));
                Intent data = new Intent();
                data.putExtra("sendOrigin", mOrigin.isChecked());
                data.putExtra(Intent.EXTRA_RETURN_RESULT, toReturnResult(mSelected.uri));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        LinearLayout bar = new LinearLayout(this);
        bar.addView(mOrigin, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(mSend);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /** The images of the external MediaStore, newest first, as content:// uris (mediaType 1). */
    private List<MediaItem> loadImages() {
        List<MediaItem> items = new ArrayList<>();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = getContentResolver().query(images, new String[]{MediaStore.Images.Media._ID},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                MediaItem item = new MediaItem();
                item.uri = ContentUris.withAppendedId(images, cursor.getLong(0)).toString();
                item.mediaType = 1;
                items.add(item);
            }
        } catch (SecurityException e) {
            // storage permission not granted: an empty grid
        }
        return items;
    }
}
