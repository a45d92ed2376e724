package rs.nis.snnp.mobile.common.api.response

import rs.nis.snnp.common.data.api.response.SuccessResponse

/**
 * Body of a MembersApi endpoint that no screen calls yet; it holds no fields.
 */
open class UpdateUserResponse : SuccessResponse()
