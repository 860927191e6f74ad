/*
 * Empty class that the container holds as one shared instance.
 */
package token

class FcmTokenRepository
