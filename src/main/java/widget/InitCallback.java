package widget;

// Told when the emoji loader has loaded.
public interface InitCallback {
    void onInitialized();
}
