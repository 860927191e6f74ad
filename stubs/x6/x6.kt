// Stand-in for a view-model owner over a store.
package x6

class a_2(val store: Any)
