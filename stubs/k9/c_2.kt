// kotlinx.coroutines.flow.Flow under its obfuscated name.
package k9

typealias c_2<T> = kotlinx.coroutines.flow.Flow<T>
