package adapters;

import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.J_2;
import androidx.camera.core.impl.c_2;

import app.bridge.OptionFilter;

// Kind 4 hands the delegate's image-available events to the listener as events of the proxy;
// other kinds pass each matched option on to the target filter.
public class ListenerAdapter implements J_2, OptionFilter {
    public final ImageReaderProxy proxy;
    public final Object target;

    public ListenerAdapter(ImageReaderProxy proxy, Object target, int kind) {
        this.proxy = proxy;
        this.target = target;
    }

    @Override
    public void a(ImageReaderProxy reader) {
        ((J_2) target).a(proxy);
    }

    @Override
    public boolean onOptionMatched(c_2 option) {
        return ((OptionFilter) target).onOptionMatched(option);
    }
}
