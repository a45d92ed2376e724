package rs.nis.snnp.mobile.common.api.request

import rs.nis.snnp.common.handler.request.data.SendRequestData

/**
 * Its class object is the lock under which the access token is read for a request.
 */
open class RefreshTokenRequestData : SendRequestData
