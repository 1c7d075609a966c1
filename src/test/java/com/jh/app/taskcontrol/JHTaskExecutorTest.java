/*
 * Checks that the shared task executor routes failures into a task's fail callback instead of
 * success. One task throws a JHException directly, and the other requests a path under the
 * LvpAddress address that the stub server does not serve. The callbacks write into small arrays
 * that the test reads after Stub.idle has let the queued work finish. A stub server is started
 * before each test and stopped after it.
 */
package com.jh.app.taskcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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

    /**
     * Its fields are named as in the JSON reply. Here it only serves as the target type for
     * parsing an empty string, which must give null.
     */
    static class Reply {
        boolean IsSuccess;
        String Message;
    }

    private StubServer mServer;

    @Before
    public void setUp() {
        mServer = Stub.start();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /** A JHException thrown by doTask reaches fail(msg) and success() is not called; so does an unknown path. */
    @Test
    public void failuresReachFail() {
        // Arrays are used because anonymous classes can only capture effectively final locals.
        // Index 0 belongs to the first task and index 1 to the second.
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
                    // The stub answers this path with a 404. The assertion below expects that
                    // status to reach fail as the server-error message that includes the code.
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
        // Without this, the assertions would run before the executor had called back.
        Stub.idle();
        assertEquals("门店不存在", msgs[0]);
        assertEquals(false, succeeded[0]);
        assertEquals("服务器错误(404)", msgs[1]);
        assertNull(GsonUtil.parseMessage("", Reply.class));
    }
}
