package intrinsics;

import kotlin.jvm.internal.TypeIntrinsics;

/**
 * Stub: kotlin's TypeIntrinsics.beforeCheckcastToFunctionOfArity under the name the app uses
 * (arity first); throws ClassCastException when the object is not a function of that arity.
 */
public final class TypeChecks {

    private TypeChecks() {
    }

    public static Object checkArity(int arity, Object function) {
        return TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
    }
}
