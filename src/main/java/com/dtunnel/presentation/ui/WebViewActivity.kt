/*
 * Empty Activity subclass, used as the owner for view-model look-ups.
 */
package com.dtunnel.presentation.ui

import android.app.Activity

class WebViewActivity : Activity()
