package android.support.v4.media.session;

import java.util.HashSet;

/**
 * Stub: one R8-merged class standing for several small holders, told apart by how they are built:
 * - o_2(kind, flag): a notification style; kind 9 is BigTextStyle with s_3 = the big text.
 * - o_2(sdk, listener): the analytics "fiam" bridge: r = the set of event names to forward,
 *   s_3 = the listener, t = the measurement SDK.
 * - a view binding whose r is the overlay layout (fields set by whoever builds it).
 * Fields are plain holders; readers cast them to the type their use expects.
 */
public class o_2 {
    public int kind;
    public boolean flag;
    public Object r;
    public Object s_3;
    public Object t;

    public o_2() {
    }

    public o_2(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    public o_2(Object sdk, Object listener) {
        this.t = sdk;
        this.s_3 = listener;
        this.r = new HashSet<String>();
    }
}
