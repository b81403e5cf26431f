package com.dalbetra.banksmart.android

import bankserver.BankServer
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (README, start.sh): runs the app under Robolectric from its manifest against
 * the server stand-in — the Application AppController, then the launcher activity — and follows
 * the screens it opens, printing each screen's visible texts and saving a screenshot of it in
 * target/screens (or the folder the system property start.screens names).
 * Not a test: surefire's default patterns skip it; run it with `mvn test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val screens = File(System.getProperty("start.screens") ?: "target/screens")
        val driver = AppDriver { println("   $it") }
        println("== server stand-in at ${server.url()}")
        driver.launch()
        var shown = 0
        var last: Any? = null
        // Each new screen is shown once it has settled; the walk ends when the app stays on one.
        val end = System.nanoTime() + Duration.ofSeconds(60).toNanos()
        while (System.nanoTime() < end) {
            driver.settle(Duration.ofSeconds(3))
            val top = driver.current ?: break
            if (top === last) break
            last = top
            driver.show("%02d-%s".format(++shown, top.javaClass.simpleName), screens)
        }
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    companion object {
        private lateinit var server: BankServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppDriver.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = AppDriver.stopServer(server)
    }
}
