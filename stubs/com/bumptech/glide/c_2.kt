// Stand-in for the DI helper that gives a component its container, over Koin.
package com.bumptech.glide

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent

object c_2 {
    @OptIn(KoinInternalApi::class)
    fun g(component: KoinComponent) = Container(L6.a_2(L6.Scope(component.getKoin().scopeRegistry.rootScope)))
}

class Container(val b: Any)
