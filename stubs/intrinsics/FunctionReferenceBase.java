package intrinsics;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Stub: kotlin's FunctionReferenceImpl (a callable reference's arity, owner, name and JVM
 * signature) under the name the app uses.
 */
public abstract class FunctionReferenceBase extends FunctionReferenceImpl {

    public FunctionReferenceBase(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
