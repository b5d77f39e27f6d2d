/*
 * Builds a Retrofit client and a typed callback in one call, handing back both as an ApiBuilder.
 * The two factory methods have identical bodies. Each call creates its own thread pool, Gson
 * instance, OkHttp client and Retrofit instance. The caller's action sets up the callback's
 * handlers before the ApiInterface proxy is created. The returned pair is then used to run a
 * request whose result reaches the callback.
 */
package com.fenbevik.diary.network

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Suppress("unused")
class ApiBuilder<TModel>
(
    var api: ApiInterface,
    var callback: ApiCallback<TModel>
)
{

    companion object
    {
        // Being inline with a reified TModel lets the anonymous TypeToken keep the full generic
        // type, so a List<JapanHolidayEntity> keeps its element type for Gson in ApiCallback.
        inline fun <reified TModel>build(baseUrl: String, action: (ApiCallback<TModel>) -> Unit): ApiBuilder<TModel>
        {
            // Retrofit delivers results on this pool, so the success, fail and finally actions run
            // on background threads rather than the main thread.
            val callbackExecutor = Executors.newCachedThreadPool()
            val gson = GsonBuilder()
                .registerTypeAdapter(JsonObject::class.java, Deserializer())
                .create()
            val client = OkHttpClient.Builder()
                .followRedirects(true)
                .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                .connectTimeout(5000, TimeUnit.MILLISECONDS)
                .readTimeout(5000, TimeUnit.MILLISECONDS)
                .build()
            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(callbackExecutor)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build()
            // The anonymous subclass is what captures TModel's type arguments at this call site.
            val callback = ApiCallback(object : TypeToken<TModel>(){})
            action(callback)
            val api = retrofit.create(ApiInterface::class.java)
            return ApiBuilder(api, callback)
        }

        // Does exactly what build does.
        inline fun <reified TModel>buildServer(baseUrl: String, action: (ApiCallback<TModel>) -> Unit): ApiBuilder<TModel>
        {
            val callbackExecutor = Executors.newCachedThreadPool()
            val gson = GsonBuilder()
                .registerTypeAdapter(JsonObject::class.java, Deserializer())
                .create()
            val client = OkHttpClient.Builder()
                .followRedirects(true)
                .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                .connectTimeout(5000, TimeUnit.MILLISECONDS)
                .readTimeout(5000, TimeUnit.MILLISECONDS)
                .build()
            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(callbackExecutor)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build()
            val callback = ApiCallback(object : TypeToken<TModel>(){})
            action(callback)
            val api = retrofit.create(ApiInterface::class.java)
            return ApiBuilder(api, callback)
        }
    }

    /**
     * Returns the parsed element as a JsonObject, so a body that is not a JSON object, such as an
     * array, makes asJsonObject throw.
     */
    class Deserializer : JsonDeserializer<JsonObject>
    {
        override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext): JsonObject
        {
            return json.asJsonObject
        }
    }

}
