// Stand-in for renamed protobuf types: stream-token bytes (l_2) and the extension registry (x_2).
package com.google.protobuf

class l_2

class x_2
