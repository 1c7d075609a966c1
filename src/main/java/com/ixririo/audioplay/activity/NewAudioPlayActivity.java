/*
 * Opens the audio player screen and hosts a single StoryPlayerFragment. It copies the caller's
 * fromWhere value from the launch intent into the fragment's arguments, so the fragment can
 * request that entry's audio list.
 */
package com.ixririo.audioplay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ixririo.audioplay.fragment.StoryPlayerFragment;
import com.ixririo.publiccomponent.activity.MVPBaseFragmentActivity;
import com.pelmedor.commonlib.R;

/**
 * 音频播放界面
 */
public class NewAudioPlayActivity extends MVPBaseFragmentActivity {

    public static void startActivity(Context context, String fromWhere) {
        Intent intent = new Intent(context, NewAudioPlayActivity.class);
        intent.putExtra(StoryPlayerFragment.FROM_WHERE, fromWhere);
        // A context that is not an Activity, such as an application or service context, has no
        // task to start into, so FLAG_ACTIVITY_NEW_TASK is added. Starting an activity without it
        // from such a context throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discovery);
        // Runs only on a fresh start. After recreation the fragment manager restores the existing
        // fragment, and adding another one here would put two players in fragment_container.
        if (savedInstanceState == null) {
            Fragment fragment = new StoryPlayerFragment();
            Bundle args = new Bundle();
            args.putString(StoryPlayerFragment.FROM_WHERE, getIntent().getStringExtra(StoryPlayerFragment.FROM_WHERE));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }
}
