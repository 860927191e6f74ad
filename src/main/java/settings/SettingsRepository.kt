/*
 * Empty class that the container holds as a single shared instance.
 */
package settings

class SettingsRepository
