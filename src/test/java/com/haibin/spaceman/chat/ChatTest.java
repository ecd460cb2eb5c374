/*
 * Drives the app end to end under Robolectric with TestApp: it launches from the launcher, taps
 * views, follows started intents and reads shown texts. TestBackend's shared server answers the
 * requests and holds users, orders, goods and shops. Users are either seeded user 1 or copies
 * added to the backend under its lock. Each chat test ends at ConversationActivity and checks its
 * title or the last message RongIMClient stores for the target.
 */
package com.haibin.spaceman.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.haibin.spaceman.R;
import com.haibin.spaceman.TestApp;
import com.haibin.spaceman.TestBackend;
import com.haibin.spaceman.rongyun.MyPictureSelectorActivity;
import com.haibin.spaceman.rongyun.PushMessageActivity;
import com.haibin.spaceman.ui.mine.ConversationActivity;
import com.haibin.spaceman.ui.mine.HelpActivity;
import com.haibin.spaceman.ui.mine.MyOrderActivity;
import com.haibin.spaceman.ui.mine.NoticeActivity;
import com.haibin.spaceman.ui.shopping.OrderDetailsActivity;
import com.haibin.spaceman.ui.shopping.ShoppingDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.Backend;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

/** Chat: the message list, chats with shops and customer service, the unread badge. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Test
    public void incomingMessageRaisesTheBadgeAndTheListOpensTheChatWhereATextIsSent() {
        // The IM client is logged out before the app logs in and launches; the GONE check then
        // shows that no unread message is counted yet.
        RongIMClient.getInstance().logout();
        TestApp.loginAsSeededUser();
        Activity home = mineTab();
        TextView badge = home.findViewById(R.id.fragment_my_btn8_tv);
        assertEquals(View.GONE, badge.getVisibility());
        // Stores a received text from shop3 locally as if it had arrived, which must raise the
        // mine tab's unread badge.
        Message in = Message.obtain("shop3", Conversation.ConversationType.PRIVATE, TextMessage.obtain("香蕉到货了"));
        in.setMessageDirection(Message.MessageDirection.RECEIVE);
        RongIMClient.getInstance().insertMessage(in);
        TestApp.settle();
        // The badge shows the count with one space padded on each side.
        assertEquals(" 1 ", badge.getText().toString());

        TestApp.click(home.findViewById(R.id.fragment_my_btn8_ll));
        Activity list = TestApp.next(home, NoticeActivity.class);
        // The row shows the shop's display name with its unread count in brackets, and the last
        // message text.
        assertTrue(TestApp.texts(list).containsAll(Arrays.asList("天一鲜果铺 (1)", "香蕉到货了")));
        ListView rows = find(list.getWindow().getDecorView(), ListView.class);
        // performItemClick runs the list's item click handler for row 0, as a tap would.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Activity chat = TestApp.next(list, ConversationActivity.class);
        assertEquals("天一鲜果铺", ((TextView) chat.findViewById(R.id.title)).getText().toString());
        send(chat, "要两斤");
        // The chat holds both messages, and the sent one carries the 未读 (unread) label.
        assertTrue(TestApp.texts(chat).containsAll(Arrays.asList("香蕉到货了", "要两斤", "未读")));
        // After the chat was opened the unread count is gone, so the badge is hidden again.
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void helpChatWithCustomerServiceIsTitledByTheImServerAndGoesBackToTheList() {
        TestApp.loginAsSeededUser();
        Activity home = mineTab();
        TestApp.click(home.findViewById(R.id.fragment_my_btn3_ll));
        Activity help = TestApp.next(home, HelpActivity.class);
        TestApp.click(help.findViewById(R.id.activity_help_kf_ll));
        Activity chat = TestApp.next(help, ConversationActivity.class);
        assertEquals("在线客服", ((TextView) chat.findViewById(R.id.title)).getText().toString());
        // Back closes this chat and, for this entry point, starts the message list instead of
        // returning to help.
        TestApp.click(chat.findViewById(R.id.iactivity_notice_back));
        assertTrue(chat.isFinishing());
        TestApp.next(chat, NoticeActivity.class);
    }

    @Test
    public void goodsMessageOpensAChatWithTheSellerThatBackSimplyCloses() {
        TestApp.loginAsSeededUser();
        Activity home = TestApp.launch(null);
        // Child 1 of the bottom bar is the shopping tab; the click then opens the first goods
        // card.
        TestApp.click(((ViewGroup) home.findViewById(R.id.act_main_bblayout)).getChildAt(1));
        ViewGroup goods = home.findViewById(R.id.frag_shopping_one_layout_recyclerview3);
        TestApp.click(goods.getChildAt(0));
        Activity details = TestApp.next(home, ShoppingDetailsActivity.class);
        String seller;
        // Reads the shared backend under its own lock, like the helpers that change it. It follows
        // goods to shop to rong_users to get the name the chat title must show.
        synchronized (TestBackend.get()) {
            Backend b = TestBackend.get();
            JsonObject g = b.find("goods", "id", details.getIntent().getStringExtra("id"));
            String rongId = b.find("shops", "id", g.get("shop_id").getAsString()).get("rong_id").getAsString();
            seller = b.find("rong_users", "id", rongId).get("name").getAsString();
        }
        TestApp.click(details.findViewById(R.id.activity_shopping_details_news_tv));
        Activity chat = TestApp.next(details, ConversationActivity.class);
        assertEquals(seller, ((TextView) chat.findViewById(R.id.title)).getText().toString());
        TestApp.click(chat.findViewById(R.id.iactivity_notice_back));
        assertTrue(chat.isFinishing());
        // Unlike the help chat, back here opens no screen; anything started is only a permission
        // request.
        for (Intent next; (next = shadowOf(chat).getNextStartedActivity()) != null; ) {
            assertTrue("opened " + next, next.getAction().endsWith("REQUEST_PERMISSIONS"));
        }
    }

    @Test
    public void paidOrderContactTheShopOpensAChatWithTheShop() {
        // Logs in a new user with one paid order from shop 2, so contacting the shop leads to shop
        // 2's chat.
        TestApp.login(newUserWithPaidOrderAtShop2());
        Activity home = mineTab();
        // The paid order (status 1) is listed under this wait-to-send tab, where its row offers
        // 联系店铺 (contact the shop).
        TestApp.click(home.findViewById(R.id.fragment_my_wait_send_order_tv));
        Activity orders = TestApp.next(home, MyOrderActivity.class);
        TestApp.click(byText(orders.getWindow().getDecorView(), "联系店铺"));
        Activity chat = TestApp.next(orders, ConversationActivity.class);
        assertEquals("绿色生活家居馆", ((TextView) chat.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void orderDetailsContactSellerOpensAChatWithTheShop() {
        TestApp.login(newUserWithPaidOrderAtShop2());
        Activity home = mineTab();
        TestApp.click(home.findViewById(R.id.fragment_my_all_order_tv));
        Activity orders = TestApp.next(home, MyOrderActivity.class);
        View row = byText(orders.getWindow().getDecorView(), "可折叠收纳盒");
        // Climbs from the goods title to the RecyclerView's direct child, which is the row, so the
        // tap reaches the row's click handler.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        TestApp.click(row);
        Activity details = TestApp.next(orders, OrderDetailsActivity.class);
        TestApp.click(details.findViewById(R.id.activity_order_details_order_contact_seller_tv));
        Activity chat = TestApp.next(details, ConversationActivity.class);
        assertEquals("绿色生活家居馆", ((TextView) chat.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void imagePluginAsksForPermissionsThenSendsThePickedPicture() {
        // Registers OneImage as the MediaStore provider, so the picker finds one image with id 7.
        Robolectric.setupContentProvider(OneImage.class, MediaStore.AUTHORITY);
        Activity chat = openChat("shop5");
        TestApp.click(byText(chat.getWindow().getDecorView(), "图片"));
        ShadowActivity.PermissionsRequest ask = shadowOf(chat).getLastRequestedPermission();
        // Grants what the plugin asked for and delivers the result with an all-zero array. Since 0
        // is PERMISSION_GRANTED, every permission reads as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.requestedPermissions);
        chat.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[ask.requestedPermissions.length]);
        // With permission requests skipped, the next started screen must be the app's picture
        // selector.
        Intent pick = TestApp.nextIntent(chat);
        assertEquals(MyPictureSelectorActivity.class.getName(), pick.getComponent().getClassName());
        Activity picker = TestApp.start(pick);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        // Selects the first image cell before 发送 (send) is tapped.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        TestApp.click(byText(picker.getWindow().getDecorView(), "发送"));
        // The picker's result code and intent are handed to the chat by hand, as the system would
        // deliver them when the picker closes.
        shadowOf(chat).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TestApp.settle();
        ImageMessage sent = (ImageMessage) lastMessage("shop5").getContent();
        // The sent image keeps the MediaStore content URI of id 7, that is EXTERNAL_CONTENT_URI
        // with 7 appended.
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7), sent.getLocalUri());
    }

    @Test
    public void photoPluginSendsTheTakenPhotoThroughThePreview() throws Exception {
        // Granted before the chat opens; unlike in the image test, no permission result is
        // delivered below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        // Registers an app that resolves ACTION_IMAGE_CAPTURE, so the plugin has a camera to
        // start.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // Robolectric keeps the public Pictures directory outside the external storage; on a device it is inside
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // FileProvider keeps the roots it read once; another test may have read the old one
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Activity chat = openChat("shop5");
        TestApp.click(byText(chat.getWindow().getDecorView(), "拍照"));
        ShadowActivity.IntentForResult shot;
        // Takes entries from the for-result list until the capture intent, whose intent
        // receiveResult matches later.
        do {
            shot = shadowOf(chat).getNextStartedActivityForResult();
        } while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(shot.intent.getAction()));
        // The plugin gives the output location as a FileProvider content URI. Its last path
        // segment is the file name under the public Pictures directory.
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.haibin.spaceman.FileProvider", output.getAuthority());
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        // Writes three bytes to that file, as a camera would write the photo.
        try (OutputStream photo = new FileOutputStream(file)) {
            photo.write(new byte[]{1, 2, 3});
        }
        // Answers with RESULT_OK and no data intent, as a camera that wrote to EXTRA_OUTPUT
        // returns.
        shadowOf(chat).receiveResult(shot.intent, Activity.RESULT_OK, null);
        TestApp.settle();
        // The taken photo is shown in a preview screen whose 发送 returns the result that sends it.
        Intent show = TestApp.nextIntent(chat);
        Activity preview = TestApp.start(show);
        TestApp.click(byText(preview.getWindow().getDecorView(), "发送"));
        shadowOf(chat).receiveResult(show, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        TestApp.settle();
        ImageMessage sent = (ImageMessage) lastMessage("shop5").getContent();
        // The message holds a file URI of the written photo, not the content URI that was given to
        // the camera.
        assertEquals(Uri.fromFile(file), sent.getLocalUri());
    }

    @Test
    public void imagePluginRefusedPermissionsShowsWhichAreMissing() {
        Activity chat = openChat("shop5");
        TestApp.click(byText(chat.getWindow().getDecorView(), "图片"));
        ShadowActivity.PermissionsRequest ask = shadowOf(chat).getLastRequestedPermission();
        // Marks every requested permission PERMISSION_DENIED.
        int[] refused = new int[ask.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        chat.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, refused);
        // The alert opened on refusal must have a message ending with CAMERA.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().endsWith("CAMERA"));
    }

    @Test
    public void pushMessageScreenOpensFromItsManifestEntry() {
        // An explicit intent by class name resolves only if the manifest declares the activity.
        Intent push = new Intent().setClassName(RuntimeEnvironment.getApplication(), PushMessageActivity.class.getName());
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(push, 0));
        assertTrue(TestApp.texts(TestApp.start(push)).contains("消息推送"));
    }

    /** The device's MediaStore holding one image, id 7. */
    public static class OneImage extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID});
            cursor.addRow(new Object[]{7L});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes change nothing: insert returns null, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Launches the app and opens a chat with targetId the way the app's screens do. */
    private static Activity openChat(String targetId) {
        TestApp.loginAsSeededUser();
        Activity home = TestApp.launch(null);
        // Starts a private conversation from home with an empty title and a null bundle; the next
        // started screen must be the conversation.
        RongIM.getInstance().startConversation(home, Conversation.ConversationType.PRIVATE, targetId, "", null);
        return TestApp.next(home, ConversationActivity.class);
    }

    private static Message lastMessage(String targetId) {
        // Takes the last entry of the list the IM client returns for the private conversation; an
        // empty list makes get throw IndexOutOfBoundsException.
        List<Message> messages = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, targetId);
        return messages.get(messages.size() - 1);
    }

    /** Launches the app and opens the mine tab. */
    private static Activity mineTab() {
        Activity home = TestApp.launch(null);
        // Index 2 of the bottom bar is the mine tab, the same child that TestApp.loginFromMineTab
        // taps.
        TestApp.click(((ViewGroup) home.findViewById(R.id.act_main_bblayout)).getChildAt(2));
        return home;
    }

    /** Types text into the chat's input box and taps 发送. */
    private static void send(Activity chat, String text) {
        View root = chat.getWindow().getDecorView();
        // The first shown EditText in depth-first order is taken as the input box.
        find(root, EditText.class).setText(text);
        TestApp.click(byText(root, "发送"));
    }

    /** A new user of the backend stand-in with one paid mall order of shop 2; its token. */
    private static String newUserWithPaidOrderAtShop2() {
        Backend b = TestBackend.get();
        synchronized (b) {
            // Copies seeded user 1, so the new user has its fields without changing the seed.
            JsonObject user = b.find("users", "id", "1").deepCopy();
            int id = b.nextId("users");
            user.addProperty("id", id);
            user.addProperty("token", "chat-token-" + id);
            // A rong_id of its own keeps this user's IM identity apart from the seeded user's.
            user.addProperty("rong_id", "u" + id);
            b.array("users").add(user);
            // Order 1 is the template; the copy gets the next order id, the new user, status 1 and
            // shop 2.
            JsonObject order = b.find("orders", "id", "1").deepCopy();
            order.addProperty("id", b.nextId("orders"));
            order.addProperty("user_id", id);
            order.addProperty("status", 1);
            order.addProperty("shop_id", 2);
            // Both the order and its first goods entry get goods 4 and its title, so the list and
            // the details show 可折叠收纳盒.
            for (JsonObject o : new JsonObject[]{order, order.getAsJsonArray("goods_list").get(0).getAsJsonObject()}) {
                o.addProperty("goods_id", 4);
                o.addProperty("goods_title", "可折叠收纳盒");
            }
            b.array("orders").add(order);
            // The same token was stored on the user above, so TestApp.login can fetch this user
            // with it.
            return "chat-token-" + id;
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Pre-order depth-first search that returns the first shown match. isShown also checks
        // ancestors, so nothing inside a hidden group matches, and null means no match.
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View byText(View view, String text) {
        // Matches the whole text exactly and returns the first shown view in depth-first order, or
        // null when none matches.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = byText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
