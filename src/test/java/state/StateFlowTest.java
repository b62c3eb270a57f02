/*
 * Plain JUnit tests of what PluginBridge and PlatformHandler do when each wraps a state holder,
 * flow, future or completer. They check state update rules, flow collection, attaching a completer
 * once, completing or failing a request, and the kind of target a handler builds from a bare int.
 */
package state;

import static org.junit.Assert.*;

import androidx.camera.core.impl.s_2;
import app.bridge.PluginBridge;
import concurrent.Completer;
import flow.MutableState;
import futures.FutureChain;
import futures.ListFuture;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import org.junit.Test;
import platform.PlatformHandler;
import platform.ResourceHolder;
import platform.SourceFlow;
import symbols.Symbols;

public class StateFlowTest {
    @Test
    public void updateStateRules() {
        // Built with 25, the bridge starts at InitialState, and an IdleState replaces it.
        PluginBridge b = new PluginBridge(25);
        assertSame(InitialState.INSTANCE, b.getCurrentState());
        UiState s = new IdleState();
        b.updateState(s);
        assertSame(s, b.getCurrentState());
        UiState l2 = new LevelState(2);
        b.updateState(l2);
        assertSame(l2, b.getCurrentState());
        // A LevelState replaces a current level only when it is higher: 1 after 2 is ignored.
        b.updateState(new LevelState(1));
        assertSame(l2, b.getCurrentState());
        UiState t = new TerminalState(3);
        b.updateState(t);
        assertSame(t, b.getCurrentState());
        // After TerminalState(3) is current, even LevelState(9) is ignored.
        b.updateState(new LevelState(9));
        assertSame(t, b.getCurrentState());
        // A holder storing NULL_MARKER reads back as null.
        assertNull(new PluginBridge(new MutableState(Symbols.NULL_MARKER), 25).getCurrentState());
    }

    @Test
    public void updateStateFromPlainStateThrows() {
        PluginBridge b = new PluginBridge(25);
        b.updateState(new UiState(1));
        // With a plain UiState current, any further update is expected to throw
        // NoWhenBranchMatchedException.
        assertThrows(NoWhenBranchMatchedException.class, () -> b.updateState(new LevelState(2)));
    }

    @Test
    public void flowCollect() {
        List<Object> got = new ArrayList<>();
        Object r = new PlatformHandler(new SourceFlow(List.of("a", "b")), 0)
                .collect((v, c) -> got.add(v), null);
        assertSame(Unit.INSTANCE, r);
        assertEquals(List.of("a", "b"), got);
        Object m = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A collector that returns the suspension marker makes collect return that marker at once.
        assertSame(m, new PlatformHandler(new SourceFlow(List.of(1)), 0).collect((v, c) -> m, null));
    }

    @Test
    public void completerAttachedOnce() {
        FutureChain f = new FutureChain();
        PluginBridge b = new PluginBridge(f, 4);
        Completer c = new Completer();
        // The first setResult stores the completer on the future and returns text starting with
        // the future's class name; a second call throws.
        assertTrue(((String) b.setResult(c)).startsWith("FutureChain["));
        assertSame(c, f.completer);
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> b.setResult(c));
        assertEquals("The result can only set once!", e.getMessage());
        ListFuture l = new ListFuture();
        PluginBridge p = new PluginBridge(l, 0);
        assertTrue(((String) p.setResult(c)).startsWith("ListFuture["));
        assertSame(c, l.completer);
        assertThrows(IllegalStateException.class, () -> p.setResult(c));
    }

    @Test
    public void futureCallback() {
        Completer c = new Completer();
        PlatformHandler h = new PlatformHandler(c, 1);
        assertSame(c, h.get());
        // completeRequest sets the completer's value, and handleError sets its error.
        h.completeRequest("v");
        assertEquals("v", c.value);
        Throwable e = new Exception();
        h.handleError(e);
        assertSame(e, c.error);
        Completer bad = new Completer() {
            @Override
            public void set(Object v) {
                throw new IllegalStateException();
            }
        };
        // When set itself throws, the exception is expected to land as the completer's error.
        new PlatformHandler(bad, 1).completeRequest("v");
        assertTrue(bad.error instanceof IllegalStateException);
        int[] n = {0};
        ResourceHolder r = new ResourceHolder(() -> n[0]++);
        PlatformHandler k = new PlatformHandler(r, 0);
        assertSame(r, k.get());
        k.completeRequest("v");
        // With a ResourceHolder target, success leaves its runnable alone, and an error runs it
        // once.
        assertEquals(0, n[0]);
        k.handleError(e);
        assertEquals(1, n[0]);
    }

    @Test
    public void toStringKinds() {
        assertEquals("<NULL>", Symbols.NULL_MARKER.toString());
        assertEquals("[Result: <Value: x>]", new PluginBridge(new s_2("x"), 16).toString());
    }

    @Test
    public void handlerTargets() {
        LinkedHashMap<String, Integer> m = (LinkedHashMap<String, Integer>) new PlatformHandler(9).target;
        m.put("a", 1);
        m.put("b", 2);
        m.get("a");
        // The map is in access order: reading "a" moves it behind "b".
        assertEquals(List.of("b", "a"), new ArrayList<>(m.keySet()));
        // Built from 25, the target is an AtomicBoolean that starts false.
        assertFalse(((AtomicBoolean) new PlatformHandler(25).target).get());
    }
}
