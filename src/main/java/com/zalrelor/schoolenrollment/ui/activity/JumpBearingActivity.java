/*
 * Shows one of four fragments chosen by an "index" launch extra, while a Timeutils counter drives
 * the text of timeView5. The timer starts in onCreate, pauses in onPause and onRestart, and stops
 * in onDestroy. For index 2, onDestroy reads the counter text as the viewing duration of a job
 * item and sends it to JAnalytics as a browse event keyed by the cached user name and mobile.
 */
package com.zalrelor.schoolenrollment.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.Bind;
import cn.jiguang.analytics.android.api.BrowseEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jzvd.Jzvd;

import com.zalrelor.schoolenrollment.R;
import com.zalrelor.schoolenrollment.base.BaseMvpActivity;
import com.zalrelor.schoolenrollment.data.HomeJobListItem;
import com.zalrelor.schoolenrollment.ui.fragment.ServiceAgreementFragment;
import com.zalrelor.schoolenrollment.ui.fragment.UserCenterFragment;
import com.zalrelor.schoolenrollment.ui.fragment.UserCollectionJobFragment;
import com.zalrelor.schoolenrollment.ui.fragment.WebJobDetailsFragment;
import com.zalrelor.schoolenrollment.util.AbSharedUtil;
import com.zalrelor.schoolenrollment.util.timer.Timeutils;

public class JumpBearingActivity extends BaseMvpActivity {
    /**
     * Read from the extras in initViewAndData and checked again in onDestroy to decide whether to
     * report.
     */
    private int index;
    private HomeJobListItem mHomeJobListItem;

    @Bind(R.id.txt5)
    TextView timeView5;
    Timeutils timeutils;
    private String mName;
    private String mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The timer is given timeView5, so the view must already be bound by this point.
        this.timeutils = new Timeutils(timeView5);
        timeutils.startTimer();
        // Cached once and later concatenated into the analytics key and the pause log.
        mName = AbSharedUtil.getString("trueName");
        mPhone = AbSharedUtil.getString("mobile");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jumpbearing;
    }

    /**
     * Starts the activity rather than returning one. bundle must be non-null and becomes the
     * intent extras. When isNewTask is true, activities above an existing instance are cleared and
     * the activity may start in a new task.
     */
    public static void newInstance(Context context, Bundle bundle) {
        final Intent intent = new Intent(context, JumpBearingActivity.class);
        intent.putExtras(bundle);
        if (bundle.getBoolean("isNewTask", false))
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        super.initViewAndData(savedInstanceState);
        // A missing "index" key yields 0, which falls to default and loads no fragment.
        index = getIntent().getExtras().getInt("index");
        switch (index) {
            case 1:
                loadRootFragment(R.id.fl_parent, UserCenterFragment.newInstance(getIntent().getExtras()));
                break;
            case 2:
                // Kept only for index 2 so that onDestroy can report the job's id and title.
                mHomeJobListItem = (HomeJobListItem) getIntent().getExtras().getSerializable("serializable");
                loadRootFragment(R.id.fl_parent, WebJobDetailsFragment.newInstance(getIntent().getExtras()));
                break;
            case 3:
                loadRootFragment(R.id.fl_parent, UserCollectionJobFragment.newInstance());
                break;
            case 4:
                loadRootFragment(R.id.fl_parent, ServiceAgreementFragment.newInstance());
                break;
            default:
                break;
        }


    }

    @Override
    protected void onDestroy() {
        if (index == 2) {
            Log.d("heihei3", "onDestroy: " + timeView5.getText().toString() + (mHomeJobListItem != null ? mHomeJobListItem.getTitle() : null));
            if (mHomeJobListItem != null) {
                    // The counter text must parse as an integer, otherwise parseInt throws. For
                    // example, the text "42" is reported as a duration of 42.
                    BrowseEvent browseEvent = new BrowseEvent(mHomeJobListItem.getJobId() + "", mHomeJobListItem.getTitle(), "招聘简章_", Integer.parseInt(timeView5.getText().toString()));
                    browseEvent.addKeyValue(mName + mPhone, "招聘简章_" + mHomeJobListItem.getTitle());
                    JAnalyticsInterface.onEvent(this, browseEvent);
            }
        }
        // The timer is stopped only after its text has been read for the event.
        this.timeutils.stopTimer();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("heihei3", "onStart: ");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("heihei3", "onStop: ");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops all Jzvd playback and pauses the counter.
        Jzvd.releaseAllVideos();
        this.timeutils.pauseTimer();
        Log.d("heihei3", "onPause: " + timeView5.getText().toString() + "name:" + mName + mPhone);


    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.d("heihei3", "onResume: ");

    }

    @Override
    protected void onRestart() {
        super.onRestart();

        this.timeutils.pauseTimer();
        Log.d("heihei3", "onRestart: ");
    }
}
