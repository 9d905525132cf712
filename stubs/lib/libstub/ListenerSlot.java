// Stand-in plumbing shared by the library stand-ins (a listener that may be set after the call).
package libstub;

import java.util.function.Consumer;

/**
 * The listener of an asynchronous stand-in call. The answer runs on the main looper; one that
 * comes before any listener waits for the next one set: a caller on another thread may set it
 * only after the main looper has run the answer, which the SDK's network round trip never outruns.
 */
public final class ListenerSlot<L> {

    private L listener;
    private Runnable unheard;

    public void set(L listener) {
        Runnable answer;
        synchronized (this) {
            this.listener = listener;
            answer = listener == null ? null : unheard;
            unheard = null;
        }
        if (answer != null) {
            MainThread.post(answer);
        }
    }

    /** Gives the answer to the listener on the main looper, or keeps it for the listener to come. */
    public void answer(final Consumer<L> answer) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                L l;
                synchronized (ListenerSlot.this) {
                    l = listener;
                    if (l == null) {
                        unheard = this;
                    }
                }
                if (l != null) {
                    answer.accept(l);
                }
            }
        });
    }
}
