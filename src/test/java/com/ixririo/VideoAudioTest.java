/*
 * Robolectric tests that drive the real video and audio screens through clicks and the main looper
 * against a stub server. They check both what is shown and the server's own counters. Every
 * activity is opened through start, which records its controller so tearDown can take each one
 * down. Asynchronous loads are waited on with Stub.await and a condition. Timed behaviour, such as
 * the controller hiding or the video ending, is driven by advancing the main looper's clock with
 * idleFor.
 */
package com.ixririo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixririo.audioplay.activity.NewAudioPlayActivity;
import com.ixririo.audioplay.player.AudioPlayer;
import com.ixririo.videoplay.activity.NewVideoActivity;
import com.ixririo.videoplay.cleanpalyview.JHVPlayerFragment;
import com.jh.common.app.application.AddressConfig;
import com.jh.component.getImpl.ImplerControl;
import com.jh.net.JHHttpClient;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.testsupport.Stub;
import com.pelmedor.audioplayinterface.interfaces.IStartAudioPlay;
import com.pelmedor.commonlib.R;
import com.pelmedor.discovery.DiscoveryTest;
import com.pelmedor.discovery.activity.DiscoveryActivity;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.stubserver.StubServer;
import com.pelmedor.videoplayinterface.constants.VideoPlayMode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The video play screen, its player fragment and the audio entry, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class VideoAudioTest {
    /**
     * Service path appended to the MediaAddress base to form each endpoint, as in base + SV +
     * "GetMediaDetail".
     */
    private static final String SV = "Pelmedor.MVP.SV.MediaSV.svc/";
    /**
     * Every controller started in a test, kept so tearDown can destroy them all and no screen
     * outlives its test.
     */
    private final List<ActivityController<?>> mControllers = new ArrayList<>();
    private StubServer mServer;

    @Before
    public void setUp() {
        // Started before each test; one test builds a media URL from its port.
        mServer = Stub.start();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : mControllers) {
            // Paused, stopped and destroyed in lifecycle order, so each screen runs its own
            // teardown code.
            c.pause().stop().destroy();
        }
        // Pending work is drained before the server stops, and the static AudioPlayer is stopped
        // so its state does not carry into the next test.
        Stub.idle();
        AudioPlayer.stop();
        mServer.stop();
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume, so it is on screen when
        // returned.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        mControllers.add(c);
        return c.get();
    }

    /**
     * Calls the media service directly, bypassing the screens, so tests can read server state such
     * as play counts.
     */
    private JsonObject call(String method, String body) throws Exception {
        String base = AddressConfig.getInstance().getAddress("MediaAddress");
        return new Gson().fromJson(new JHHttpClient().request(base + SV + method, body), JsonObject.class);
    }

    private int playCount(String id) throws Exception {
        // Reads PlayCount from GetMediaDetail; for example, {"Id":"v1"} after one play gives 1.
        return call("GetMediaDetail", "{\"Id\":\"" + id + "\"}").get("PlayCount").getAsInt();
    }

    /** The video screen for v1, opened from the discovery page's 视频 item. */
    private NewVideoActivity openVideoFromMenu() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscoveryActivity.class)
                .putExtra("JHMenuItem", MenuControllerImpl.getInstance().getMainMenu().get("discovery"));
        DiscoveryActivity page = start(DiscoveryActivity.class, intent);
        // Idling the main looper lets the list bind its rows before a row is searched for by its
        // label.
        shadowOf(Looper.getMainLooper()).idle();
        DiscoveryTest.findRow(page.findViewById(R.id.listView_layout), "视频").performClick();
        // The click starts the video screen asynchronously, so the test waits until an intent has
        // been recorded. getNextStartedActivity then consumes it, so later checks see only newer
        // starts.
        Stub.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewVideoActivity.class.getName(), video.getComponent().getClassName());
        // The recorded intent is started as it is, so the screen gets exactly the extras the
        // discovery page put in it.
        return start(NewVideoActivity.class, video);
    }

    private static JHVPlayerFragment player(NewVideoActivity activity) {
        // The player fragment lives in the fl_container_video container; any other fragment there
        // would fail this cast.
        return (JHVPlayerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container_video);
    }

    private static TextView text(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void videoScreenShowsDetailsCountsPlaysAndSwitchesInTheSeries() throws Exception {
        NewVideoActivity video = openVideoFromMenu();
        // Both the comment count and the two series rows must have appeared before the assertions
        // that read them.
        Stub.await(() -> text(video, R.id.tv_video_comment_count).getText().length() > 0
                && ((LinearLayout) video.findViewById(R.id.ll_video_series)).getChildCount() == 2);
        assertEquals("门店开业", text(video, R.id.tv_video_title).getText().toString());
        assertEquals("评论（2）", text(video, R.id.tv_video_comment_count).getText().toString());
        assertEquals(2, ((LinearLayout) video.findViewById(R.id.ll_video_comments)).getChildCount());
        Stub.await(() -> player(video).isVideoPlaying());
        // Once v1 is playing, the server has counted exactly one play for it.
        assertEquals(1, playCount("v1"));

        // the other video of the series
        LinearLayout series = video.findViewById(R.id.ll_video_series);
        // The entry of the video already showing is disabled; clicking the other loads its
        // details, and v2 has no comments.
        assertFalse(series.getChildAt(0).isEnabled());
        series.getChildAt(1).performClick();
        Stub.await(() -> "门店开业（下）".equals(text(video, R.id.tv_video_title).getText().toString())
                && "评论（0）".equals(text(video, R.id.tv_video_comment_count).getText().toString()));
        // Draining pending requests makes sure the report of v2's play has reached the server
        // before its count is read.
        Stub.idle();
        assertEquals(1, playCount("v2"));
        // A duration of 5000 ms, against v1's 10 s, shows that v2's media and not v1's is loaded
        // and playing.
        Stub.await(() -> player(video).getVideoPlayer().getVideoView().getDuration() == 5000 && player(video).isVideoPlaying());
    }

    @Test
    public void videoScreenRecreatedFromSavedStateKeepsOnePlayer() {
        openVideoFromMenu();
        ActivityController<?> controller = mControllers.get(mControllers.size() - 1);
        Stub.await(() -> player((NewVideoActivity) controller.get()).isVideoPlaying());
        // as after the process was killed in the background: the restored player and details, no second pair
        controller.recreate();
        // controller.get() now returns the recreated instance, so the earlier reference is not
        // reused.
        NewVideoActivity video = (NewVideoActivity) controller.get();
        // Two fragments remain; had onCreate added a fresh player and details on top of the
        // restored pair, there would be four.
        assertEquals(2, video.getSupportFragmentManager().getFragments().size());
        Stub.await(() -> player(video).isVideoPlaying()
                && "门店开业".equals(text(video, R.id.tv_video_title).getText().toString()));
    }

    @Test
    public void playerPausesGoesFullScreenAndEndsTheVideo() {
        NewVideoActivity video = openVideoFromMenu();
        JHVPlayerFragment player = player(video);
        Stub.await(player::isVideoPlaying);
        // 16:9 in portrait, with transient audio focus while the player is shown
        View frame = player.getView().findViewById(R.id.movie_view_root);
        // An exact width of 1600 with unbounded height gives 1600 × 9 / 16 = 900 for the 16:9
        // frame.
        frame.measure(View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(900, frame.getMeasuredHeight());
        AudioManager am = (AudioManager) video.getSystemService(Context.AUDIO_SERVICE);
        // The last focus request asked for transient gain, not permanent focus.
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, shadowOf(am).getLastAudioFocusRequest().durationHint);
        View top = video.findViewById(R.id.rl_video_top);
        assertEquals(View.VISIBLE, top.getVisibility());
        // the controller hides after a while, and the top bar with it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(View.GONE, top.getVisibility());

        // Pause and restart change isVideoPlaying at once, without waiting.
        player.onVideoPause();
        assertFalse(player.isVideoPlaying());
        player.onVideoReStart();
        assertTrue(player.isVideoPlaying());

        // the manifest keeps this screen in portrait; Robolectric does not apply it by itself
        video.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        assertFalse(player.isFullScreen());
        // From portrait, changeOrientation requests sensor landscape and enters full screen; back
        // then only leaves full screen and does not finish the activity.
        player.changeOrientation();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, video.getRequestedOrientation());
        assertTrue(player.isFullScreen());
        video.onBackPressed();
        assertFalse(player.isFullScreen());
        assertFalse(video.isFinishing());

        // v1 lasts 10 s: at its end the player stops and offers to play again
        player.getVideoPlayer().getVideoView().seekTo(9800);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(player.isVideoPlaying());
        assertEquals(10000, player.getVideoPlayer().getVideoView().getCurrentPosition());
        assertTrue(findButton(player.getView(), "重播") != null);
    }

    @Test
    public void aMissingMediaFileFailsToPlay() {
        // The URL points at the stub server's own port but at a file it does not serve, so loading
        // fails there rather than on the network.
        MediaDTO media = new Gson().fromJson("{\"Id\":\"v3\",\"Title\":\"后厨直击\",\"MediaUrl\":\"http://127.0.0.1:"
                + mServer.getPort() + "/media/none.mp4\"}", MediaDTO.class);
        NewVideoActivity.startActivity(RuntimeEnvironment.getApplication(), media, VideoPlayMode.COMBINE);
        // The intent from NewVideoActivity.startActivity is taken from the shadow application and
        // started directly.
        NewVideoActivity video = start(NewVideoActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        JHVPlayerFragment player = player(video);
        // Waits until the text 播放失败 appears anywhere in the player's view tree; playback must then
        // be stopped.
        Stub.await(() -> findText(player.getView(), "播放失败"));
        assertFalse(player.isVideoPlaying());
    }

    @Test
    public void commentBoxPausesTheVideoAndAddsTheCommentAndReportIsSent() throws Exception {
        NewVideoActivity video = openVideoFromMenu();
        JHVPlayerFragment player = player(video);
        Stub.await(() -> player.isVideoPlaying() && text(video, R.id.tv_video_comment_count).getText().length() > 0);
        // Opening the comment box shows it and pauses the video.
        video.findViewById(R.id.btn_video_write_comment).performClick();
        View box = video.findViewById(R.id.vcv_video_comment);
        assertEquals(View.VISIBLE, box.getVisibility());
        assertFalse(player.isVideoPlaying());

        // An empty comment is refused with a toast before anything is sent. With text, the count
        // goes from 2 to 3, the box hides and playback resumes.
        video.findViewById(R.id.btn_video_comment_send).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) video.findViewById(R.id.et_video_comment)).setText("好看");
        video.findViewById(R.id.btn_video_comment_send).performClick();
        Stub.await(() -> "评论（3）".equals(text(video, R.id.tv_video_comment_count).getText().toString()));
        assertEquals(View.GONE, box.getVisibility());
        assertTrue(player.isVideoPlaying());

        video.findViewById(R.id.btn_video_recommend_jubao).performClick();
        // The report dialog is a list dialog; item 1 picks the second reason, and the positive
        // button submits it, confirmed by a toast.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Stub.await(() -> "举报已提交".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void audioEntryPlaysTheFirstAudioAndTheVideoScreenStopsIt() {
        // The first audio's URL is fetched from the server so the shadow media player can be told
        // about that exact source.
        String url = call0("GetAudioList", "{\"FromWhere\":\"discovery\"}");
        // MediaInfo(6000, 0) gives the shadow player a 6000 ms duration and no preparation delay
        // for that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(6000, 0));
        // The entry is looked up through ImplerControl by component and interface name rather than
        // created directly.
        IStartAudioPlay entry = (IStartAudioPlay) ImplerControl.getInstance().getImpl("mvpaudioplay", "IStartAudioPlay", null);
        entry.startAudioPlayActivity(RuntimeEnvironment.getApplication(), "discovery");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewAudioPlayActivity.class.getName(), intent.getComponent().getClassName());

        NewAudioPlayActivity audio = start(NewAudioPlayActivity.class, intent);
        Stub.await(AudioPlayer::isPlaying);
        // The first listed audio starts playing on its own, with its title and state shown.
        assertEquals("门店介绍", text(audio, R.id.tv_audio_title).getText().toString());
        assertEquals("正在播放", text(audio, R.id.tv_audio_state).getText().toString());
        Button play = audio.findViewById(R.id.btn_audio_play);
        // The play button toggles between paused and playing, updating the state text each time.
        play.performClick();
        assertFalse(AudioPlayer.isPlaying());
        assertEquals("已暂停", text(audio, R.id.tv_audio_state).getText().toString());
        play.performClick();
        assertTrue(AudioPlayer.isPlaying());

        // Opening a video stops the audio outright, so the state reads 已停止 rather than 已暂停.
        openVideoFromMenu();
        assertFalse(AudioPlayer.isPlaying());
        assertEquals("已停止", text(audio, R.id.tv_audio_state).getText().toString());
    }

    /** The MediaUrl of the first item the server lists. */
    private String call0(String method, String body) {
        // Any failure, including an empty list whose [0] is out of bounds, becomes an
        // AssertionError, so callers need no throws clause.
        try {
            String base = AddressConfig.getInstance().getAddress("MediaAddress");
            return new Gson().fromJson(new JHHttpClient().request(base + SV + method, body), JsonObject[].class)[0]
                    .get("MediaUrl").getAsString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first search in child order for a Button with exactly this text; returns the first
     * match, or null.
     */
    private static Button findButton(View root, String text) {
        if (root instanceof Button && text.equals(((Button) root).getText().toString())) {
            return (Button) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button b = findButton(((ViewGroup) root).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /**
     * The same depth-first search for any TextView, so buttons with the text count too; true on
     * the first match.
     */
    private static boolean findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (findText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
