/*
 * Empty class that the container keeps as one shared instance.
 */
package com.dtunnel.framework.service.network_monitor

class NetworkMonitor
