/*
 * Implements a periodic job that posts one fixed promotional notification, which opens
 * SplashActivity when tapped. SchedulePeriodicJob registers it under TAG, and onRunJob starts a
 * background thread that builds the notification and then returns SUCCESS right away. The create
 * method here always returns null, so building the job for TAG falls to JobSinglton.
 */
package com.tallerex.moviz.nimox;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.evernote.android.job.JobRequest;

import java.util.concurrent.TimeUnit;

public class JobLauncher extends Job implements JobCreator {
    public static final String TAG = "JOB";

    @Override
    @Nullable
    public Job create(@NonNull String str) {
        return null;
    }

    @Override
    @NonNull
    protected Job.Result onRunJob(@NonNull Job.Params params) {
        // The permit-all policy is set on the job's thread and again inside the spawned thread,
        // because StrictMode thread policies are set per thread.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d("starty connection", "nconnect");
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                    JobLauncher.this.openNotification();
                } catch (Exception e) {
                    try {
                        Log.d("No internet connection", e.toString());
                        e.printStackTrace();
                    } catch (Exception e1) {
                        Log.d("No internet connection", e1.toString());
                        e1.printStackTrace();
                    }
                }
            }
        });
        thread.start();
        // Returns SUCCESS before the spawned thread has finished, so the result never reflects
        // whether the notification was posted.
        return Job.Result.SUCCESS;
    }

    public static void SchedulePeriodicJob() {
        // The interval is 99999 minutes, about 69.4 days (99999 / 1440), with a 5-minute flex
        // window at the end of each period. setUpdateCurrent replaces an existing job with the
        // same tag rather than adding another.
        new JobRequest.Builder(TAG).setPeriodic(TimeUnit.MINUTES.toMillis(99999L), TimeUnit.MINUTES.toMillis(5)).setUpdateCurrent(true).build().schedule();
    }

    public void openNotification() {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getContext(), "notify_001");
        Intent intent = new Intent(getContext(), SplashActivity.class);
        // Request code 0 and flags 0 mean a later call reuses a matching PendingIntent that
        // already exists.
        PendingIntent pendingIntent = PendingIntent.getActivity(getContext(), 0, intent, 0);
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.bigText("START PLAYING NOW! \ud83d\udd25, Enjoy!");
        bigText.setBigContentTitle("PLAY NOW! \ud83d\udd25!");
        bigText.setSummaryText("START PLAYING NOW! \ud83d\udd25, Enjoy!");
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setSmallIcon(R.drawable.ic_stat_videogame_asset);
        notificationBuilder.setContentTitle("PLAY NOW! \ud83d\udd25!");
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_launcher));
        notificationBuilder.setContentText("START PLAYING NOW! \ud83d\udd25, Enjoy!");
        // Auto-cancel removes the notification once it is tapped.
        notificationBuilder.setAutoCancel(true);
        // The priority applies on versions before notification channels.
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        notificationBuilder.setStyle(bigText);
        NotificationManager mNotificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 onward, the "notify_001" channel must exist before notify is called, or the
        // notification is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("notify_001", "START PLAYING NOW! \ud83d\udd25, Enjoy!", NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(channel);
        }
        // The fixed id 0 makes each new post replace the previous notification instead of
        // stacking.
        mNotificationManager.notify(0, notificationBuilder.build());
    }
}
