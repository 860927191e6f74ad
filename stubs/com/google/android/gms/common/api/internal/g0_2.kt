// Stand-in for a stream observer of stream d.
package com.google.android.gms.common.api.internal

class g0_2(val d: Any)
