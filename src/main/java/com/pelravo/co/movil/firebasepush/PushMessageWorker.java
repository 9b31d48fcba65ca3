/*
 * Runs as a WorkManager job whose only work is to log one line before reporting success.
 */
package com.pelravo.co.movil.firebasepush;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.util.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class PushMessageWorker extends Worker {


    @Override
    public Result doWork(){
        Logger.INSTANCE.error("DCM", "====>Performing long running task in scheduled job");
        // Success is returned unconditionally, so WorkManager never retries or marks this job as
        // failed.
        Result result = Result.success();
        Intrinsics.checkExpressionValueIsNotNull(result, "Result.success()");
        return result;
   }

    public PushMessageWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        Intrinsics.checkParameterIsNotNull(appContext, "appContext");
        Intrinsics.checkParameterIsNotNull(workerParams, "workerParams");
    }

}
