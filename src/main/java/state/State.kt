/*
 * StateRepository singleton type, plus a Koin component that the tests pass when fetching
 * settings.
 */
package state

import org.koin.core.component.KoinComponent

class StateRepository

class SettingsClient : KoinComponent
