package rs.nis.snnp.mobile.common.api.request

import rs.nis.snnp.common.handler.request.data.SendRequestData

/**
 * Request data for the benefit-info-tables-by-country endpoint. The request payload is empty.
 */
open class BenefitInfoTableByCountryRequestData : SendRequestData
