package com.jh.app.taskcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.testsupport.Stub;
import com.jh.util.GsonUtil;
import com.pelmedor.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JHTaskExecutorTest {

    static class Reply {
        boolean IsSuccess;
        String Message;
    }

    private StubServer mServer;

    @Before
    public void setUp() {
        mServer = Stub.start();
        mServer.route("test/greet", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("IsSuccess", req.body().has("name"));
            o.addProperty("Message", "你好，" + req.body().get("name").getAsString());
            return o;
        });
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /** A task posts its JSON body; success() gets the parsed reply on the main thread. */
    @Test
    public void postsBodyAndDeliversReplyOnMainThread() {
        final Reply[] got = new Reply[1];
        final Thread[] thread = new Thread[1];
        JHTaskExecutor.getInstance().addTask(new JHBaseTask() {
            Reply mReply;

            @Override
            public void doTask() throws JHException {
                JsonObject body = new JsonObject();
                body.addProperty("name", "门店");
                String url = AddressConfig.getInstance().getAddress("LvpAddress") + "test/greet";
                try {
                    mReply = GsonUtil.parseMessage(ContextDTO.getWebClient().request(url, GsonUtil.format(body)), Reply.class);
                } catch (ContextDTO.UnInitiateException e) {
                    throw new JHException(e.getMessage());
                }
            }

            @Override
            public void success() {
                thread[0] = Thread.currentThread();
                got[0] = mReply;
            }
        });
        Stub.idle();
        assertSame(Looper.getMainLooper().getThread(), thread[0]);
        assertEquals(true, got[0].IsSuccess);
        assertEquals("你好，门店", got[0].Message);
    }

    /** A JHException thrown by doTask reaches fail(msg) and success() is not called; so does an unknown path. */
    @Test
    public void failuresReachFail() {
        final String[] msgs = new String[2];
        final boolean[] succeeded = new boolean[1];
        JHTaskExecutor.getInstance().addTask(new JHBaseTask() {
            @Override
            public void doTask() throws JHException {
                throw new JHException("门店不存在");
            }

            @Override
            public void success() {
                succeeded[0] = true;
            }

            @Override
            public void fail(String msg) {
                msgs[0] = msg;
            }
        });
        JHTaskExecutor.getInstance().addTask(new JHBaseTask() {
            @Override
            public void doTask() throws JHException {
                try {
                    ContextDTO.getWebClient().request(AddressConfig.getInstance().getAddress("LvpAddress") + "nothing", "{}");
                } catch (ContextDTO.UnInitiateException e) {
                    throw new JHException(e.getMessage());
                }
            }

            @Override
            public void fail(String msg) {
                msgs[1] = msg;
            }
        });
        Stub.idle();
        assertEquals("门店不存在", msgs[0]);
        assertEquals(false, succeeded[0]);
        assertEquals("服务器错误(404)", msgs[1]);
        assertNull(GsonUtil.parseMessage("", Reply.class));
    }
}
