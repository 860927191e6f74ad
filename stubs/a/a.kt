// Stand-in for the DI helper that gives a component its own scope, over Koin.
package a

import org.koin.core.component.KoinScopeComponent

object a_2 {
    fun k(x: KoinScopeComponent) = L6.Scope(x.scope)
}
