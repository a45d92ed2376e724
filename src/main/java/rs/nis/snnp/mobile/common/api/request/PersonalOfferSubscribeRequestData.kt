package rs.nis.snnp.mobile.common.api.request

import rs.nis.snnp.common.handler.request.data.SendRequestData

/**
 * Body of a MembersApi endpoint that no screen calls yet; it holds no fields.
 */
open class PersonalOfferSubscribeRequestData : SendRequestData
