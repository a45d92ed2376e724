package rs.nis.snnp.mobile.common.api.response.loyalty

/**
 * Payload of the lastTransactionForReview endpoint, which no screen calls yet; it holds no fields.
 */
class LastTransactionForReviewResponseData
