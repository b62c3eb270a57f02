// Stand-in for the engine embedding's platform views controller: g maps view ids to views.
package io.flutter.plugin.platform;

import java.util.HashMap;

public class i_2 {
    public final HashMap<Integer, Object> g = new HashMap<>();
}
