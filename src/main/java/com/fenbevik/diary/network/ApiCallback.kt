/*
 * Receives each raw JSON response and turns it into a TModel, or into a failure report. It then
 * runs the finally action. Handlers start as no-ops and are replaced through the onSuccess, onFail
 * and onFinally extensions.
 */
package com.fenbevik.diary.network

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiCallback<TModel>
(
    var modelType : TypeToken<TModel>
) : Callback<JsonObject> {

    var mSuccessAction: (TModel?) -> Unit = {}
    /**
     * Arguments are the message, the code -1 and the HTTP status, or null when there is none.
     */
    var mFailAction: (String, Int, Int?) -> Unit = { _, _, _ -> }
    var mFinallyAction: () -> Unit = {}

    /**
     * A transport failure, such as a timeout, calls the fail action with code -1 and no HTTP code,
     * then the finally action.
     */
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        mFailAction(t.message ?: "", -1, null)
        mFinallyAction()
    }

    override fun onResponse(call: Call<JsonObject>?, response: Response<JsonObject>?) {
        try
        {
            // The return still passes through finally, so a cancelled call runs only the finally
            // action.
            if (call?.isCanceled == true)
                return
            if (response == null || !response.isSuccessful)
            {
                // An HTTP error such as 404 gives an empty message and the status 404.
                mFailAction("", -1, response?.code())
            }
            else
            {
                val json = response.body()
                if (json != null) {
                    // Errors thrown here, including ones from the success action itself, fall into
                    // the catch blocks and turn into a fail call.
                    mSuccessAction(mGson.fromJson(json, modelType.type))
                }
                else{
                    mSuccessAction(null)
                }
            }
        }
        catch (ex: JSONException)
        {
            mFailAction("", -1, response?.code())
        }
        catch (ex: ClassCastException)
        {
            mFailAction("", -1, response?.code())
        }
        catch (ex: Exception)
        {
            mFailAction("", -1, response?.code())
        }
        finally
        {
            mFinallyAction()
        }
    }

    /**
     * Date fields are read as UTC text like yyyy-MM-dd HH:mm:ss. The formatter is made fresh for
     * each value because SimpleDateFormat is not thread-safe.
     */
    private val mGson = GsonBuilder()
        .registerTypeAdapter(Date::class.java, JsonDeserializer { element, _, _ ->
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
            simpleDateFormat.parse(element.asString)
        })
        .create()
}

fun <TModel>ApiCallback<TModel>.onSuccess(action: (TModel?) -> Unit)
{
    mSuccessAction = action
}

/**
 * Drops the -1 code and swaps a blank message for "unexpected error".
 */
fun ApiCallback<*>.onFail(action: (String, Int?) -> Unit)
{
    mFailAction = { msg, _, code ->
        action(if (msg.isBlank()) "unexpected error" else msg, code)
    }
}

fun ApiCallback<*>.onFinally(action: () -> Unit = {})
{
    mFinallyAction = action
}
