/*
 * Empty class that the container holds as one shared instance.
 */
package stats

class StatsRepository
