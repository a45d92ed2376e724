/*
 * Holds the canned JSON bodies the tests serve, plus serveHome, which registers on a TestBackend
 * the five bodies the home page requests. Every body except initHome is a fixed raw string.
 * initHome is built on each call from its parameters, so tests can vary the signed-in member's
 * card data.
 */
package rs.nis.snnp.mobile.testing

/**
 * Backend answers the tests serve, in the JSON of the app's response classes.
 */
object Answers {
    /**
     * AppTest signs in with this card number, and tests expect it in request bodies such as the QR
     * request.
     */
    const val CARD_NUMBER = "7825682700012345"
    /**
     * The access token that AppTest signs in with.
     */
    const val TOKEN = "token-test-1"

    /**
     * Each parameter is spliced into the JSON as it is: level goes inside quotes, while points,
     * unread and success are bare values. With the defaults, points arrives as the number 1250.5
     * and unread as 2.
     */
    fun initHome(level: String = "GOLD", points: Double = 1250.5, unread: Int = 2, success: Boolean = true) = """
        {"success":$success,
         "customerData":{"cardNumber":"$CARD_NUMBER","loyaltyProfileUniqueId":501,"firstName":"Ana","lastName":"Petrović",
                         "phoneNumber":"+381 64 123 4567","email":"ana@example.com"},
         "loyaltyCardData":{"cardLevel":"$level","availablePoints":$points,"totalPurchaseAmount":18400,"amountUntilGold":0,"amountUntilPlatinum":21600},
         "disclaimerData":{"accepted":true},
         "notificationData":{"unread":$unread}}"""

    /**
     * Three vouchers, the last with an empty banner URL; none of the image URLs uses the
     * TestBackend's /images/ path.
     */
    const val PROMOTION_VOUCHERS = """{"success":true,"voucherData":[
        {"promotionVoucherPreviewId":11,"bannerUrl":"http://127.0.0.1:1/v11.png","title":"Free coffee","mainBackgroundColor":"#6F4E37"},
        {"promotionVoucherPreviewId":12,"bannerUrl":"http://127.0.0.1:1/v12.png","title":"Car wash","mainBackgroundColor":"#0B5394"},
        {"promotionVoucherPreviewId":13,"bannerUrl":"","title":"No banner","mainBackgroundColor":"#000000"}]}"""

    /**
     * Two banners, each with an image URL and a link URL.
     */
    const val BANNERS = """{"success":true,"data":[
        {"imageUrl":"http://127.0.0.1:1/b1.png","linkUrl":"https://example.com/wash"},
        {"imageUrl":"http://127.0.0.1:1/b2.png","linkUrl":"https://example.com/drive"}]}"""

    /**
     * Two stations: FAR has no working hours, and NEAR is open from 00:00 to 24:00 on each of days
     * 1 to 7.
     */
    const val STATIONS = """{"success":true,"petrolStations":[
        {"petrolStationId":"FAR","petrolStationName":"Far Station","petrolStationAddress":"Road 1","petrolStationTown":"Pančevo",
         "latLng":{"latitude":44.8708,"longitude":20.6403},"workingHours":[]},
        {"petrolStationId":"NEAR","petrolStationName":"Near Station","petrolStationAddress":"Street 2","petrolStationTown":"Beograd",
         "latLng":{"latitude":44.8125,"longitude":20.4612},"workingHours":[
           {"dayOfWeek":1,"openTime":"00:00","closeTime":"24:00"},{"dayOfWeek":2,"openTime":"00:00","closeTime":"24:00"},
           {"dayOfWeek":3,"openTime":"00:00","closeTime":"24:00"},{"dayOfWeek":4,"openTime":"00:00","closeTime":"24:00"},
           {"dayOfWeek":5,"openTime":"00:00","closeTime":"24:00"},{"dayOfWeek":6,"openTime":"00:00","closeTime":"24:00"},
           {"dayOfWeek":7,"openTime":"00:00","closeTime":"24:00"}]}]}"""

    /**
     * Three product codes for the product filter.
     */
    const val PRODUCTS = """{"success":true,"productsForFilter":[{"productCodeSap":"11240"},{"productCodeSap":"16041"},{"productCodeSap":"99999"}]}"""

    /**
     * The second row lists its cells out of ordinal order and has no cells with ordinals 2 and 3.
     */
    const val BONUS_TABLE = """{"success":true,"data":{"id":1,"countryCode":"RS","benefitInfoTableDataList":[
        {"ordinal":1,"benefitInfoTableDataCellList":[{"ordinal":1,"value":"G-Drive"},{"ordinal":2,"value":"1"},{"ordinal":3,"value":"2"},{"ordinal":4,"value":"3"}]},
        {"ordinal":2,"benefitInfoTableDataCellList":[{"ordinal":4,"value":"2.5"},{"ordinal":1,"value":"Shop"}]}]}}"""

    /**
     * Two transactions that differ in gasPump, cardReadingType and voucherAmount, which only the
     * second one has.
     */
    const val TRANSACTIONS = """{"success":true,"transactions":[
        {"transactionDate":"2026-12-14T08:12:00","petrolStationName":"Near Station","product":"G-Drive 100","amount":5400,"currency":"RSD",
         "points":54,"quantity":25.4,"unitOfMeasureName":"L","gasPump":true,"cardReadingType":1},
        {"transactionDate":"2026-12-10T17:40:00","petrolStationName":"Far Station","product":"Coffee","amount":220,"currency":"RSD",
         "points":2,"quantity":1,"unitOfMeasureName":"KOM","gasPump":false,"cardReadingType":0,"voucherAmount":150}]}"""

    /**
     * Everything the home screen asks for.
     */
    fun serveHome(backend: TestBackend, initHome: String = initHome()) {
        // Registers the five endpoints the home page calls; a different initHome body can be
        // passed in, for example one built by initHome(success = false).
        backend.answer("initHomePage", initHome)
        backend.answer("userPromotionVouchers", PROMOTION_VOUCHERS)
        backend.answer("fetchBannerByType", BANNERS)
        backend.answer("petrolStationsFullData", STATIONS)
        backend.answer("fetchProductsForFilter", PRODUCTS)
    }
}
