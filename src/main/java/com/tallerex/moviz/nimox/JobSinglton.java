package com.tallerex.moviz.nimox;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public class JobSinglton implements JobCreator {
    @Override
    @Nullable
    public Job create(@NonNull String jobTag) {
        // Only JobLauncher.TAG yields a job. Any other tag returns null.
        if (!jobTag.equals(JobLauncher.TAG)) {
            return null;
        }
        return new JobLauncher();
    }
}
