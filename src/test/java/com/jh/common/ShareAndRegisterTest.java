/*
 * Exercises the share component, reached through the ImplerControl registry, which returns share
 * texts per integer channel key. It also tests registration with an auth code through
 * RegisterNewTask on the ConcurrenceExcutor. register builds the request, queues the task and
 * blocks until one of its two callbacks fills its slot in the result array. Within one started
 * stub server, a second registration with the same account and code fails, so the server keeps
 * what the first call did.
 */
package com.jh.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.regisiter.bean.RegisterReqestDTO;
import com.jh.common.regisiter.callback.resultCallBack;
import com.jh.common.regisiter.task.RegisterNewTask;
import com.jh.component.getImpl.ImplerControl;
import com.jh.publicshareinterface.interfaces.IShareAppContentController;
import com.jh.testsupport.Stub;
import com.pelmedor.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** The share texts of the share component, and registering with an auth code. */
@RunWith(RobolectricTestRunner.class)
public class ShareAndRegisterTest {
    /**
     * This URL is appended as-is to most texts, so the assertions can check exactly where it
     * lands.
     */
    private static final String URL = "http://s.example/n1";

    private IShareAppContentController share() {
        return (IShareAppContentController) ImplerControl.getInstance().getImpl("share", "IShareAppContentController", null);
    }

    @Test
    public void newsTextsPerChannel() {
        // The outputs show the layout: the last argument is wrapped in # marks and the title in
        // 【】. Each key picks a different mix of the message, the content and the URL.
        HashMap<Integer, String> texts = share().getShareContentForNews(URL, "开业", "全场八折", "快来", "门店直播");
        assertEquals("#门店直播#【开业】快来" + URL, texts.get(2000));
        assertEquals("快来", texts.get(2001));
        assertEquals("#门店直播#【开业】" + URL, texts.get(2002));
        assertEquals("#门店直播#【开业】全场八折" + URL, texts.get(2003));
        assertEquals("全场八折", texts.get(2004));
        // sharing the app itself: no message, the content instead, and Weibo drops the title
        texts = share().getShareContentForNews(URL, "开业", "全场八折", "shareApp", "门店直播");
        assertEquals("全场八折", texts.get(2001));
        assertEquals("#门店直播#全场八折" + URL, texts.get(2002));
    }

    @Test
    public void longMessagesAndContentAreCut() {
        // This builds 150 copies of one character by filling a new char array, which starts as NUL
        // characters, and replacing them. Only the first 100 come back for the chat text.
        String message = new String(new char[150]).replace('\0', '好');
        assertEquals(message.substring(0, 100),
                share().getShareContentStrForChat(URL, "T", "C", message, "A", 2001));
        String content = new String(new char[1600]).replace('\0', '字');
        // A 1600-character content gives a Weibo text of exactly 1500 characters. The cut applies
        // to the whole text, tag and URL included.
        String weibo = share().getShareContentStrByShareIdForNews(URL, "T", content, "m", "A", 2002);
        assertEquals(1500, weibo.length());
        // With title and content equal, the short BTP text is nothing but the URL.
        assertEquals(URL, share().getShortShareContentForBTP("n", URL, "同", "同", "m", "A", 2001));
        assertEquals("内容" + URL, share().getShareContentForBTP("n", URL, "T", "内容", "m", "A").get(2000));
    }

    private String[] register(String account, String code) {
        // Slot 0 receives the user id on success and slot 1 the message on failure.
        String[] result = new String[2];
        RegisterReqestDTO req = new RegisterReqestDTO();
        req.setAccount(account);
        req.setPassword("pw123456");
        req.setAuthCode(code);
        ConcurrenceExcutor.getInstance().appendTask(new RegisterNewTask(RuntimeEnvironment.getApplication(), req,
                new resultCallBack<String>() {
                    @Override
                    public void success(String userId) {
                        result[0] = userId;
                    }

                    @Override
                    public void failed(String message) {
                        result[1] = message;
                    }
                }));
        // The task runs on the executor's thread, so the test polls until either callback has
        // written its slot.
        Stub.await(() -> result[0] != null || result[1] != null);
        return result;
    }

    @Test
    public void registerWithTheAuthCodeGivesTheNewUserOnce() {
        // The finally block stops the server even when an assertion fails, so the next test can
        // start its own.
        StubServer server = Stub.start();
        try {
            String[] ok = register("13800000001", "624815");
            // The length of 36 is the only check made on the returned id.
            assertEquals(36, ok[0].length());
            // the code is used up and the account taken
            assertEquals("该账号已注册", register("13800000001", "624815")[1]);
        } finally {
            server.stop();
        }
    }

    @Test
    public void aWrongAuthCodeGivesTheServersMessage() {
        StubServer server = Stub.start();
        try {
            String[] r = register("13800000002", "000000");
            assertNull(r[0]);
            assertEquals("验证码错误", r[1]);
        } finally {
            server.stop();
        }
    }
}
