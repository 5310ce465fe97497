/*
 * Builds a dynamic proxy for a listener interface, so a test can hand that listener to a model and
 * later wait for the calls it got and read them back. The proxy appends each call's method name
 * and arguments to two parallel lists. await pumps the main looper until a name with the given
 * prefix appears, and arg reads one argument of the first such call.
 */
package com.cyratro.mall.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Records the calls that reach a listener interface, and waits for them on the main looper.
 */
public class Calls<T> {

    public final T listener;
    private final List<String> names = new ArrayList<>();
    private final List<Object[]> args = new ArrayList<>();

    private Calls(Class<T> type) {
        listener = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, a) -> {
            if (method.getDeclaringClass() == Object.class) {
                // Object methods are answered here and not recorded: hashCode and equals by
                // identity, toString with a fixed text. Returning null for hashCode would fail
                // when it is unboxed.
                return method.getName().equals("hashCode") ? System.identityHashCode(proxy) : method.getName().equals("equals") ? proxy == a[0] : "Calls";
            }
            names.add(method.getName());
            // A method without parameters gets a null array; it is stored as an empty one so both
            // lists stay the same length.
            args.add(a == null ? new Object[0] : a);
            return null;
        }));
    }

    public static <T> Calls<T> of(Class<T> type) {
        return new Calls<>(type);
    }

    /**
     * Runs the main looper until a call whose name starts with prefix has arrived, for ten seconds
     * at most.
     */
    public Calls<T> await(String prefix) {
        long end = System.currentTimeMillis() + 10000;
        while (find(prefix) < 0 && System.currentTimeMillis() < end) {
            idle();
        }
        return this;
    }

    public Calls<T> awaitFinish() {
        return await("onFinish");
    }

    @SuppressWarnings("unchecked")
    public <A> A arg(String prefix, int index) {
        int i = find(prefix);
        // Uses the first call whose name starts with prefix; a call that never came gives null,
        // and an index past its arguments throws.
        return i < 0 ? null : (A) args.get(i)[index];
    }

    public List<String> names() {
        return names;
    }

    private int find(String prefix) {
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i).startsWith(prefix)) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Runs the main looper for one frame of its clock, so that layout passes and short delays
     * happen as the test waits.
     */
    public static void idle() {
        // Advances the paused looper's clock by 16 ms and runs what falls due, then sleeps 5 real
        // ms so background threads can post their replies.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
