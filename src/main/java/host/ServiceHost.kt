/*
 * Koin component passed to FactoryLambda as the host for repository look-ups.
 */
package host

import org.koin.core.component.KoinComponent

class ServiceHost : KoinComponent
