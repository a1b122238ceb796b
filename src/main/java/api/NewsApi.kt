/*
 * Retrofit endpoint fetching news items for a user token in the requested language, returned as an
 * optional list inside ApiResult.
 */
package api

import dk.ixvovo.api.dto.auth.ApiData
import dk.ixvovo.api.dto.news.NewsItem
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface NewsApi {
    @GET("content/{userToken}/news")
    suspend fun getNews(
        @Path("userToken") userToken: String,
        @Query("language") language: String,
    ): ApiResult<ApiData<List<NewsItem>?>, Error>
}
