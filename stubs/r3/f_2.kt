// Stand-in for Ktor's kotlinx-serialization lookup helpers under an obfuscated name:
// G(typeInfo) = the TypeInfo of the type's first argument (the element of a Flow),
// v0(module, typeInfo) = serializerForTypeInfo.
package r3

import io.ktor.serialization.kotlinx.serializerForTypeInfo
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule

object f_2 {
    @JvmStatic
    fun G(typeInfo: c8.a_2): c8.a_2 {
        val argument = typeInfo.b?.arguments?.firstOrNull()?.type
            ?: throw IllegalStateException("No type argument in " + typeInfo.b)
        return c8.a_2(argument.classifier as KClass<*>, argument)
    }

    @OptIn(InternalSerializationApi::class)
    @JvmStatic
    fun v0(module: SerializersModule, typeInfo: c8.a_2): KSerializer<*> =
        module.serializerForTypeInfo(typeInfo.toTypeInfo())
}
