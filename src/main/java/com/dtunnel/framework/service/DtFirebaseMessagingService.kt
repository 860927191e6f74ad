/*
 * Service that returns no binder from onBind and creates its Koin scope lazily, on the first read
 * of scope.
 */
package com.dtunnel.framework.service

import android.app.Service
import android.content.Intent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class DtFirebaseMessagingService : Service(), KoinScopeComponent {
    override val scope: Scope by lazy { createScope(this) }

    override fun onBind(intent: Intent?) = null
}
