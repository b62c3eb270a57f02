package service;

import android.os.Binder;
import android.os.Parcel;

import tasks.TaskSource;

// The callback binder of a remote call: the service's answer completes the source's task.
public class ResultListener extends Binder {
    public final TaskSource source;

    public ResultListener(int kind, TaskSource source) {
        this.source = source;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        source.task.setDone();
        return true;
    }
}
