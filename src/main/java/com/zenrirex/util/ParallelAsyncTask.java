/*
 * executeParallel runs the task on AsyncTask's shared thread pool on Honeycomb and later, where
 * plain execute runs tasks one at a time; earlier versions fall back to execute.
 */
package com.zenrirex.util;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

public abstract class ParallelAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    @SuppressLint("NewApi")
    public AsyncTask<Params, Progress, Result> executeParallel(Params... params) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return super.executeOnExecutor(THREAD_POOL_EXECUTOR, params);
        } else {
            return super.execute(params);
        }
    }
}
