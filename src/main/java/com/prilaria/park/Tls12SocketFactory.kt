/*
 * Restricts every TLS socket that OkHttp opens to TLS 1.2. enableTls12 builds a TLSv1.2 SSLContext
 * that trusts the platform's default certificate store, wraps that context's socket factory in
 * Tls12SocketFactory and installs it on an OkHttp builder. Each createSocket overload passes its
 * arguments to the wrapped factory, then runs the new socket through enable before returning it.
 */
package com.prilaria.park

import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient

/**
 * Wraps another socket factory and enables TLS 1.2 on every socket that it makes.
 */
class Tls12SocketFactory(private val delegate: SSLSocketFactory) : SSLSocketFactory() {

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites
    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    /**
     * This overload layers TLS over a socket that is already connected, so that socket is narrowed
     * the same way as freshly opened ones.
     */
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean) =
        enable(delegate.createSocket(s, host, port, autoClose))
    override fun createSocket(host: String, port: Int) = enable(delegate.createSocket(host, port))
    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int) =
        enable(delegate.createSocket(host, port, localHost, localPort))
    override fun createSocket(host: InetAddress, port: Int) = enable(delegate.createSocket(host, port))
    override fun createSocket(host: InetAddress, port: Int, localHost: InetAddress, localPort: Int) =
        enable(delegate.createSocket(host, port, localHost, localPort))

    /**
     * The list of enabled protocols is replaced, not added to, so a socket that offered TLSv1.2
     * and TLSv1.3 ends with TLSv1.2 alone. A socket that is not an SSLSocket passes through
     * unchanged.
     */
    private fun enable(socket: Socket) = socket.apply { (this as? SSLSocket)?.enabledProtocols = arrayOf("TLSv1.2") }

    companion object {
        // Sets the factory on the builder, with the trust manager that OkHttp wants beside it.
        fun enableTls12(builder: OkHttpClient.Builder): OkHttpClient.Builder {
            val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // With a null KeyStore, the factory falls back to the system's default trusted
            // certificates.
            trust.init(null as KeyStore?)
            // This takes the first trust manager and casts it to X509TrustManager, which throws if
            // the platform lists a different kind first.
            val trustManager = trust.trustManagers[0] as X509TrustManager
            val context = SSLContext.getInstance("TLSv1.2")
            // Passing null key managers means no client certificate is offered. Passing a null
            // random source leaves the default in use.
            context.init(null, arrayOf(trustManager), null)
            return builder.sslSocketFactory(Tls12SocketFactory(context.socketFactory), trustManager)
        }
    }
}
