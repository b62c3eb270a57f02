// Stand-in for the accessibility bridge's view delegate: announces on its view, sends node events.
package io.flutter.view;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import java.util.ArrayList;
import java.util.List;

public class q_2 {
    public final View a;
    public final List<AccessibilityEvent> sent = new ArrayList<>();

    public q_2(View view) {
        this.a = view;
    }

    // sends an event of the given type for a virtual node
    public void f(int virtualViewId, int eventType) {
        g(c(virtualViewId, eventType));
    }

    public AccessibilityEvent c(int virtualViewId, int eventType) {
        final AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setSource(a, virtualViewId);
        return event;
    }

    public void g(AccessibilityEvent event) {
        sent.add(event);
    }
}
