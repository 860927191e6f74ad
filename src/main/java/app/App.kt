/*
 * Koin module of eight singletons, each a single instance shared by every look-up, plus
 * WebViewViewModel as a factory; it is set up in onCreate and stopped in onTerminate.
 */
package app

import android.app.Application
import com.dtunnel.framework.service.network_monitor.NetworkMonitor
import config.ConfigRepository
import logging.LogRepository
import messaging.MessageHandler
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import settings.SettingsRepository
import state.StateRepository
import stats.StatsRepository
import token.FcmTokenRepository
import webview.WebViewViewModel

/**
 * Starts the container that FactoryLambda's look-ups read.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            modules(module {
                single { StateRepository() }
                single { ConfigRepository() }
                single { LogRepository() }
                single { SettingsRepository() }
                single { StatsRepository() }
                single { NetworkMonitor() }
                single { MessageHandler() }
                single { FcmTokenRepository() }
                // With factory, unlike single, each get builds a new instance, so callers never
                // share one.
                factory { WebViewViewModel() }
            })
        }
    }

    override fun onTerminate() {
        // Clears the global context; without this, a second startKoin in the same process would
        // fail as already started.
        stopKoin()
        super.onTerminate()
    }
}
