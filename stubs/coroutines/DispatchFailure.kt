// Stand-in for kotlinx.coroutines' internal DispatchException: a dispatcher failure that wraps the
// real error in failure.
package coroutines

class DispatchFailure(@JvmField val failure: Throwable) : Exception(failure)
