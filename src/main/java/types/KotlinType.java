package types;

import java.util.List;

import kotlin.reflect.KClassifier;

public interface KotlinType {
    List getArguments();

    KClassifier getConstructor();

    boolean isMarkedNullable();
}
