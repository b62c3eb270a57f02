// Stand-in for the engine embedding's accessibility bridge: holds its delegate.
package io.flutter.view;

public class b_2 {
    public final q_2 a;

    public b_2(q_2 delegate) {
        this.a = delegate;
    }
}
