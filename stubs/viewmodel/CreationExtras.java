package viewmodel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for androidx.lifecycle's CreationExtras: extra values handed to a ViewModel factory.
 */
public class CreationExtras {
    public final Map<Object, Object> map = new LinkedHashMap<>();
}
