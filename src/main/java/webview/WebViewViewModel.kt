/*
 * Empty class registered as a factory, so every look-up builds a new one.
 */
package webview

class WebViewViewModel
