/*
 * Retrofit endpoints for the app's API. Each is a suspend call returning the raw Response, so
 * callers see the HTTP code and error body, not just the parsed body.
 */
package com.renralio.kalyanplay.network

import com.renralio.kalyanplay.models.aviator.AviatorHistoryResponse
import com.renralio.kalyanplay.models.aviator.AviatorLaunchResponse
import com.renralio.kalyanplay.models.get_markets.GeneralMarketResponse
import com.renralio.kalyanplay.models.getpassbook.GetPassBookResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiInterface {
    @POST("api/aviator/launch")
    suspend fun launchAviator(): Response<AviatorLaunchResponse>

    /**
     * page is sent as a query parameter; the tests expect the first page to be 1.
     */
    @GET("api/aviator/history")
    suspend fun getAviatorHistory(@Query("page") page: Int): Response<AviatorHistoryResponse>

    @GET("api/passbook")
    suspend fun getPassBook(@Query("page") page: Int): Response<GetPassBookResponse>

    @GET("api/markets")
    suspend fun getMarket(@Query("type") type: String): Response<GeneralMarketResponse>
}
