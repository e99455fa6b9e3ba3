/*
 * Hilt module giving the app one ApiInterface: a Retrofit client that parses JSON with Gson. Its
 * base URL is read from a system property when the singleton is created, so setting the property
 * afterwards changes nothing.
 */
package com.renralio.kalyanplay.network

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    /** The API's address; the system property "kalyanplay.baseUrl" points the app at another server. */
    @Provides
    @Singleton
    fun provideApiInterface(): ApiInterface = Retrofit.Builder()
        .baseUrl(System.getProperty("kalyanplay.baseUrl", "https://app-host.example/"))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiInterface::class.java)
}
