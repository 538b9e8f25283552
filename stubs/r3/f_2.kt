// Stand-in for Ktor's kotlinx-serialization lookup helper under an obfuscated name:
// G(typeInfo) = the TypeInfo of the type's first argument (the element of a Flow).
package r3

import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.KClass

object f_2 {
    @JvmStatic
    fun G(typeInfo: TypeInfo): TypeInfo {
        val argument = typeInfo.kotlinType?.arguments?.firstOrNull()?.type
            ?: throw IllegalStateException("No type argument in " + typeInfo.kotlinType)
        return TypeInfo(argument.classifier as KClass<*>, argument)
    }
}
