package b4;

/**
 * Stub: Play services' OnCompleteListener (c = onComplete).
 */
public interface d_2 {

    void c(s_2 task);
}
