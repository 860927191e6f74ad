/*
 * Empty class that the container holds as a single shared instance.
 */
package config

class ConfigRepository
