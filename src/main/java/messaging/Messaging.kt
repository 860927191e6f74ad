/*
 * MessageHandler is a plain container singleton; TokenSyncClient is a Koin component used for
 * token look-ups.
 */
package messaging

import org.koin.core.component.KoinComponent

class MessageHandler

class TokenSyncClient : KoinComponent
