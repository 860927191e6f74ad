// Stand-in for the DI container's scope registry (b, its root scope) over Koin.
package L6

import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class a_2(val b: Scope)

class Scope(private val scope: org.koin.core.scope.Scope) {
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> a(qualifier: Any?, params: Any?, cls: KClass<T>): T =
        scope.get(cls, qualifier as Qualifier?, params as ParametersDefinition?)
}
