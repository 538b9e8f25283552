// kotlinx.coroutines.channels.ProducerScope under its obfuscated name.
package j9

typealias p<E> = kotlinx.coroutines.channels.ProducerScope<E>
