// Stand-in for an element type of FactoryLambda's kind 9 payload.
package e6

class g_2
