/*
 * Stand-in for the app's servers: starts CharityServer from the command line.
 */
package org.valtevan.stubserver

/** Starts the stand-in server on the port given as the first argument (default 8080) until killed. */
fun main(args: Array<String>) {
    val server = CharityServer.start(args.firstOrNull()?.toInt() ?: 8080)
    println("api:     ${server.apiUrl}")
    println("sso:     ${server.ssoUrl}")
    println("gateway: ${server.gatewayUrl}")
    Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
    Thread.currentThread().join()
}
