/*
 * Tests the scheduled background work under Robolectric. The first test sets up HomeActivity so
 * that it schedules its request, then runs that request through android-job's JobProxy.Common with
 * a PlatformJobService. It checks the notification that results: its channel, its title and a tap
 * target of SplashActivity. The second test checks that the job creator gives a JobLauncher only
 * for the JobLauncher tag.
 */
package com.tallerex.moviz.nimox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.v21.PlatformJobService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The periodic "JOB" that HomeActivity schedules, run as android-job's own service runs it. */
@RunWith(RobolectricTestRunner.class)
public class JobTest {
    @Test
    public void scheduledJobPostsNotificationThatOpensSplash() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Takes the first request for the tag; if setup() scheduled none, next() throws
        // NoSuchElementException.
        JobRequest request = JobManager.instance().getAllJobRequestsForTag(JobLauncher.TAG).iterator().next();

        PlatformJobService service = Robolectric.setupService(PlatformJobService.class);
        JobProxy.Common common = new JobProxy.Common(service, new JobCat("JobTest"), request.getJobId());
        JobRequest pending = common.getPendingRequest(true, true);
        common.markStarting(pending);
        assertEquals(Job.Result.SUCCESS, common.executeJobRequest(pending, null));

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = null;
        // Polls for notification id 0 every 100 ms, at most 100 times (about 10 s), because it may
        // appear only after executeJobRequest returns.
        for (int wait = 0; posted == null && wait < 100; wait++) {
            Thread.sleep(100);
            posted = shadowOf(notifications).getNotification(0);
        }
        assertNotNull(posted);
        assertEquals("notify_001", posted.getChannelId());
        // Besides the id carried by the notification, the channel itself must be registered with
        // the manager.
        assertNotNull(notifications.getNotificationChannel("notify_001"));
        assertEquals("PLAY NOW! \ud83d\udd25!", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(SplashActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void creatorGivesJobLauncherForJobTagOnly() {
        assertTrue(new JobSinglton().create(JobLauncher.TAG) instanceof JobLauncher);
        assertNull(new JobSinglton().create("OTHER"));
    }
}
