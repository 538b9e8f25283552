package supply;

/**
 * Stub: the supplier a Play services flag reads its value through, under the name the app uses
 * (getStatusValue = get()).
 */
public interface ValueSupplier {

    Object getStatusValue();
}
