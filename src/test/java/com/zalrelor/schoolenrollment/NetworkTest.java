/*
 * Runs DoubleViewPresenter's teacher-list request end to end against the stub server and records
 * what reaches its view: teacher names, stopLoadData and toLogin counts, and toast texts. The
 * answer arrives asynchronously, so each test waits on these records before asserting. The three
 * tests cover a normal answer, a stopped server and an unknown token.
 */
package com.zalrelor.schoolenrollment;

import android.app.Activity;

import com.zalrelor.schoolenrollment.video.AllCourseTypeLevel;
import com.zalrelor.schoolenrollment.video.DoubleViewContract;
import com.zalrelor.schoolenrollment.video.DoubleViewPresenter;
import com.zalrelor.schoolenrollment.video.RightTeacherListItem;
import com.zalrelor.schoolenrollment.video.TeacherTypeAllBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** A presenter reaches the stub server through RetrofitClient, RequestManager and the server setting. */
public class NetworkTest extends AppTestBase {

    /**
     * These are filled only by the view stub below. JUnit makes a new test instance per test, so
     * each test starts with empty lists and zero counts.
     */
    private final List<String> names = new ArrayList<>();
    private final List<String> toasts = new ArrayList<>();
    private int stops;
    private int logins;

    /**
     * Only the callbacks these tests observe record anything; course-level and type-all refreshes
     * are ignored.
     */
    private final DoubleViewContract.View view = new DoubleViewContract.View() {
        @Override public void refreshRightTeacherList(List<RightTeacherListItem> list) {
            for (RightTeacherListItem item : list) names.add(item.getName());
        }
        @Override public void stopLoadData() { stops++; }
        @Override public void refreshAllCourseTypeLevel(AllCourseTypeLevel courseLevel) { }
        @Override public void refreshTeacherTypeAll(TeacherTypeAllBean all) { }
        @Override public void toLogin() { logins++; }
        @Override public void showToast(String msg) { toasts.add(msg); }
    };

    private void askForTeachersOfType2(String token) {
        Map<String, String> map = new HashMap<>();
        map.put("typeId", "2");   // a parent type: the teachers of its sub-types
        map.put("page", "1");
        map.put("size", "15");
        map.put("token", token);
        // A bare activity serves as the presenter's context. The request starts here and its
        // answer reaches the view later.
        new DoubleViewPresenter(Robolectric.buildActivity(Activity.class).get(), view).getRightTeacherList(map);
    }

    @Test
    public void thePresenterHandsItsViewTheListTheServerComputed() throws Exception {
        askForTeachersOfType2(loggedIn("13800000001"));
        waitFor(() -> !names.isEmpty());
        // The server's combined list for type 2 holds exactly these two names, in this order.
        assertEquals(List.of("陈海峰", "周丽"), names);
    }

    @Test
    public void withTheServerDownTheViewGetsTheExceptionHandlersMessage() throws Exception {
        String token = loggedIn("13800000001");
        // Stopping the server after the login has stored its token makes the request fail on
        // connection, which takes the presenter's failure path.
        server.stop();
        askForTeachersOfType2(token);
        // The failure path is expected to call stopLoadData once and show the network-failure text
        // as the only toast.
        waitFor(() -> stops == 1);
        assertEquals(List.of("网络连接失败，请检查网络"), toasts);
    }

    @Test
    public void anExpiredSessionSendsTheViewToLogin() throws Exception {
        askForTeachersOfType2("expired");
        // The wait accepts either outcome, so the test ends either way. The asserts then require
        // exactly one toLogin and no toast.
        waitFor(() -> logins + stops > 0);
        assertEquals(1, logins);
        assertEquals(List.of(), toasts);
    }
}
