/*
 * Declares the one HTTP endpoint for park data and builds the client that serves it. create wires
 * an OkHttp client limited to TLS 1.2 with full logging, then a Retrofit instance with an RxJava3
 * call adapter and a Gson converter against Varargs.BASE_URL. Each create call builds a new
 * client.
 */
package com.prilaria.park.data.source.remote.retrofit

import com.google.gson.Gson
import com.prilaria.park.Tls12SocketFactory
import com.prilaria.park.data.model.ParkData
import com.prilaria.park.util.Varargs

import hu.akarnokd.rxjava3.retrofit.RxJava3CallAdapterFactory

import io.reactivex.rxjava3.core.Observable

import java.util.Collections

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

interface ApiService {

    /**
     * The relative path is appended to the base URL; the Response wrapper lets callers inspect the
     * HTTP status before reading the Gson-parsed list.
     */
    @GET("yose.json")
    fun loadParkData(): Observable<Response<ArrayList<ParkData>>>

    companion object {
        fun create(): ApiService {

            val interceptor = HttpLoggingInterceptor()
            // BODY level logs headers and full bodies of every request and response.
            interceptor.level = HttpLoggingInterceptor.Level.BODY

            val connectionSpec = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .tlsVersions(TlsVersion.TLS_1_2)
                .build()

            val client = OkHttpClient.Builder().apply {
                Tls12SocketFactory.enableTls12(this)
                addNetworkInterceptor(interceptor)
                // Supplying only this spec drops OkHttp's cleartext spec, so any plain http URL
                // would be refused.
                connectionSpecs(Collections.singletonList(connectionSpec))
            }.build()

            val retrofit = Retrofit.Builder().apply {
                addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                addConverterFactory(GsonConverterFactory.create(Gson()))
                baseUrl(Varargs.BASE_URL)
                client(client)
            }.build()

            // Retrofit returns a generated proxy whose methods perform the annotated requests.
            return retrofit.create(ApiService::class.java)
        }
    }


}
