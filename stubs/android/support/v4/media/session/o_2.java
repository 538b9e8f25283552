package android.support.v4.media.session;

import java.util.HashSet;

/**
 * Stub: an R8-merged holder, here the analytics "fiam" bridge: r = the set of event names to
 * forward, s_3 = the listener, t = the measurement SDK. Fields are plain holders; readers cast them
 * to the type their use expects.
 */
public class o_2 {
    public Object r;
    public Object s_3;
    public Object t;

    public o_2(Object sdk, Object listener) {
        this.t = sdk;
        this.s_3 = listener;
        this.r = new HashSet<String>();
    }
}
