/*
 * Typed subclass of SuccessResponse that adds no fields of its own.
 */
package rs.nis.snnp.common.data.api.response

class SuccessResponseData<T> : SuccessResponse()
