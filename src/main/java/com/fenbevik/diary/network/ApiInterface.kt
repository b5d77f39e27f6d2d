/*
 * Declares the single GET request, which returns the holiday calendar as a raw JSON object.
 */
package com.fenbevik.diary.network

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.GET

interface ApiInterface
{
    @GET("/simpleapps/calendar/date.json")
    fun getJapanHolidayJson() : Call<JsonObject>
}
