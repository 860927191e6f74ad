// Stand-in for the store's exception type.
package b4

class i(message: String) : Exception(message)
