package app.bridge;

public interface OptionFilter {
    // false stops the search
    boolean onOptionMatched(androidx.camera.core.impl.c_2 option);
}
