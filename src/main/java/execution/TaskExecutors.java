package execution;

import java.util.concurrent.Executor;

public class TaskExecutors {
    // runs each task at once on the calling thread
    public static final Executor IMMEDIATE = Runnable::run;
}
