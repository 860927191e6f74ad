// Stand-in for the view-model look-up of an owner, over Koin.
package e1

import kotlin.reflect.KClass
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

object b_2 {
    @Suppress("UNCHECKED_CAST")
    fun j(owner: Any, qualifier: Any?, cls: KClass<*>, params: Any?): Any =
        GlobalContext.get().get(cls, qualifier as Qualifier?, params as ParametersDefinition?)
}
