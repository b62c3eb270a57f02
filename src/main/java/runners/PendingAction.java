package runners;

import java.util.concurrent.FutureTask;

// An action that is done once it has run.
public class PendingAction extends FutureTask<Object> {
    public PendingAction(Runnable action) {
        super(action, null);
    }
}
