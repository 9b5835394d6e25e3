package com.tallerex.moviz.nimox;

import android.app.Application;

import com.evernote.android.job.JobManager;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // HomeActivity schedules the "JOB" request, which needs the JobManager and its creator.
        JobManager.create(this).addJobCreator(new JobSinglton());
    }
}
