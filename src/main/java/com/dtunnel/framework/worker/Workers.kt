/*
 * Two empty Koin components, each passed to FactoryLambda for token look-ups.
 */
package com.dtunnel.framework.worker

import org.koin.core.component.KoinComponent

class FcmTokenSyncWorker : KoinComponent

class MonthlyFcmTokenSyncWorker : KoinComponent
