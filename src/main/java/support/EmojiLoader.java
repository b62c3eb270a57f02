/*
 * Process-wide loader that keeps a load state and a list of init callbacks under one read-write
 * lock. load sets the state to succeeded and drains the list under the write lock, then calls each
 * drained callback after the lock is released.
 */
package support;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import widget.InitCallback;

// The emoji loader: no glyph data is served, so a load only changes the state and tells the callbacks.
public class EmojiLoader {
    public static final int LOAD_STATE_LOADING = 0;
    public static final int LOAD_STATE_SUCCEEDED = 1;
    /**
     * Created eagerly, so every getInstance call returns this same loader.
     */
    private static final EmojiLoader INSTANCE = new EmojiLoader();

    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final ArrayList<InitCallback> initCallbacks = new ArrayList<>();
    /**
     * Starts as LOADING; only load changes it, and nothing sets it back.
     */
    private int loadState = LOAD_STATE_LOADING;

    public static EmojiLoader getInstance() {
        return INSTANCE;
    }

    public int getLoadState() {
        lock.readLock().lock();
        try {
            return loadState;
        } finally {
            lock.readLock().unlock();
        }
    }

    public void load() {
        final ArrayList<InitCallback> callbacks;
        lock.writeLock().lock();
        try {
            loadState = LOAD_STATE_SUCCEEDED;
            // The list is copied and cleared under the write lock, so each callback registered
            // before a load fires once, and a later load calls only callbacks added since.
            callbacks = new ArrayList<>(initCallbacks);
            initCallbacks.clear();
        } finally {
            lock.writeLock().unlock();
        }
        // Callbacks run after unlock, so code inside them never runs while this thread holds the
        // write lock.
        callbacks.forEach(InitCallback::onInitialized);
    }
}
