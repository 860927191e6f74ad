// Stand-in for a state slot type.
package R0

class c_2
