package com.foundation.base.api

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.pridedex.interfaces.TheConstants
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's network: one OkHttp client shared by the Rx [WebApi] and the suspend ApiService
 * (Network.apiService(), in NetworkApiService.kt). The base URL is TheConstants.AppServer.BASE_URL,
 * read when the services are first built; [reset] builds them again (after the address changes,
 * or when a test points the app at a backend on another port).
 */
object Network {
    /** The header that carries the signed-in user's token. */
    const val TOKEN_HEADER = "token"

    /**
     * The signed-in user's token, for requests that do not name one themselves (ApiService's
     * calls take no token). The login support sets it; null sends none.
     */
    @JvmStatic
    @Volatile
    var tokenProvider: () -> String? = { null }

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(TokenInterceptor)
            .build()
    }

    private var built: Built? = null

    private class Built(val baseUrl: String, private val retrofit: Retrofit) {
        private val services = ConcurrentHashMap<Class<*>, Any>()

        fun <T : Any> service(type: Class<T>): T = type.cast(services.getOrPut(type) { retrofit.create(type) })
    }

    @JvmStatic
    fun client(): OkHttpClient = client

    @JvmStatic
    fun webApi(): WebApi = service(WebApi::class.java)

    /** The Retrofit service [type] on the shared client and the current base URL, made once per build. */
    @JvmStatic
    fun <T : Any> service(type: Class<T>): T = built().service(type)

    /** The base URL the services were built with (building them if needed). */
    @JvmStatic
    fun baseUrl(): String = built().baseUrl

    /** Drops the built services; the next call builds them with the current base URL. */
    @JvmStatic
    @Synchronized
    fun reset() {
        built = null
    }

    @Synchronized
    private fun built(): Built {
        built?.let { return it }
        val base = TheConstants.AppServer.BASE_URL ?: TheConstants.AppServer.BASE_URL_PRODUCE
        val baseUrl = if (base.endsWith("/")) base else "$base/"
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            // Call callbacks on the main thread, as Retrofit does on a device.
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        return Built(baseUrl, retrofit).also { built = it }
    }

    /** Adds the token header from [tokenProvider] when the request carries none (or an empty one). */
    private object TokenInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            val request = chain.request()
            if (!request.header(TOKEN_HEADER).isNullOrEmpty()) return chain.proceed(request)
            val token = tokenProvider()
            if (token.isNullOrEmpty()) return chain.proceed(request)
            return chain.proceed(request.newBuilder().header(TOKEN_HEADER, token).build())
        }
    }
}
