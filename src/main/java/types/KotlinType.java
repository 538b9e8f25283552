package types;

import java.util.List;

public interface KotlinType {
    List getArguments();

    ClassifierDescriptor getConstructor();

    boolean isMarkedNullable();
}
