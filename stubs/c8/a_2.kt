// Stand-in for Ktor's TypeInfo under its obfuscated name: a = the class, b = the full type;
// toTypeInfo() gives the real io.ktor.util.reflect.TypeInfo.
package c8

import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.KClass
import kotlin.reflect.KType

class a_2(@JvmField val a: KClass<*>, @JvmField val b: KType?) {
    fun toTypeInfo(): TypeInfo = TypeInfo(a, b)
}
