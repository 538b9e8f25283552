package typeinfo;

import types.KotlinType;
import kotlin.reflect.KClass;

import kotlin.jvm.internal.Intrinsics;

public final class TypeInfo {
    public final KotlinType flexibleType;
    public final KClass type;

    public TypeInfo(KClass type, KotlinType kotlinType) {
        this.type = type;
        this.flexibleType = kotlinType;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TypeInfo)) {
            return false;
        }
        if (this.flexibleType != null || ((TypeInfo) other).flexibleType != null) {
            return Intrinsics.areEqual(this.flexibleType, ((TypeInfo) other).flexibleType);
        }
        return Intrinsics.areEqual(this.type, ((TypeInfo) other).type);
    }

    @Override
    public final int hashCode() {
        KotlinType kotlinType = this.flexibleType;
        if (kotlinType != null) {
            return kotlinType.hashCode();
        }
        return this.type.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TypeInfo(");
        KotlinType kotlinType = this.flexibleType;
        Object shown = kotlinType;
        if (kotlinType == null) {
            shown = this.type;
        }
        sb.append(shown);
        sb.append(')');
        return sb.toString();
    }
}
