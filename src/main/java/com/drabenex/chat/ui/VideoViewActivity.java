/*
 * Shows the video at videoPath full screen in a VideoViewFragment, and shows a short notice and
 * goes back when that fragment reports the video as not processed.
 */
package com.drabenex.chat.ui;

import android.support.v4.app.Fragment;
import android.view.WindowManager;
import android.widget.Toast;

import com.drabenex.R;
import com.drabenex.tools.navigation.BaseFragmentActivity;

public class VideoViewActivity extends BaseFragmentActivity implements VideoViewFragment.Callbacks {

    String videoPath;
    VideoViewFragment videoFragment;

    @Override
    public void onVideoNotProcessed() {
        Toast.makeText(this, R.string.video_not_processed, Toast.LENGTH_SHORT).show();
        onBackPressed();
    }

    @Override
    protected Fragment getInitialFragment() {
        // The window is switched to full screen while the initial fragment is being built.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        videoFragment = (VideoViewFragment) VideoViewFragment.newFragment(videoPath);
        return videoFragment;
    }
}
