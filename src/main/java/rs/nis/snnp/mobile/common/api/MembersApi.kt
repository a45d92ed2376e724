/*
 * Declares the Retrofit interface for the members backend and builds a client for it. Each method
 * maps to one POST endpoint under the versioned 01.00/members path. Most methods send a
 * Gson-serialized request body, and all of them return an unstarted Retrofit Call typed to the
 * expected response. The companion's create builds the OkHttp client through createClient,
 * attaches Gson conversion and an RxJava2 call adapter, and takes the base URL from a system
 * property. Retrofit then generates the implementation, and every request passes through an
 * AuthorizationInterceptor built from the caller's Context.
 */
package rs.nis.snnp.mobile.common.api

import android.content.Context
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import rs.nis.snnp.common.data.api.response.SuccessResponse
import rs.nis.snnp.common.data.api.response.SuccessResponseData
import rs.nis.snnp.mobile.common.api.request.AcceptDisclaimerRequestData
import rs.nis.snnp.mobile.common.api.request.BannerByTypeRequestData
import rs.nis.snnp.mobile.common.api.request.BenefitInfoTableByCountryRequestData
import rs.nis.snnp.mobile.common.api.request.ChangeReceiveInvoiceByEmailRequestData
import rs.nis.snnp.mobile.common.api.request.ForgetUserRequestData
import rs.nis.snnp.mobile.common.api.request.InitHomeData
import rs.nis.snnp.mobile.common.api.request.LogoutRequest
import rs.nis.snnp.mobile.common.api.request.NotificationRequest
import rs.nis.snnp.mobile.common.api.request.NotificationsRequest
import rs.nis.snnp.mobile.common.api.request.PersonalOfferSubscribeRequestData
import rs.nis.snnp.mobile.common.api.request.PersonalizeUserRequest
import rs.nis.snnp.mobile.common.api.request.PromoSubscribeRequestData
import rs.nis.snnp.mobile.common.api.request.PromotionVoucherPreviewDetailRequestData
import rs.nis.snnp.mobile.common.api.request.ReadNotificationRequest
import rs.nis.snnp.mobile.common.api.request.SaveEventsData
import rs.nis.snnp.mobile.common.api.request.SaveFirebaseTokenLog
import rs.nis.snnp.mobile.common.api.request.SaveTransactionReviewRequestData
import rs.nis.snnp.mobile.common.api.request.StationProductsRequestData
import rs.nis.snnp.mobile.common.api.request.UpdateMobileVersionData
import rs.nis.snnp.mobile.common.api.request.UserRequestData
import rs.nis.snnp.mobile.common.api.request.UserSubscriptionRequestData
import rs.nis.snnp.mobile.common.api.request.VCardRequestData
import rs.nis.snnp.mobile.common.api.request.ValidFirebaseTokenRequestData
import rs.nis.snnp.mobile.common.api.request.loyalty.LoyaltyCardTransactionsRequestData
import rs.nis.snnp.mobile.common.api.request.payment.PaymentCardActivationCodeRequest
import rs.nis.snnp.mobile.common.api.request.payment.PaymentCardGeneralRequestData
import rs.nis.snnp.mobile.common.api.request.payment.PaymentCardTransactionsRequestData
import rs.nis.snnp.mobile.common.api.request.payment.PaymentConfirmCardActivationRequest
import rs.nis.snnp.mobile.common.api.response.AcceptDisclaimerResponseData
import rs.nis.snnp.mobile.common.api.response.ChangeReceiveInvoiceByEmailResponseData
import rs.nis.snnp.mobile.common.api.response.DisclaimerResponseData
import rs.nis.snnp.mobile.common.api.response.InitHomeResponseData
import rs.nis.snnp.mobile.common.api.response.LogoutResponse
import rs.nis.snnp.mobile.common.api.response.MarketingActionsResponse
import rs.nis.snnp.mobile.common.api.response.NotificationResponse
import rs.nis.snnp.mobile.common.api.response.NotificationsResponse
import rs.nis.snnp.mobile.common.api.response.PersonalizeUserResponse
import rs.nis.snnp.mobile.common.api.response.PetrolStationsFullDetailsResponseData
import rs.nis.snnp.mobile.common.api.response.QRResponseData
import rs.nis.snnp.mobile.common.api.response.SimpleResponseData
import rs.nis.snnp.mobile.common.api.response.StationProductsResponseData
import rs.nis.snnp.mobile.common.api.response.UpdateUserResponse
import rs.nis.snnp.mobile.common.api.response.UserCouponsResponse
import rs.nis.snnp.mobile.common.api.response.UserSubscriptionResponseData
import rs.nis.snnp.mobile.common.api.response.UserVouchersResponse
import rs.nis.snnp.mobile.common.api.response.VCardResponseData
import rs.nis.snnp.mobile.common.api.response.ValidFirebaseTokenResponse
import rs.nis.snnp.mobile.common.api.response.bonus.schema.BenefitInfoByCountryResponse
import rs.nis.snnp.mobile.common.api.response.home.HomeVoucherPreviewsResponse
import rs.nis.snnp.mobile.common.api.response.loyalty.LastTransactionForReviewResponseData
import rs.nis.snnp.mobile.common.api.response.loyalty.LoyaltyCardTransactionsResponseData
import rs.nis.snnp.mobile.common.api.response.payment.PaymentCardActivationCodeResponse
import rs.nis.snnp.mobile.common.api.response.payment.PaymentCardGeneralResponseData
import rs.nis.snnp.mobile.common.api.response.payment.PaymentCardTransactionsResponseData
import rs.nis.snnp.mobile.common.api.response.payment.PaymentConfirmCardActivationResponse
import rs.nis.snnp.mobile.common.api.response.voucher.preview.VoucherPreviewResponse
import rs.nis.snnp.mobile.common.fragments.home.home.bottom.banner.data.BannerByTypeResponse
import rs.nis.snnp.mobile.common.security.AuthorizationInterceptor

/**
 * Retrofit requires the base URL to end in a slash. The paths here have no leading slash, so they
 * are appended to the base URL's path instead of replacing it.
 */
interface MembersApi {

    /**
     * Calling this, like any method here, only builds a Call. Nothing is sent until the caller
     * runs execute or enqueue, and a Call can run only once, so a retry needs clone().
     */
    @POST("01.00/members/forgetUserData")
    fun forgetUserData(
            @Body forgetUserRequestData: ForgetUserRequestData
    ): Call<SimpleResponseData>

    /**
     * The body is serialized by the default Gson instance from create, which leaves null fields
     * out of the JSON instead of writing them as null.
     */
    @POST("01.00/members/updateUserData")
    fun updateUserData(
            @Body userRequestData: UserRequestData
    ): Call<UpdateUserResponse>

    @POST("01.00/members/saveNotification")
    fun saveNotification(
            @Body notificationRequest: NotificationRequest
    ): Call<NotificationResponse>

    @POST("01.00/members/personalizeUser")
    fun personalizeUser(
            @Body personalizeUser: PersonalizeUserRequest
    ): Call<PersonalizeUserResponse>

    @POST("01.00/members/logout")
    fun logout(
            @Body logoutRequest: LogoutRequest
    ): Call<LogoutResponse>

    @POST("01.00/members/promoSubscribe")
    fun promoSubscribe(
            @Body promoSubscribeRequestData: PromoSubscribeRequestData
    ): Call<SimpleResponseData>

    @POST("01.00/members/personalOfferSubscribe")
    fun personalOfferSubscribe(
            @Body personalOfferSubscribeRequestData: PersonalOfferSubscribeRequestData
    ): Call<SimpleResponseData>

    @POST("01.00/members/userSubscriptionData")
    fun userSubscriptionData(
            @Body userSubscriptionRequestData: UserSubscriptionRequestData
    ): Call<UserSubscriptionResponseData>

    @POST("01.00/members/initHomePage")
    fun initHomePage(
            @Body initHomeData: InitHomeData
    ): Call<InitHomeResponseData>

    @POST("01.00/members/saveTransactionReview")
    fun saveTransactionReview(
            @Body saveTransactionReviewRequestData: SaveTransactionReviewRequestData
    ): Call<SuccessResponse>

    @POST("01.00/members/fetchProductsForFilter")
    fun fetchProductsForFilter(
            @Body stationProductsRequestData: StationProductsRequestData
    ): Call<StationProductsResponseData>

    @POST("01.00/members/fetchDisclaimer")
    fun fetchDisclaimer(): Call<DisclaimerResponseData>

    @POST("01.00/members/acceptDisclaimer")
    fun acceptDisclaimer(
            @Body acceptDisclaimerRequestData: AcceptDisclaimerRequestData
    ): Call<AcceptDisclaimerResponseData>

    @POST("01.00/members/fetchBannerByType")
    fun fetchBannerByType(
            @Body bannerByTypeRequestData: BannerByTypeRequestData
    ): Call<BannerByTypeResponse>

    @POST("01.00/members/fetchBenefitInfoTableByCountry")
    fun fetchBenefitInfoTableByCountry(
            @Body benefitInfoTableByCountryRequestData: BenefitInfoTableByCountryRequestData
    ): Call<BenefitInfoByCountryResponse>

    /**
     * userNotifications decodes into the list type NotificationsResponse, while saveNotification
     * and readNotification share the single NotificationResponse.
     */
    @POST("01.00/members/userNotifications")
    fun userNotifications(
            @Body notificationsRequest: NotificationsRequest
    ): Call<NotificationsResponse>

    @POST("01.00/members/saveEvents")
    fun saveEvents(
            @Body saveEventsData: SaveEventsData
    ): Call<SuccessResponse>

    @POST("01.00/members/readNotification")
    fun readNotification(
            @Body readNotificationRequest: ReadNotificationRequest
    ): Call<NotificationResponse>

    /**
     * Takes no body, like fetchDisclaimer; the same holds for fetchUserVouchers,
     * fetchLastTransactionForReview, fetchUserPromotionVouchers, petrolStationsFullData and
     * userPromotions.
     */
    @POST("01.00/members/userCoupons")
    fun fetchUserCoupons(): Call<UserCouponsResponse>

    @POST("01.00/members/userVouchers")
    fun fetchUserVouchers(): Call<UserVouchersResponse>

    @POST("01.00/members/userPromotionVoucherDetail")
    fun fetchUserPromotionVoucherDetail(
            @Body promotionVoucherPreviewDetailRequestData: PromotionVoucherPreviewDetailRequestData
    ): Call<VoucherPreviewResponse>

    /**
     * Retrofit passes the full generic return type to the Gson converter, so the nested
     * LastTransactionForReviewResponseData is parsed through the type argument of
     * SuccessResponseData.
     */
    @POST("01.00/members/lastTransactionForReview")
    fun fetchLastTransactionForReview(): Call<SuccessResponseData<LastTransactionForReviewResponseData>>

    @POST("01.00/members/userPromotionVouchers")
    fun fetchUserPromotionVouchers(): Call<HomeVoucherPreviewsResponse>

    @POST("01.00/members/paymentCardData")
    fun getPaymentCardData(
            @Body paymentCardGeneralRequestData: PaymentCardGeneralRequestData
    ): Call<PaymentCardGeneralResponseData>

    @POST("01.00/members/paymentCardTransactions")
    fun getPaymentCardTransactions(
            @Body paymentCardTransactionsRequestData: PaymentCardTransactionsRequestData
    ): Call<PaymentCardTransactionsResponseData>

    @POST("01.00/members/setInvoiceByEmail")
    fun setInvoiceByEmail(
            @Body changeReceiveInvoiceByEmailRequestData: ChangeReceiveInvoiceByEmailRequestData
    ): Call<ChangeReceiveInvoiceByEmailResponseData>

    @POST("01.00/members/loyaltyTransactions")
    fun getLoyaltyCardTransactions(
            @Body loyaltyCardTransactionsRequestData: LoyaltyCardTransactionsRequestData
    ): Call<LoyaltyCardTransactionsResponseData>

    @POST("01.00/members/petrolStationsFullData")
    fun petrolStationsFullData(): Call<PetrolStationsFullDetailsResponseData>

    /**
     * validFirebaseToken returns its own response type. saveFirebaseTokenLog returns the plain
     * SuccessResponse, which it shares with saveTransactionReview, saveEvents and
     * updateUserMobileVersion.
     */
    @POST("01.00/members/validFirebaseToken")
    fun validFirebaseToken(
            @Body validFirebaseTokenRequestData: ValidFirebaseTokenRequestData
    ): Call<ValidFirebaseTokenResponse>

    @POST("01.00/members/saveFirebaseTokenLog")
    fun saveFirebaseTokenLog(
            @Body saveFirebaseTokenLog: SaveFirebaseTokenLog
    ): Call<SuccessResponse>

    @POST("01.00/members/userMobileVersion")
    fun updateUserMobileVersion(
            @Body updateMobileVersionData: UpdateMobileVersionData
    ): Call<SuccessResponse>

    @POST("01.00/members/userPromotions")
    fun userPromotions(): Call<MarketingActionsResponse>

    /**
     * Shares VCardRequestData with vcTransaction below; the two differ only in path and response
     * type.
     */
    @POST("01.00/members/virtualcard/generateQrCode")
    fun generateQrCode(@Body vCardRequestData: VCardRequestData): Call<QRResponseData>

    @POST("01.00/members/virtualcard/vcTransaction")
    fun vcTransaction(@Body vCardRequestData: VCardRequestData): Call<VCardResponseData>

    /**
     * The two card activation endpoints have separate request and response types, and nothing in
     * this interface enforces an order between them.
     */
    @POST("01.00/members/paymentCardActivationCode")
    fun paymentCardActivationCode(@Body paymentCardActivationCodeRequest: PaymentCardActivationCodeRequest): Call<PaymentCardActivationCodeResponse>

    @POST("01.00/members/paymentCardActivation")
    fun paymentCardActivation(@Body paymentConfirmCardActivationRequest: PaymentConfirmCardActivationRequest): Call<PaymentConfirmCardActivationResponse>

    /**
     * Holds only factory functions and caches nothing.
     */
    companion object {
        // Builds a new Gson, OkHttp client and Retrofit instance on every call. Each returned
        // MembersApi therefore has its own connection pool, and instances from separate create
        // calls share no connections.
        fun create(context: Context): MembersApi {
            val gson = GsonBuilder().create()
            // The base URL comes from the JVM system property members.api.base.url and falls back
            // to the literal default when that property is unset.
            return Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(createClient(context))
                    .baseUrl(System.getProperty("members.api.base.url", "https://backend.example/web/api/rest/"))
                    .build().create(MembersApi::class.java)
        }

        // Connect may take up to 60 s, and each read or write up to 120 s. callTimeout caps the
        // whole call at 120 s, so a 50 s connect followed by an 80 s read fails at 120 s even
        // though each stays under its own limit.
        private fun createClient(context: Context): OkHttpClient {
            // Added as an application interceptor, so it runs once per call, outside OkHttp's own
            // retries and redirects. The pool keeps up to 100 idle connections, each evicted after
            // 1000 idle minutes, and retryOnConnectionFailure lets OkHttp retry after certain
            // connection failures.
            return OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .callTimeout(120, TimeUnit.SECONDS)
                    .addInterceptor(AuthorizationInterceptor(context))
                    .connectionPool(ConnectionPool(100, 1000, TimeUnit.MINUTES))
                    .retryOnConnectionFailure(true)
                    .build();
        }
    }
}
