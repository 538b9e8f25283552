/*
 * Forwards the launch straight to MainActivity and finishes itself, so it stays off the back
 * stack.
 */
package net.brirenex.auto

import android.content.Intent
import android.os.Bundle

/**
 * The launcher: opens MainActivity and closes.
 */
class SplashActivity : h.g_2() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
