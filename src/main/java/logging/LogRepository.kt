/*
 * Empty class that the container keeps as one instance per start.
 */
package logging

class LogRepository
