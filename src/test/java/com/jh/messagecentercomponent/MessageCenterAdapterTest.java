/*
 * Exercises MessageCenterAdapter on a plain Robolectric activity and a ListView, building rows
 * with getView and reading the bound views. Row text follows message type and content: types map
 * to bracketed labels, JSON content yields a body or file name, and emoticon text is turned into
 * spans on a background thread the test waits for. The unread dot comes from
 * BusinessGroupRedPointDBHelper rows matched on user id and message id. Heads given as URLs load
 * through the image pipeline from a stub server, which only the test that needs one starts. The
 * last test pins the ordering rules of add and delete.
 */
package com.jh.messagecentercomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.messagecentercomponent.adapter.MessageCenterAdapter;
import com.jh.messagecentercomponent.database.BusinessGroupRedPointDBHelper;
import com.jh.messagecentercomponent.model.BusinessGroupMessageDTO;
import com.jh.testsupport.Stub;
import com.jh.utils.DateUtil;
import com.pelmedor.stubserver.StubServer;
import com.pelmedor.commonlib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/** The message center's list: rows built from the messages a caller sets, and its add, delete and sort. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterAdapterTest {
    private Activity mActivity;
    /**
     * Rebuilt for every test in setUp, starting with an empty message list.
     */
    private MessageCenterAdapter mAdapter;
    private ListView mList;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        mAdapter = new MessageCenterAdapter(mActivity);
        mAdapter.setMessages(new ArrayList<>());
        mList = new ListView(mActivity);
        mList.setAdapter(mAdapter);
    }

    /**
     * Every message belongs to login user u1, which the red-point row must match; the default
     * drawable is what a row shows until a real head is loaded.
     */
    private static BusinessGroupMessageDTO message(String id, int type, String name, String content, long time) {
        BusinessGroupMessageDTO m = new BusinessGroupMessageDTO();
        m.setMessageId(id);
        m.setMessageType(type);
        m.setMessageName(name);
        m.setMessageContent(content);
        m.setMessageTime(time);
        m.setLoginUserId("u1");
        m.setDefaultId(R.drawable.default_jcmsg_system);
        return m;
    }

    private View row(int position) {
        // A null convert view makes the adapter inflate a new row each time; recycling is tested
        // separately by passing a view back in.
        return mAdapter.getView(position, null, mList);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowHeadNameLabelTimeAndDot() throws Exception {
        // The server serves the URL head; finally stops it even when an assertion fails.
        StubServer server = Stub.start();
        try {
            rows(server);
        } finally {
            server.stop();
        }
    }

    private void rows(StubServer server) throws Exception {
        // A 4x4 PNG on disk: a head that is 4 px wide proves the local file was decoded rather
        // than the default shown.
        File head = new File(mActivity.getFilesDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(head)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Type 2 renders as [语音] and type 5 as [名片], whatever the content; type 1 content is read
        // as JSON below.
        BusinessGroupMessageDTO voice = message("m1", 2, "店长", "x", 1700000000000L);
        voice.setMessageBitmapHead(head.getAbsolutePath());
        BusinessGroupMessageDTO card = message("m2", 5, "客服", "x", 1700000100000L);
        card.setMessageHead(server.base() + "turnview/images/tv-home-1.png");
        // With the name 佚名 the sender is taken from the body up to the full-width colon, giving
        // 小李, while the whole body stays as the message text.
        BusinessGroupMessageDTO json = message("m3", 1, "佚名", "{\"jsonObject\":1,\"body\":\"小李：明天到货\"}", 1700000200000L);
        // A JSON body with fileTypes doc renders as [文档] followed by the fileName.
        BusinessGroupMessageDTO doc = message("m4", 1, "财务", "{\"totalsize\":9,\"fileTypes\":\"doc\",\"fileName\":\"报表.doc\"}", 1700000300000L);
        mAdapter.setMessages(new ArrayList<>(Arrays.asList(voice, card, json, doc)));
        // An unread mark exists only for m2 under u1, so row 1 shows the dot and row 0 does not.
        ContentValues dot = new ContentValues();
        dot.put("userid", "u1");
        dot.put("messageid", "m2");
        dot.put("readstatus", 1);
        BusinessGroupRedPointDBHelper.getInstance(mActivity).getWritableDatabase()
                .insert(BusinessGroupRedPointDBHelper.TABLE, null, dot);

        View r0 = row(0);
        assertEquals("[语音]", text(r0, R.id.message_center_message));
        assertEquals("店长", text(r0, R.id.message_center_message_name));
        assertEquals(DateUtil.formatDateTime(new Date(1700000000000L)), text(r0, R.id.message_center_date));
        assertEquals(4, ((BitmapDrawable) ((ImageView) r0.findViewById(R.id.message_center_head)).getDrawable()).getBitmap().getWidth());
        assertEquals(View.GONE, r0.findViewById(R.id.message_center_head_new_message).getVisibility());

        View r1 = row(1);
        assertEquals("[名片]", text(r1, R.id.message_center_message));
        assertEquals(View.VISIBLE, r1.findViewById(R.id.message_center_head_new_message).getVisibility());
        // a head from a URL: the default (96 px) first, then the downloaded picture (64 px)
        ImageView urlHead = r1.findViewById(R.id.message_center_head);
        // Polls until the downloaded 64 px image replaces the default, since the download runs off
        // the main thread.
        Stub.await(() -> ((BitmapDrawable) urlHead.getDrawable()).getBitmap().getWidth() == 64);

        // the sender comes from the body when the name is unknown
        View r2 = row(2);
        assertEquals("小李：明天到货", text(r2, R.id.message_center_message));
        assertEquals("小李", text(r2, R.id.message_center_message_name));
        assertEquals("[文档]报表.doc", text(row(3), R.id.message_center_message));
    }

    @Test
    public void emoticonsAreConvertedOffTheMainThread() {
        // One known emoticon and one unknown tag: only [微笑] becomes an ImageSpan, starting at
        // index 2 after the two leading characters, and [未知] stays plain text.
        BusinessGroupMessageDTO smile = message("m5", 1, "朋友", "好的[微笑][未知]", 1L);
        mAdapter.setMessages(new ArrayList<>(Arrays.asList(smile)));
        row(0);
        // The converted text is stored on the DTO itself, which is what the wait polls.
        Stub.await(() -> smile.getSpannableString() != null);
        Spanned text = smile.getSpannableString();
        ImageSpan[] faces = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(1, faces.length);
        assertEquals(2, text.getSpanStart(faces[0]));
        // The row's plain string is still the raw text; the span only changes how the tag is
        // drawn.
        assertEquals("好的[微笑][未知]", text(row(0), R.id.message_center_message));
    }

    @Test
    public void aRecycledRowShowsOnlyItsOwnNameAndText() {
        BusinessGroupMessageDTO named = message("r1", 2, "店长", "x", 3L);
        BusinessGroupMessageDTO unnamed = message("r2", 2, "", "x", 2L);
        BusinessGroupMessageDTO smile = message("r3", 1, "朋友", "好的[微笑]", 1L);
        mAdapter.setMessages(new ArrayList<>(Arrays.asList(named, unnamed, smile)));
        // One row view is reused for all three positions, as a ListView would recycle it.
        View recycled = row(0);
        mAdapter.getView(1, recycled, mList);
        // The unnamed message must clear the earlier 店长 rather than leave it on the reused row.
        assertEquals("", text(recycled, R.id.message_center_message_name));
        mAdapter.getView(2, recycled, mList);
        // The emoticon row must show its own text, not the text left over from the earlier
        // bindings.
        assertEquals("好的[微笑]", text(recycled, R.id.message_center_message));
    }

    @Test
    public void addDeleteAndSortKeepTopFirstThenNewest() {
        BusinessGroupMessageDTO old = message("a", 1, "甲", "1", 100L);
        BusinessGroupMessageDTO top = message("b", 1, "乙", "2", 50L);
        // top is older than old (50 vs 100) but pinned, so it must stay first.
        top.setTop(true);
        mAdapter.setMessages(new ArrayList<>(Arrays.asList(old, top)));
        BusinessGroupMessageDTO fresh = message("c", 1, "丙", "3", 300L);
        // Adding fresh (300) places it after the pinned item and ahead of old (100): top, fresh,
        // old.
        mAdapter.notifyAddChatData(fresh, -1);
        assertEquals(Arrays.asList(top, fresh, old), mAdapter.getMessages());
        // Deleting removes that one message and keeps the order of the rest.
        mAdapter.notifyDelData(fresh);
        assertEquals(Arrays.asList(top, old), mAdapter.getMessages());
        BusinessGroupMessageDTO wx = message("wx", 1, "微信", "4", 400L);
        // The list form replaces the whole contents: top is gone, and wx (400) sorts ahead of old
        // (100).
        mAdapter.notifyAddChatData(Arrays.asList(old, wx));
        assertEquals(Arrays.asList(wx, old), mAdapter.getMessages());
        // A message with no head set still gets a drawable, namely the default one.
        assertNotNull(((ImageView) row(0).findViewById(R.id.message_center_head)).getDrawable());
    }
}
