/*
 * Declares an interface with no members; implementing it adds no methods.
 */
package app.http.plugins;

public interface HttpEngine {
}
